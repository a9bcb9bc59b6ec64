/*
 * Unchecked exception for dependency problems, built from a module or from a free message.
 */
package com.syrizo.shared.module;

/**
 * Exception thrown to notify of dependency loop.
 */
public class DependencyException extends RuntimeException
{
	private static final long serialVersionUID = 2025888104519801751L;

	protected DependencyException(Module component)
	{
		// The module's string form is placed in the loop message.
		super("Components " + component + " causes dependency loop.");
	}
	
	public DependencyException (String message)
	{ super (message); }
}
