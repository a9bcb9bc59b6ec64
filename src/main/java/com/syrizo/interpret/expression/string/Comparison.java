/*
 * Evaluates string equality between two string-valued expressions to a BOOLEAN.
 * StringEqualityParser builds one when it finds "=" between two string values.
 */
package com.syrizo.interpret.expression.string;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.expression.relational.RelationalTokens;
import com.syrizo.interpret.type.BOOLEAN;
import com.syrizo.interpret.type.STRING;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.TYPES;

public final class Comparison implements Value<BOOLEAN> {
	private static final long serialVersionUID = 7421577304265554668L;
	private final Value<STRING> left;
	private final Value<STRING> right;
	
	public Comparison(Value<STRING> left, Value<STRING> right) {
		this.left = left;
		this.right = right;
	}
	
	public String describe() {
		// Reuses the "=" token's text so that the description matches the source syntax.
		return left.describe()+RelationalTokens.EQUAL.describe()+right.describe();
	}
	
	public BOOLEAN evaluate(RuntimeEnv env) throws EvaluationException {
		// Both sides are evaluated, left first, and the result depends on STRING's equals.
		return new BOOLEAN(left.evaluate(env).equals(right.evaluate(env)));
	}
	
	public TYPE<? extends BOOLEAN> getValueType() {
		return TYPES.BOOLEAN_TYPE;
	}
}
