/*
 * Joins the evaluated text of any number of string expressions into one STRING, in the
 * collection's iteration order. ConcatenationParser produces one for operands joined by "+".
 */
package com.syrizo.interpret.expression.string;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.type.STRING;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.TYPES;

import java.util.Collection;

public final class Concatenation implements Value<STRING> {
	private static final long serialVersionUID = 5523999176716513370L;
	/**
	 * Keeps the collection it was given; ConcatenationParser passes in a newly built list.
	 */
	private final Collection<Value<STRING>> strings;
	
	public Concatenation(Collection<Value<STRING>> strings) {
		this.strings = strings;
	}
	
	public String describe() {
		String res = "";
		for (Value<STRING> v : strings) {
			res += v.describe();
		}
		return res;
	}
	
	public STRING evaluate(RuntimeEnv env) throws EvaluationException {
		String res = "";
		for (Value<STRING> v: strings) {
			// Each part's text comes from describe() on its evaluated STRING. An empty collection
			// yields a STRING built from "".
			res += v.evaluate(env).describe();
		}
		return new STRING(res);
	}
	
	public TYPE<? extends STRING> getValueType() {
		return TYPES.STRING_TYPE;
	}
}
