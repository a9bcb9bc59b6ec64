/*
 * Defines the six numeric comparison operators as singleton anonymous subclasses and maps a parsed
 * token back to its singleton. Each operator converts both operands to double before comparing.
 * Each one is built from its RelationalTokens token, whose describe() text is handed to
 * AbstractOperator. The result type is boolean whatever the operand types are.
 */
package com.syrizo.interpret.expression.relational;

import com.syrizo.interpret.expression.AbstractOperator;
import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.token.Token;
import com.syrizo.interpret.type.BOOLEAN;
import com.syrizo.interpret.type.NUMBER;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.TYPES;

import java.util.Collection;

public abstract class RelationalOperator extends AbstractOperator<BOOLEAN, NUMBER> {
	private static final long serialVersionUID = 1L;
	/**
	 * Exact double equality with no tolerance, so NaN is never equal to anything, itself included.
	 */
	public static final RelationalOperator EQUAL = new RelationalOperator(RelationalTokens.EQUAL) {
		private static final long serialVersionUID = -3121262740382922978L;
		public BOOLEAN operation(NUMBER previous, NUMBER next) throws EvaluationException {
			return new BOOLEAN(previous.doubleValue()==next.doubleValue());
		}
	};
	public static final RelationalOperator GREATER = new RelationalOperator(RelationalTokens.GREATER) {
		private static final long serialVersionUID = -547774211432527353L;
		public BOOLEAN operation(NUMBER previous, NUMBER next) throws EvaluationException {
			return new BOOLEAN(previous.doubleValue()>next.doubleValue());
		}
	};
	public static final RelationalOperator GREATER_OR_EQUAL = new RelationalOperator(RelationalTokens.GREATER_OR_EQUAL) {
		private static final long serialVersionUID = -8066958577373904383L;
		public BOOLEAN operation(NUMBER previous, NUMBER next) throws EvaluationException {
			return new BOOLEAN(previous.doubleValue()>=next.doubleValue());
		}
	};
	public static final RelationalOperator LESS = new RelationalOperator(RelationalTokens.LESS) {
		private static final long serialVersionUID = 7034724645998381263L;
		public BOOLEAN operation(NUMBER previous, NUMBER next) throws EvaluationException {
			return new BOOLEAN(previous.doubleValue()<next.doubleValue());
		}
	};
	public static final RelationalOperator LESS_OR_EQUAL = new RelationalOperator(RelationalTokens.LESS_OR_EQUAL) {
		private static final long serialVersionUID = 4321360464574182725L;
		public BOOLEAN operation(NUMBER previous, NUMBER next) throws EvaluationException {
			return new BOOLEAN(previous.doubleValue()<=next.doubleValue());
		}
	};
	/**
	 * Uses != on doubles, so it is the exact negation of EQUAL and is true when either side is
	 * NaN.
	 */
	public static final RelationalOperator NOT_EQUAL = new RelationalOperator(RelationalTokens.NOT_EQUAL) {
		private static final long serialVersionUID = -962793813238454807L;
		public BOOLEAN operation(NUMBER previous, NUMBER next) throws EvaluationException {
			return new BOOLEAN(previous.doubleValue()!=next.doubleValue());
		}
	};
	
	/**
	 * Tests the tokens in a fixed order with isSame and returns the shared singleton, so callers
	 * can compare operators by reference. A token that matches none of the six throws
	 * IllegalArgumentException.
	 */
	public static RelationalOperator getOperator(Token operationToken) {
		if (operationToken.isSame(RelationalTokens.EQUAL)) {
			return EQUAL;
		} else if (operationToken.isSame(RelationalTokens.GREATER)) {
			return GREATER;
		} else if (operationToken.isSame(RelationalTokens.GREATER_OR_EQUAL)) {
			return GREATER_OR_EQUAL;
		} else if (operationToken.isSame(RelationalTokens.LESS)) {
			return LESS;
		} else if (operationToken.isSame(RelationalTokens.LESS_OR_EQUAL)) {
			return LESS_OR_EQUAL;
		} else if (operationToken.isSame(RelationalTokens.NOT_EQUAL)) {
			return NOT_EQUAL;
		}
		throw new IllegalArgumentException("Unknown operation");
	}
	
	/**
	 * The token's describe() text is passed to the superclass as this operator's description.
	 */
	public RelationalOperator(Token operationToken) {
		super(operationToken.describe());
	}
	
	/**
	 * Final, so every operator reports BOOLEAN_TYPE for any collection of operand types, including
	 * an empty one.
	 */
	public final TYPE<? extends BOOLEAN> resultType(Collection<TYPE<? extends NUMBER>> types) {
		return TYPES.BOOLEAN_TYPE;
	}
}
