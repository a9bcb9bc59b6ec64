/*
 * Checks the built-in function library and the console services by comparing the captured output
 * of small programs. The tests cover numeric and string functions, reseeding RND, error messages
 * for negative counts, and the escape sequences written by CLS and COLOR.
 */
package com.syrizo.interpret.jbasic;

import static com.syrizo.interpret.jbasic.Programs.lines;
import static com.syrizo.interpret.jbasic.Programs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LibrariesTest {

	@Test
	public void builtInLibraries() throws Exception {
		String printed = run(lines(
				"PRINT SQRT(16); ABS(-2); SGN(-3); COS(0); LN(1)",
				"PRINT CINT(3.7); CLNG(2); CINT(5); INT(-2.5); VAL(\"4.5\"); VAL(\"x\")",
				"PRINT STRING$(3, 65); LEFT$(\"hello\", 2); RIGHT$(\"hello\", 3); MID$(\"hello\", 1); LTRIM$(\"  x\"); RTRIM$(\"y  \"); TAB(2); \"|\"",
				"PRINT INSTR(\"hello\", \"l\"); INSTRN(3, \"hello\", \"l\")",
				"RANDOMIZE 5",
				"a = RND",
				"RANDOMIZE 5",
				"PRINT a = RND; a < 1",
				"t = TIMER"));
		// The expected text fixes these results: the math functions print as doubles ("4.0"),
		// CINT(3.7) prints 3, INT(-2.5) prints -2 and VAL("x") prints 0.0. MID$("hello", 1) gives
		// "ello" and INSTR gives 2 for the first "l". The two RND calls after RANDOMIZE 5 must
		// match.
		assertEquals(lines("4.0 2.0 -1.0 1.0 0.0", "3 2 5 -2 4.5 0.0", "AAA he llo ello x y    |", "2 3", "true true"), printed);
	}

	@Test
	public void negativeCountIsAnEvaluationError() throws Exception {
		// A negative count becomes an evaluation error, and its message names the function and the
		// value in the program output.
		assertTrue(run(lines("PRINT LEFT$(\"abc\", -1)")).contains("LEFT$: negative argument -1"));
		assertTrue(run(lines("PRINT RIGHT$(\"abc\", -2)")).contains("RIGHT$: negative argument -2"));
		assertTrue(run(lines("PRINT MID$(\"abc\", -1)")).contains("MID$: negative argument -1"));
	}

	@Test
	public void consoleServices() throws Exception {
		String printed = run(lines("PRINT \"a\"; 1, 2", "CLS", "COLOR 4", "COLOR 10", "SCREEN 1, 0, 0, 0", "PRINT \"b\""));
		// CLS writes clear-and-home. COLOR 4 writes ESC[31m and COLOR 10 writes ESC[92m. SCREEN
		// adds nothing to the output.
		assertEquals("a 1\t2\n\u001b[2J\u001b[H\u001b[31m\u001b[92mb\n", printed);
	}
}
