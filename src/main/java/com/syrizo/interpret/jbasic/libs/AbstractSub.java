package com.syrizo.interpret.jbasic.libs;

import com.syrizo.interpret.jbasic.lang.Sub;
import com.syrizo.interpret.jbasic.statement.Statement;

/**
 * An abstract base class for implementing built-in sub-routines.  Deals
 * primarily with structural concerns: naming.
 */
public abstract class AbstractSub extends Statement {
	private static final long serialVersionUID = 1L;

	private final String name;

	public AbstractSub(Sub sub) {
		name = sub.getName();
	}

	@Override
	public String describe() {
		return name;
	}
}
