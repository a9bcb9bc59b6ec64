/*
 * Parses one string operand and, if a "+" follows, a chain of further string operands into a
 * Concatenation. Otherwise it returns whatever the subparser matched, unchanged.
 */
package com.syrizo.interpret.expression.string;

import com.syrizo.interpret.expression.RefinedValueParser;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.expression.arithmetic.ArithmeticTokens;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.STRING;
import com.syrizo.interpret.type.TYPES;

import java.util.ArrayList;

public final class ConcatenationParser extends RefinedValueParser<STRING> {
	public ConcatenationParser(Parser<? extends Value> subparser) {
		super(TYPES.STRING_TYPE, subparser);
	}
	
	public String describe() {
		return "string expression";
	}
	
	public Value parse(Scanner scanner, ParseEnv env) throws ParseException {
		Value value = super.seekCompatibleMatch(scanner, env);
		Value<STRING> stringValue = super.castIfValueCompatible(value);
		// A value that is not string-compatible is returned as is, and the "+" is left unconsumed
		// for other parsers such as arithmetic.
		if (stringValue == null) return value;
		
		// Once "+" has been consumed the parser is committed, so each operand after it is taken
		// with requireCompatibleValue rather than sought.
		if (scanner.matchAdvance(ArithmeticTokens.PLUS) == null) {
			return value;
		} // otherwise we can NOT return, we are committed.
		
		ArrayList<Value<STRING>> strings = new ArrayList<>();
		strings.add(stringValue);
		// The do-while reads at least one operand after the first "+". For "a" + "b" + "c" the
		// list ends up with three elements.
		do {
			Value<STRING> next = super.requireCompatibleValue(scanner, env);
			strings.add(next);
		} while (scanner.matchAdvance(ArithmeticTokens.PLUS) != null);
		return new Concatenation(strings);
	}
}
