/*
 * Provides one shared instance per arithmetic operator, each computing a result from two numbers
 * and a result type from its operands' types. Every instance takes its description from the token
 * it was built from, and getOperator maps a parsed token back to the matching instance. Operations
 * keep integer arithmetic only when both operands are INTEGER and otherwise compute in double
 * precision into a DOUBLE. Where Java integer arithmetic can throw ArithmeticException, the
 * exception is wrapped in an EvaluationException so callers see a single failure type.
 */
package com.syrizo.interpret.expression.arithmetic;

import com.syrizo.interpret.expression.AbstractOperator;
import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.token.Token;
import com.syrizo.interpret.type.DOUBLE;
import com.syrizo.interpret.type.INTEGER;
import com.syrizo.interpret.type.NUMBER;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.TYPES;

import java.util.Collection;

/** Standard arithmetic operations on numbers.
 */
public abstract class ArithmeticOperator extends AbstractOperator<NUMBER, NUMBER> {
    private static final long serialVersionUID = 1L;

    /** The addition operator, `+'. */
    public static final ArithmeticOperator ADDITION = new ArithmeticOperator(ArithmeticTokens.PLUS) {
        private static final long serialVersionUID = 6883611857263050776L;
        @Override
        public NUMBER operation(final NUMBER total, final NUMBER next) throws EvaluationException {
            if (total instanceof INTEGER && next instanceof INTEGER) {
                // Integer addition wraps on overflow, e.g. Integer.MAX_VALUE + 1 gives
                // Integer.MIN_VALUE, rather than promoting to DOUBLE.
                return new INTEGER(total.intValue() + next.intValue());
            } else {
                // Mixed operands are promoted: INTEGER 1 plus DOUBLE 0.5 gives DOUBLE 1.5.
                return new DOUBLE(total.doubleValue() + next.doubleValue());
            }
        }
        @Override
        public TYPE<? extends NUMBER> resultType(final Collection<TYPE<? extends NUMBER>> types) {
            return standardResultType(types);
        }
    };

    /** The division operator, `/'. */
    public static final ArithmeticOperator DIVISION = new ArithmeticOperator(ArithmeticTokens.DIV) {
        private static final long serialVersionUID = 6602261183518998036L;
        @Override
        public NUMBER operation(final NUMBER total, final NUMBER next) throws EvaluationException {
            // Integer division by zero throws ArithmeticException, which is converted below;
            // double division by zero instead yields infinity or NaN and returns normally.
            try {
                if (total instanceof INTEGER && next instanceof INTEGER) {
                    // Truncates toward zero: 7/2 gives 3 and -7/2 gives -3.
                    return new INTEGER(total.intValue() / next.intValue());
                } else {
                    return new DOUBLE(total.doubleValue() / next.doubleValue());
                }
            } catch (final ArithmeticException e) {
                throw new EvaluationException(e);
            }
        }
        @Override
        public TYPE<? extends NUMBER> resultType(final Collection<TYPE<? extends NUMBER>> types) {
            return standardResultType(types);
        }
    };

    /** The integer division operator, `\'. */
    public static final ArithmeticOperator DIVISION_INT = new ArithmeticOperator(ArithmeticTokens.DIV_INT) {
        private static final long serialVersionUID = 2946870172647024805L;
        @Override
        public NUMBER operation(final NUMBER total, final NUMBER next) throws EvaluationException {
            try {
                // Always divides in double and truncates to int, so 7\2 gives 3.5 then 3, and -7\2
                // gives -3; a quotient beyond the int range clamps to Integer.MAX_VALUE or
                // MIN_VALUE, and NaN becomes 0.
                return new INTEGER((int) (total.doubleValue() / next.doubleValue()));
            } catch (final ArithmeticException e) {
                throw new EvaluationException(e);
            }
        }
        @Override
        public TYPE<? extends NUMBER> resultType(final Collection<TYPE<? extends NUMBER>> types) {
            // Fixed to INTEGER whatever the operand types, matching the cast in operation.
            return TYPES.INTEGER_TYPE;
        }
    };

    /** The multiplication operator, `*'. */
    public static final ArithmeticOperator MULTIPLICATION = new ArithmeticOperator(ArithmeticTokens.TIMES) {
        private static final long serialVersionUID = 8441644507864634036L;
        @Override
        public NUMBER operation(final NUMBER total, final NUMBER next) throws EvaluationException {
            if (total instanceof INTEGER && next instanceof INTEGER) {
                // Integer products wrap silently on overflow, e.g. 65536*65536 gives 0.
                return new INTEGER(total.intValue() * next.intValue());
            } else {
                return new DOUBLE(total.doubleValue() * next.doubleValue());
            }
        }
        @Override
        public TYPE<? extends NUMBER> resultType(final Collection<TYPE<? extends NUMBER>> types) {
            return standardResultType(types);
        }
    };

    /** The powering operator, `^'. */
    public static final ArithmeticOperator POWERING = new ArithmeticOperator(ArithmeticTokens.POWER) {
        private static final long serialVersionUID = -6763566821237159082L;
        @Override
        public NUMBER operation(final NUMBER total, final NUMBER next) throws EvaluationException {
            if (total instanceof INTEGER && next instanceof INTEGER) {
                // Computed through Math.pow in double and cast back, so 2^10 gives 1024 while a
                // negative exponent such as 2^-1 gives 0.5 truncated to 0.
                return new INTEGER((int) Math.pow(total.intValue(), next.intValue()));
            } else {
                return new DOUBLE(Math.pow(total.doubleValue(), next.doubleValue()));
            }
        }
        @Override
        public TYPE<? extends NUMBER> resultType(final Collection<TYPE<? extends NUMBER>> types) {
            return standardResultType(types);
        }
    };

    /** The substraction operator, `-'. */
    public static final ArithmeticOperator SUBSTRACTION = new ArithmeticOperator(ArithmeticTokens.MINUS) {
        private static final long serialVersionUID = -3268237261487364214L;
        @Override
        public NUMBER operation(final NUMBER total, final NUMBER next) throws EvaluationException {
            // Same promotion rule as addition; integer subtraction also wraps on overflow.
            if (total instanceof INTEGER && next instanceof INTEGER) {
                return new INTEGER(total.intValue() - next.intValue());
            } else {
                return new DOUBLE(total.doubleValue() - next.doubleValue());
            }
        }
        @Override
        public TYPE<? extends NUMBER> resultType(final Collection<TYPE<? extends NUMBER>> types) {
            return standardResultType(types);
        }
    };

    /** The modulo operator, `MOD'. */
    public static final ArithmeticOperator MODULO = new ArithmeticOperator(ArithmeticTokens.MODULO) {
        private static final long serialVersionUID = 2515218061274547090L;
        @Override
        public NUMBER operation(final NUMBER total, final NUMBER next) throws EvaluationException {
            try {
                if (total instanceof INTEGER && next instanceof INTEGER) {
                    // Java remainder takes the sign of the dividend, so -7 MOD 3 gives -1; an
                    // INTEGER zero divisor throws and is converted below, while a double zero
                    // divisor yields NaN.
                    return new INTEGER(total.intValue() % next.intValue());
                } else {
                    return new DOUBLE(total.doubleValue() % next.doubleValue());
                }
            } catch (final ArithmeticException e) {
                throw new EvaluationException(e);
            }
        }
        @Override
        public TYPE<? extends NUMBER> resultType(final Collection<TYPE<? extends NUMBER>> types) {
            return standardResultType(types);
        }
    };

    /** Retrieve the {@link Operator arithmetic operator} associated with the token.
     *
     * @param operationToken
     *      Representation of an operation.
     * @return An instance of {@link ArithmeticOperator}
     * @throws IllegalArgumentException
     *      If the operation is not an arithmetic operation.
     */
	public static ArithmeticOperator getOperator(final Token operationToken) {
	    // Returns one of the shared constants rather than a new instance; a token matching none of
	    // the seven arithmetic tokens is rejected.
	    if (operationToken.isSame(ArithmeticTokens.PLUS)) {
	        return ADDITION;
	    } else if (operationToken.isSame(ArithmeticTokens.MINUS)) {
	        return SUBSTRACTION;
	    } else if (operationToken.isSame(ArithmeticTokens.TIMES)) {
	        return MULTIPLICATION;
	    } else if (operationToken.isSame(ArithmeticTokens.DIV)) {
	        return DIVISION;
	    } else if (operationToken.isSame(ArithmeticTokens.DIV_INT)) {
	        return DIVISION_INT;
	    } else if (operationToken.isSame(ArithmeticTokens.POWER)) {
	        return POWERING;
	    } else if (operationToken.isSame(ArithmeticTokens.MODULO)) {
	    	return MODULO;
	    } else {
	        throw new IllegalArgumentException("Unknown operation");
	    }
	}

	/**
	 * Sole constructor.
	 *
	 * @param operationToken
	 *            The token associated with the operation.
	 */
    public ArithmeticOperator(final Token operationToken) {
    	// The token's describe() text becomes the operator's description, which Expression places
    	// between operand descriptions.
    	super(operationToken.describe());
    }

    /** Standard implementation of {@link Operator#resultType(Collection)}.
     * The standard implementation makes the most general base type of resulting value
     * from the operation variables.
     *
     * @param argumentTypes
     *      List of the types of all the operands for the operation.
     * @return See {@link Operator#resultType(Collection)}.
     */
	protected static TYPE<? extends NUMBER> standardResultType(final Collection<TYPE<? extends NUMBER>> argumentTypes) {
        // Folds the operand types pairwise through NUMBER.getBestBaseType, starting from the
        // first; an empty collection yields null, and a single type is returned unchanged.
        TYPE<? extends NUMBER> result = null;
        for (final TYPE<? extends NUMBER> type : argumentTypes) {
            if (result == null) {
                result = type;
            } else {
                result = NUMBER.getBestBaseType(result, type);
            }
        }
        return result;
    }
}
