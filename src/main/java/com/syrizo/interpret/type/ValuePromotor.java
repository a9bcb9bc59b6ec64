/*
 * Lets an expression value evaluate as another type. createPromotor returns the value unchanged
 * when its type already equals the target, throws when that type cannot promote to it, and
 * otherwise wraps it so that evaluate runs the original and converts the result.
 */
package com.syrizo.interpret.type;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;

public final class ValuePromotor<D extends DATA> implements Value<D> {
	private static final long serialVersionUID = -4174755339869995805L;
	
	private final Value original;
	private final TYPE<? extends D> promoteTo;
	
	public static <D extends DATA> Value<D> createPromotor(Value value,TYPE<D> promoteTo) throws PromotionNotSupportedException {
		// When the types are equal no wrapper is needed, so the same instance is returned with
		// only a cast.
		if (value.getValueType().areEqual(promoteTo))
			return (Value<D>) value;
		if (!value.getValueType().canPromote(promoteTo))
			throw new PromotionNotSupportedException(value.getValueType(),promoteTo);
		return new ValuePromotor<D>(value,promoteTo);
	}
	
	private ValuePromotor(Value value,TYPE<? extends D> promoteTo) {
		this.original=value;
		this.promoteTo=promoteTo;
	}

	@Override
	public String describe() {
		// Renders like a cast, with the target type's description in parentheses before the
		// original's.
		return "("+promoteTo.describe()+")"+original.describe();
	}

	@Override
	public D evaluate(RuntimeEnv arg) throws EvaluationException {
		DATA orgValue = original.evaluate(arg);
		// The original's type performs the conversion, not the target type.
		return (D) original.getValueType().promote(orgValue,promoteTo);
	}

	@Override
	public TYPE<? extends D> getValueType() {
		return promoteTo;
	}
	
	public String toString() {
		return describe();
	}
	
}
