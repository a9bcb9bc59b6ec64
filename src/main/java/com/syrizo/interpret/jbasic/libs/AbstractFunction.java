/*
 * Base for built-in function bodies: a Statement that reports its Function's name from describe
 * and leaves the actual work to a subclass's executeImpl.
 */
package com.syrizo.interpret.jbasic.libs;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.Function;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.statement.ReturnCode;
import com.syrizo.interpret.jbasic.statement.Statement;

/**
 * An abstract base class for implementing built-in functions.  Deals
 * primarily with structural concerns: naming.
 */
public abstract class AbstractFunction extends Statement {
	private static final long serialVersionUID = 1L;

	private final String name;

	/**
	 * The name is read once here, so describe returns the value the Function had when this body
	 * was built.
	 */
	public AbstractFunction(Function fn) {
		name = fn.getName();
	}

	@Override
	public String describe() {
		return name;
	}

	@Override
	protected abstract ReturnCode executeImpl(RuntimeContext context) throws EvaluationException;
}
