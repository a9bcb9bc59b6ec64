/*
 * Runs one JBasic program through Programs.run and compares its output with precedence, unary
 * minus, comparison, boolean, string and hex-literal results.
 */
package com.syrizo.interpret.jbasic;

import static com.syrizo.interpret.jbasic.Programs.lines;
import static com.syrizo.interpret.jbasic.Programs.run;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExpressionTest {

	@Test
	public void operatorsFollowTheirPrecedence() throws Exception {
		// Worked example: 2 + 3 * 4 ^ 2 = 2 + 3 * 16 = 50. 7 \ 2 gives the integer 3, while 7.0 /
		// 2 gives 3.5. &HFF and &h1f read as hexadecimal in either case, giving 255 and 31.
		assertEquals(lines("50", "3 3.5 1", "-2 -6 -4", "true false false true false",
				"true false true", "false true false false", "ab true false", "255 31 1.5"),
				run(lines(
						"PRINT 2 + 3 * 4 ^ 2",
						"PRINT 7 \\ 2; 7.0 / 2; 7 MOD 3",
						"PRINT -3 + 1; 2 * -3; -(3 + 1)",
						"PRINT 1 < 2; 2 <= 1; 3 <> 3; 3 >= 3; 4 > 5",
						"PRINT NOT TRUE OR TRUE; NOT (TRUE OR TRUE); NOT 1 = 2",
						"PRINT TRUE XOR TRUE; FALSE -> FALSE; TRUE <=> FALSE; TRUE AND FALSE",
						"PRINT \"a\" + \"b\"; \"a\" = \"a\"; \"a\" = \"b\"",
						"PRINT &HFF; &h1f; 1.5")));
	}
}
