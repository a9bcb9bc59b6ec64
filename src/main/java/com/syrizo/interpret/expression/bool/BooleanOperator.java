package com.syrizo.interpret.expression.bool;

import com.syrizo.interpret.expression.AbstractOperator;
import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.token.Token;
import com.syrizo.interpret.type.BOOLEAN;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.TYPES;

import java.util.Collection;

public abstract class BooleanOperator extends AbstractOperator<BOOLEAN,BOOLEAN> {

	private static final long serialVersionUID = 1L;
	
	public static final BooleanOperator ALTERNATIVE = new BooleanOperator(BooleanTokens.OR){
		private static final long serialVersionUID = -4267880699572077783L;

		/**
		 * <p>Logical OR of both values</p>
		 * @param total
		 * @param next
		 * @return
		 */
		@Override
		public BOOLEAN operation(BOOLEAN total, BOOLEAN next) throws EvaluationException{
			return new BOOLEAN(total.booleanValue() || next.booleanValue());
		}
	};
	
	public static final BooleanOperator CONJUNCTION = new BooleanOperator(BooleanTokens.AND){
		private static final long serialVersionUID = 2710295965100731100L;

		/**
		 * <p>Logical AND of both values</p>
		 * @param total
		 * @param next
		 * @return
		 */
		@Override
		public BOOLEAN operation(BOOLEAN total, BOOLEAN next) throws EvaluationException{
			return new BOOLEAN(total.booleanValue() && next.booleanValue());
		}
	};
	

	public static final BooleanOperator EXCLUSION = new BooleanOperator(BooleanTokens.XOR){
		private static final long serialVersionUID = -2486523920450690213L;

		/**
		 * <p>Logical XOR of both values</p>
		 * @param total
		 * @param next
		 * @return
		 */
		@Override
		public BOOLEAN operation(BOOLEAN total, BOOLEAN next) throws EvaluationException{
			return new BOOLEAN(total.booleanValue() ^ next.booleanValue());
		}
	};
	
	public static final BooleanOperator IDENTITY = new BooleanOperator(BooleanTokens.IDENTITY){
	
		private static final long serialVersionUID = 8088015789299989812L;

		/**
		 * <p>True if both values are equal</p>
		 * @param total
		 * @param next
		 * @return
		 */
		@Override
		public BOOLEAN operation(BOOLEAN total, BOOLEAN next) throws EvaluationException{
			return new BOOLEAN(total.booleanValue() == next.booleanValue());
		}
	};
	


	public static final BooleanOperator IMPLICATION = new BooleanOperator(BooleanTokens.IMPLY){
	
		private static final long serialVersionUID = -9043525379482547547L;

		/**
		 * <p>Material implication: false only if total is true and next is false</p>
		 * @param total
		 * @param next
		 * @return
		 */
		@Override
		public final BOOLEAN operation(BOOLEAN total, BOOLEAN next) throws EvaluationException{
			return new BOOLEAN(!total.booleanValue() || next.booleanValue());
		}
	};
	
	
	/**
	 * <p>Returns the operator matching the given token</p>
	 * @param operationToken
	 * @return
	 * @throws IllegalArgumentException if the token is not a boolean operator
	 */
	public static BooleanOperator getOperator(Token operationToken){
		if (operationToken.isSame(BooleanTokens.AND)){
			return CONJUNCTION;
		}
		else if(operationToken.isSame(BooleanTokens.OR)){
			return ALTERNATIVE;
		}
		else if (operationToken.isSame(BooleanTokens.XOR)){
			return EXCLUSION;
		}
		else if(operationToken.isSame(BooleanTokens.IDENTITY)){
			return IDENTITY;
		}
		else if (operationToken.isSame(BooleanTokens.IMPLY)){
			return IMPLICATION;
		}
		throw new IllegalArgumentException("Unknown operation");
	}
	

	public BooleanOperator(Token operationToken){
		super(operationToken.describe());
	}

	/**
	 * Result type is always boolean, no matter what
	 */
	@Override
	public final TYPE<? extends BOOLEAN> resultType(Collection<TYPE<? extends BOOLEAN>> types) {
		return TYPES.BOOLEAN_TYPE;
	}
}
