package com.syrizo.shared.event;

import com.syrizo.shared.util.ImmutableList;
import com.syrizo.shared.util.PassiveIterator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Publisher implementation capable of carrying only one type of 
 * events. In this implementation published event should return
 * void (events instead of queries).
 * We map calls to publisher listener interface into method calls
 * on every listener registered for publisher.
 *
 * Some pointers:
 * Proxies to Java interfaces are sent as event listeners.
 * Listeners can throw exceptions - they are not intercepted (so it will
 * break the publishing call chain, too).
 * Modifications to the listener collection while invoking listeners do
 * not affect the running publication (the list is copied on write).
 * The order of listener calls is not specified.
 */
public class MonoPublisher <T>
{
	/**
	 * The proxy is created lazily by cast() and then reused, so every caller gets the same
	 * publishing instance.
	 */
	private T castType = null;
	
	/**
	 * Interface of all listeners for the publisher.
	 */
	private Class <T> listenerInterface;
	
	/**
	 * Current list of listeners.
	 */
	private ImmutableList<T> rootNode = null;
	
	/**
	 * Constructs a new event publisher based on the provided interface.
	 * @param listenerClass Interface to the listeners (and publisher).
	 * @throws IllegalArgumentException In case interface class is not 
	 * interface, an illegal argument exception is thrown.
	 */
	public MonoPublisher (Class <T> listenerClass)
	{
		this.listenerInterface = listenerClass;
		// Proxy can only implement interfaces, so a class is refused here rather than later in
		// cast().
		if (!listenerInterface.isInterface())
			throw new IllegalArgumentException ("Provide an interface");
	}
	
	/**
	 * Adds the listener to publisher's list of listeners.
	 */
	public synchronized void add (T listener)
	{ rootNode = new ImmutableList<T>(rootNode, listener); }
	
	/**
	 * Gets proxed interface to publisher that will publish the events
	 * to listeners.
	 */
	public synchronized T cast()
	{
		if (castType == null)
		{
			Class [] classes = {listenerInterface};
			// The proxy implements only the listener interface and is loaded through that
			// interface's class loader.
			castType = (T)Proxy.newProxyInstance (
					listenerInterface.getClassLoader(),
					classes, createInvocationHandler());
		}
		
		return castType;
	}
	
	/**
	 * Creates an invocation handler to receive the events.
	 * The implementation publishes the event to the listeners.
	 */
	private InvocationHandler createInvocationHandler()
	{
		return new InvocationHandler()
		{
			@Override
			public Object invoke (Object proxy, Method method, final Object[] args) throws Throwable
			{
				// Object methods are not events. equals compares proxy identity, and others such
				// as hashCode and toString run on the handler itself, so keeping the proxy in a
				// hash collection never reaches listeners.
				if (method.getDeclaringClass() == Object.class)
					return method.getName().equals ("equals") ? proxy == args[0] : method.invoke (this, args);
				// Every other call is replayed on each listener, and null is returned, which is
				// why event methods should return void.
				publish (new InvocationIterator<T> (method, args));
				return null;
			}
		};
	}
	
	/**
	 * Publish the event to all known listeners.
	 * The order of listeners is not specified.
	 */
	public void publish (PassiveIterator <T> iterator)
	{
		// The root is read once: a concurrent add or remove replaces rootNode but cannot change
		// the list already being traversed.
		ImmutableList<T> node = rootNode;
		if (node != null) node.traverse(iterator);
	}
	
	/**
	 * Removes the listener from the list of listeners.
	 */
	public synchronized void remove (T listener)
	{ if (rootNode != null) rootNode = rootNode.remove(listener); }
	
	/**
	 * (Unregisters all listeners that listen for the publisher).
	 */
	public synchronized void removeAll()
	{ rootNode = null; }
}
