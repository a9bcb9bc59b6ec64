/*
 * Checked exception carrying only a message; EndParser's parseStatement declares it among its
 * exceptions.
 */
package com.syrizo.interpret.jbasic.parse;

public class InterpretException extends Exception
{
	private static final long serialVersionUID = 2092708530468684164L;

	public InterpretException (final String msg)
	{
		super(msg);
	}

}
