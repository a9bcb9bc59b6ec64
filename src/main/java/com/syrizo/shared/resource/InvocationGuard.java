/*
 * Wraps an object in a dynamic proxy that forwards each call to it until close() is called; after
 * that every call, including toString, throws ObjectUnavailableException.
 */
package com.syrizo.shared.resource;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Proxy implementation of singular guard that intercepts all calls to the proxy object and
 * throws, once the scope is closed.
 */
public class InvocationGuard <T> implements Guard<T>, InvocationHandler
{
	/**
	 * Volatile because invoke is not synchronized and must see a close() made on another thread.
	 */
	private volatile boolean scopeClosed = false;
	private T guardProxy = null;
	private Object guardedObject;
	
	public InvocationGuard (T guarded)
	{ this.guardedObject = guarded; }
	
	@Override
	@SuppressWarnings(value="unchecked")
	public synchronized T open()
	{
		if (guardProxy == null)
		{
			ClassLoader classLoader = this.getClass().getClassLoader();
			Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
			// getInterfaces lists only directly declared interfaces, so superclasses are walked
			// too; the set drops duplicates, which Proxy rejects.
			for (Class<?> c = guardedObject.getClass(); c != null; c = c.getSuperclass())
				interfaces.addAll (Arrays.asList (c.getInterfaces()));
			guardProxy = (T) Proxy.newProxyInstance (classLoader, interfaces.toArray (new Class<?>[0]), this);
		}
		
		return guardProxy;
	}
	
	@Override
	public synchronized void close()
	{ this.scopeClosed = true; }
	
	@Override
	public Object invoke (Object proxy, Method method, Object[] args) throws Throwable
	{
		// Unwrapping the InvocationTargetException makes callers see the target's own exception.
		if (!scopeClosed)
			try
			{ return method.invoke(guardedObject, args); }
			catch (InvocationTargetException e)
			{ throw e.getCause(); }
		else
			throw new ObjectUnavailableException (guardedObject);
	}
}
