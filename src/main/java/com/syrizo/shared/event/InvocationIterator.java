/*
 * Visits each listener by reflectively calling one stored method on it with the same stored
 * arguments.
 */
package com.syrizo.shared.event;

import com.syrizo.shared.util.PassiveIterator;

import java.lang.reflect.Method;

class InvocationIterator <T> implements PassiveIterator<T>
{
	private final Object[] args;
	private final Method method;
	
	public InvocationIterator (Method method, Object[] args)
	{
		this.method = method;
		this.args = args;
	}
	
	@Override
	public void next (T listener)
	{
		// Any reflective failure is rethrown unchecked, wrapping the cause.
		try{ method.invoke (listener, args); }
		catch (Exception ex) { throw new RuntimeException(ex); }
	}
}
