/*
 * Language-level tests. Each one compiles a QBasic-style program, runs it with captured console
 * output and compares the printed lines. The tests cover user types, arrays, constants and
 * implicit variables, control flow with its compile-time errors, SUBs and FUNCTIONs,
 * case-insensitive identifiers and LINE INPUT. One test checks ARRAY values directly for equality
 * by contents.
 */
package com.syrizo.interpret.jbasic;

import static com.syrizo.interpret.jbasic.Programs.compile;
import static com.syrizo.interpret.jbasic.Programs.lines;
import static com.syrizo.interpret.jbasic.Programs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.type.ARRAY;
import com.syrizo.interpret.type.ARRAY_TYPE;
import com.syrizo.interpret.type.INTEGER;
import com.syrizo.interpret.type.IndexRange;
import com.syrizo.interpret.type.TYPES;
import java.util.List;
import org.junit.Test;

public class LanguageTest {

	@Test
	public void variablesAndTypes() throws Exception {
		// Worked example: a(3, 2) = a(2, 1) * 2 = 14. After REDIM, a(2, 1) prints 0, so REDIM
		// leaves a zero-filled array. z and H2 are used without DIM, and K * M = 4 * 5 = 20.
		assertEquals(lines("3 1.5 7 14", "5", "9 0", "hey 1.5 20", "6"), run(lines(
				"TYPE Point",
				"  x AS INTEGER",
				"  y AS DOUBLE",
				"END TYPE",
				"DIM p AS Point",
				"DIM a(1 TO 3, 2) AS INTEGER",
				"CONST G AS STRING = \"hey\"",
				"CONST R AS DOUBLE = 1.5",
				"CONST K = 4, M = 5",
				"p.x = 3",
				"p.y = 1.5",
				"LET a(2, 1) = 7",
				"a(3, 2) = a(2, 1) * 2",
				"PRINT p.x; p.y; a(2, 1); a(3, 2)",
				"z = 4",
				"PRINT z + 1",
				"REDIM a(1 TO 5, 3) AS INTEGER",
				"a(5, 3) = 9",
				"PRINT a(5, 3); a(2, 1)",
				"PRINT G; R; K * M",
				"H2 = 6",
				"PRINT H2")));
	}

	@Test
	public void arraysCompareByContents() {
		// Ranges 1..3 and 0..1 give 3 rows of 2 zeros. Two separate instances must be equal and
		// hash alike, while a first range of 1..2 must make them unequal.
		ARRAY_TYPE<INTEGER> type = new ARRAY_TYPE<INTEGER>(List.of(new IndexRange(1, 3), new IndexRange(0, 1)), TYPES.INTEGER_TYPE);
		assertEquals(type.newInstance(), type.newInstance());
		assertEquals(type.newInstance().hashCode(), type.newInstance().hashCode());
		assertEquals("[[0,0],[0,0],[0,0]]", type.newInstance().describe());
		ARRAY<INTEGER> shorter = new ARRAY_TYPE<INTEGER>(List.of(new IndexRange(1, 2), new IndexRange(0, 1)), TYPES.INTEGER_TYPE).newInstance();
		assertNotEquals(type.newInstance(), shorter);
	}

	/**
	 * The timeout turns a loop that never exits into a test failure.
	 */
	@Test(timeout = 10000)
	public void controlFlow() throws Exception {
		// Trace: STEP 5 prints 0, 5 and 10. In the nested loop, EXIT DO leaves only the DO on each
		// pass, and at i = 3 EXIT FOR leaves the FOR as well, so only "i 1" and "i 2" appear. DO
		// WHILE counts up to 3, and END stops the program before "never".
		assertEquals(lines("yes", "b", "0", "5", "10", "i 1", "i 2", "3"), run(lines(
				"IF 1 < 2 THEN PRINT \"yes\"",
				"IF 1 > 2 THEN PRINT \"no\"",
				"x = 5",
				"IF x < 3 THEN",
				"  PRINT \"a\"",
				"ELSEIF x < 6 THEN",
				"  PRINT \"b\"",
				"ELSE",
				"  PRINT \"c\"",
				"END IF",
				"DIM i AS INTEGER",
				"FOR i = 0 TO 10 STEP 5",
				"  PRINT i",
				"NEXT",
				"FOR i = 1 TO 10",
				"  DO",
				"    IF i = 3 THEN EXIT FOR",
				"    EXIT DO",
				"  LOOP",
				"  PRINT \"i\"; i",
				"NEXT",
				"REM counting",
				"i = 0",
				"DO WHILE i < 3",
				"  i = i + 1 ' one more",
				"LOOP",
				"PRINT i",
				"END",
				"PRINT \"never\"")));
		try {
			compile(lines("PRINT 1", "EXIT FOR"));
			fail("EXIT FOR outside a loop accepted");
		} catch (ParseException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("line 2: expected FOR"));
		}
		try {
			compile(lines("IF 1 < 2 THEN", "  )", "END IF"));
			fail("stray token in IF block accepted");
		} catch (ParseException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("line 2: expected statement"));
		}
	}

	@Test
	public void procedures() throws Exception {
		// Trace: Show 5 prints "big", and EXIT SUB skips "small". Pick(3) = 3 * 2 = 6. Pick(12)
		// leaves through EXIT FUNCTION and keeps the 10 it already assigned. Fact(5) recurses down
		// to 5 * 4 * 3 * 2 * 1 = 120. A function returns the value assigned to its own name, and
		// the procedures are called before their bodies appear.
		assertEquals(lines("small", "big", "after", "6 10", "120"), run(lines(
				"DECLARE SUB Show (n AS INTEGER)",
				"DECLARE FUNCTION Pick AS INTEGER (n AS INTEGER)",
				"DECLARE FUNCTION Fact AS INTEGER (n AS INTEGER)",
				"Show 1",
				"Show 5",
				"PRINT \"after\"",
				"PRINT Pick(3); Pick(12)",
				"PRINT Fact(5)",
				"SUB Show (n AS INTEGER)",
				"  IF n > 2 THEN",
				"    PRINT \"big\"",
				"    EXIT SUB",
				"  END IF",
				"  PRINT \"small\"",
				"END SUB",
				"FUNCTION Pick AS INTEGER (n AS INTEGER)",
				"  Pick = 10",
				"  IF n > 10 THEN EXIT FUNCTION",
				"  Pick = n * 2",
				"END FUNCTION",
				"FUNCTION Fact AS INTEGER (n AS INTEGER)",
				"  Fact = 1",
				"  IF n > 1 THEN Fact = n * Fact(n - 1)",
				"END FUNCTION")));
	}

	@Test
	public void identifiersInOtherCase() throws Exception {
		// Every name is matched regardless of case. G writes g, and HELLO calls Hello, which
		// prints N + 1 = 5 and LOC = 7. twice(4) gives 8, and this also holds for locals and
		// parameters inside procedures.
		assertEquals(lines("2", "3", "5 7", "1", "8"), run(lines(
				"DECLARE SUB Hello (n AS INTEGER)",
				"DECLARE FUNCTION Twice AS INTEGER (v AS INTEGER)",
				"DIM g AS INTEGER",
				"G = 2",
				"PRINT g",
				"z = 3",
				"PRINT Z",
				"HELLO 4",
				"PRINT twice(4)",
				"SUB Hello (n AS INTEGER)",
				"  DIM loc AS INTEGER",
				"  LOC = 7",
				"  PRINT N + 1; loc",
				"  w = 1",
				"  PRINT W",
				"END SUB",
				"FUNCTION Twice AS INTEGER (v AS INTEGER)",
				"  TWICE = V * 2",
				"END FUNCTION")));
	}

	@Test
	public void lineInputReadsAString() throws Exception {
		// LINE INPUT takes "Alice" from standard input without the newline.
		assertEquals(lines("hi Alice"), Programs.run(compile(lines("LINE INPUT t$", "PRINT \"hi \" + t$")), "Alice\n"));
	}
}
