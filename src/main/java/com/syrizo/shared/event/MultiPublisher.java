package com.syrizo.shared.event;

import com.syrizo.shared.util.ImmutableList;
import com.syrizo.shared.util.PassiveIterator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.WeakHashMap;

/**
 * Implementation of multi-event publisher.
 * Just like MonoPublisher, listener are sought for proper interface cast
 * and then publishing is done as in MonoPublisher.
 * In this case publisher casts (returns) interface not of base listener type,
 * but a specific listener interface.
 */
public class MultiPublisher
{
	/**
	 * Current list of listeners.
	 */
	private ImmutableList<Object> rootNode = null;
	
	/**
	 * Caches the proxies that reference specific listeners.
	 */
	private WeakHashMap<Class, Object> proxyCache = new WeakHashMap <Class, Object>();
	
	/**
	 * Adds the listener to publisher's list of listeners.
	 */
	public synchronized void add (Object listener)
	{ rootNode = new ImmutableList<Object>(rootNode, listener); }
	
	/**
	 * Gets proxed interface to publisher that will publish the events
	 * to listeners.
	 */
	@SuppressWarnings(value="unchecked")
	public synchronized <T> T cast (Class <T> theInterface)
	{
		// One proxy per interface is cached, so repeated casts for the same interface return the
		// same instance.
		T castType = (T)proxyCache.get(theInterface);
		
		if (castType == null)
		{
			castType = (T)Proxy.newProxyInstance (theInterface.getClassLoader(),
				new Class[] {theInterface},
				createInvocationHandler(theInterface));
			proxyCache.put(theInterface, castType);
		}
		
		return castType;
	}
	
	/**
	 * Creates an invocation handler to receive the events.
	 * The implementation publishes the event to the listeners.
	 */
	private <T> InvocationHandler createInvocationHandler (final Class <T> theInterface)
	{
		return new InvocationHandler()
		{
			@Override
			public Object invoke (Object proxy, Method method, final Object[] args) throws Throwable
			{
				if (method.getDeclaringClass() == Object.class)
					return method.getName().equals ("equals") ? proxy == args[0] : method.invoke (this, args);
				// Only listeners implementing theInterface receive the call; others in the shared
				// list are skipped.
				MultiPublisher.this.publish (theInterface, new InvocationIterator <T> (method, args));
				return null;
			}
		};
	}
	
	/**
	 * Publishes the event to all known listeners that are instances of the casting interface specified
	 * for the publisher.
	 * The order of listeners is not specified.
	 */
	public <T> void publish (final Class <T> lClass, final PassiveIterator <T> iterator)
	{
		// This snapshot of the list means changes made while publishing take effect from the next
		// event.
		ImmutableList<Object> node = rootNode;
		if (node != null)
		{
			PassiveIterator<Object> invocationIterator = new PassiveIterator<Object>()
			{
				@SuppressWarnings(value="unchecked")
				@Override
				public void next (Object item)
				{
					// Filtering on the runtime class lets one list hold listeners of unrelated
					// interfaces. A listener implementing several interfaces is reached through
					// each matching cast.
					if (item != null && lClass.isAssignableFrom(item.getClass()))
						iterator.next((T) item);
				}
			};
			node.traverse(invocationIterator);
		}
	}
	
	/**
	 * Removes the listener from the list of listeners.
	 */
	public synchronized void remove (Object listener)
	{ if (rootNode != null) rootNode = rootNode.remove(listener); }
	
	/**
	 * (Unregisters all listeners that listen for the publisher).
	 */
	public synchronized void removeAll()
	{ rootNode = null; }
}
