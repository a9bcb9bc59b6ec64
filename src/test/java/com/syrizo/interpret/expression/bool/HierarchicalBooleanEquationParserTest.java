/*
 * Checks operator precedence in the boolean expression parser by parsing and evaluating short
 * expressions. Each expression is chosen so that a wrong binding order gives the opposite result.
 */
package com.syrizo.interpret.expression.bool;

import static org.junit.Assert.assertEquals;

import com.syrizo.interpret.expression.DummyRuntimeEnv;
import com.syrizo.interpret.jbasic.JBasicScannerFactory;
import com.syrizo.interpret.jbasic.profile.qbasic.QBasicConfigurator;
import com.syrizo.interpret.parse.SimpleParseEnv;
import org.junit.Test;

public class HierarchicalBooleanEquationParserTest {

	/**
	 * Scans the text with the QBasic configuration, parses it over BooleanValueParser, evaluates
	 * it in a DummyRuntimeEnv and returns the value's describe() text.
	 */
	private static String evaluate(String expression) throws Exception {
		SimpleParseEnv env = new SimpleParseEnv();
		return new HierarchicalBooleanEquationParser(BooleanValueParser.PARSER)
				.parse(new JBasicScannerFactory(new QBasicConfigurator(), env).createQBasicScanner(expression), env)
				.evaluate(new DummyRuntimeEnv()).describe();
	}

	@Test
	public void notBindsTightestThenAndThenOrThenImplication() throws Exception {
		// TRUE OR (FALSE AND FALSE) is true, while (TRUE OR FALSE) AND FALSE would be false.
		assertEquals("true", evaluate("TRUE OR FALSE AND FALSE"));
		// (NOT FALSE) AND FALSE is false, while NOT (FALSE AND FALSE) would be true.
		assertEquals("false", evaluate("NOT FALSE AND FALSE"));
		assertEquals("true", evaluate("FALSE -> FALSE"));
		// (FALSE AND TRUE) -> FALSE is true, while FALSE AND (TRUE -> FALSE) would be false.
		assertEquals("true", evaluate("FALSE AND TRUE -> FALSE"));
		assertEquals("false", evaluate("TRUE -> FALSE <=> TRUE"));
	}
}
