/*
 * Stack variant used during execution. It adds and reads variables through the container's
 * unchecked methods, so neither operation declares RedeclarationException or
 * UndeclaredIdentifierException.
 */
package com.syrizo.interpret.jbasic.lang;

public final class RuntimeStack extends Stack {
	public RuntimeStack(boolean caseSensitive) {
		super(caseSensitive);
	}
	
	@Override
	public void addVariable(Variable variable) {
		getCurrentBlock().variables.addUnchecked(variable.getName(), variable);
	}
	
	@Override
	public Variable getVariable(String identifier) {
		Block block = findBlockContainingVariable(identifier);
		if (block != null) {
			return block.variables.getUnchecked(identifier);
		} else {
			return null;
		}
	}
}
