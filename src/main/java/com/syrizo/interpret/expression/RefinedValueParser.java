/*
 * Narrows values produced by a sub-parser to those whose value type fits a configured type.
 * Subclasses call the optional cast to test a first operand, or requireCompatibleValue where an
 * operand must follow, which throws instead of returning null.
 */
package com.syrizo.interpret.expression;

import com.syrizo.interpret.parse.Match;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.RefinedParser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

/** Specific {@link RefinedParser} for {@link Value}.
 *
 * @param <VAL>
 *            The type of the resulting value.
 */
public abstract class RefinedValueParser<VAL extends DATA> extends RefinedParser<Value> {
    /**
     * The type every accepted value's type must be assignable to.
     */
    private final TYPE<? extends VAL> valueClass;

    public RefinedValueParser(final TYPE<? extends VAL> valueClass, final Parser<? extends Value> subparser) {
        super(Value.class, subparser);
        this.valueClass = valueClass;
    }

	@SuppressWarnings("unchecked")
	protected final Value<VAL> castIfValueCompatible(final Match match) {
    	final Value valueMatch = super.castIfMatchCompatible(match);
    	if (valueMatch == null) {
    		return null;
    	} else {
    		return castIfValueCompatible(valueMatch);
    	}
	}

	@SuppressWarnings("unchecked")
	protected final Value<VAL> castIfValueCompatible(final Value valueMatch) {
        if (valueMatch == null) {
            return null;
        } else if (valueClass.isAssignableFrom(valueMatch.getValueType())) {
        	return (Value<VAL>) valueMatch;
        } else {
        	return null;
        }
	}

    public final TYPE<? extends VAL> getValueClass() {
        return valueClass;
    }

    protected final Value<VAL> requireCompatibleValue(final Scanner scanner, final ParseEnv env) throws ParseException {
    	// The failure is built before the sub-parser consumes any input and is thrown only if no
    	// compatible value is found.
    	final ParseException failure = scanner.expected(valueClass.describe());
    	final Value valueMatch = super.seekCompatibleMatch(scanner, env);
    	final Value<VAL> vValueMatch = castIfValueCompatible(valueMatch);
        if (vValueMatch == null) {
        	throw failure;
        } else {
        	return vValueMatch;
        }
    }
}
