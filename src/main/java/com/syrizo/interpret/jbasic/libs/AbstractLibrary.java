package com.syrizo.interpret.jbasic.libs;

import com.syrizo.interpret.jbasic.lang.Constant;
import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ModuleBuilder;
import com.syrizo.interpret.type.DATA;

/**
 * A common base for libraries providing functions and constants.
 */
public abstract class AbstractLibrary {
	/**
	 * Helper method for adding constants to a program.
	 *
	 * @param program
	 *            The program being built.
	 * @param name
	 *            The name of the constant being added.
	 * @param value
	 *            The value of the constant being added.
	 */
	@SuppressWarnings("rawtypes")
	protected void addConstant(ModuleBuilder program, String name,
			DATA<? extends DATA> value)
			throws DeclarationException {
		program.addConstant(new Constant(name, value));
	}

	/**
	 * Add the functions provided by this facility to the given program.
	 *
	 * @param program
	 *            The program being built.
	 * @throws DeclarationException
	 */
	public abstract void load(ModuleBuilder program) throws DeclarationException;
}
