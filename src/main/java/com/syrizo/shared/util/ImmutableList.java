package com.syrizo.shared.util;

/**
 * Immutable list, representing a node in listener list. 
 * The clients are busy and should not interfere with getting a fresh copy
 * of listener list.
 * The list is immutable in the sense that it can never be altered once
 * it was assigned to the root node of the listener list. Remove() and 
 * add() only return new immutable list, but the old list may still be 
 * dispatching the message.
 */
public class ImmutableList <T> implements Traversable<T>
{
	private ImmutableList<T> next = null;
	private T content = null;

	public ImmutableList (ImmutableList<T> rest, T listener)
	{
		// Null is rejected, so traversal never hands null to a visitor.
		if (listener == null) throw new NullPointerException();
		this.content = listener;
		this.next = rest;
	}
		
	/**
	 * Removes a particular listener from list.
	 * If the listener is not on the list, this invocation
	 * does nothing (or: returns self).
	 * @param listener Listener to remove from list.
	 * @return New list without the listener (or the self if listener was not
	 * listed anyway).
	 */
	public ImmutableList<T> remove (T listener)
	{
		// Optimization - we find the listener before creating immutable list
		// instance. If the listener does not exist on the list then we don't 
		// neet to do anything.
		ImmutableList<T> current = this;
		ImmutableList<T> found = null;
		while (current != null) 
		{
			// Matches by identity, not equals; only the first occurrence is removed.
			if (current.content == listener) { found = current; break; }
			current = current.next;
		}
								
		if (found == null) return this;
			
		// listener has been found, so we're creating a new register (or return
		// instance of the next listener). 
		current = this;
		ImmutableList<T> copy = null;
		ImmutableList<T> tail = null;
		// Nodes before the match are copied and everything after it is shared. Example: removing B
		// from A,B,C yields a new A linked to the original C, while the old list still reads
		// A,B,C.
		while (current != found) 
		{
			ImmutableList<T> item = new ImmutableList<T>(null, current.content);
			if (copy == null) copy = item; else tail.next = item;
			tail = item;
			current = current.next;
		}
		
		if (copy != null)
		{
			tail.next = current.next;
			return copy;
		}
		else
		{
			// Removing the head copies nothing, and removing from a single-element list yields
			// null.
			return current.next;
		}
	}
	
	/**
	 * Passes every item in the list to the visitor.
	 * The notification is recursive: when the visitor throws an exception,
	 * the rest of the items won't be visited.
	 * @param visitor Iterator published to all the items.
	 */
	public void traverse (PassiveIterator<T> visitor)
	{
		visitor.next(content);
		// Recursion depth equals the list length.
		if (next != null) next.traverse (visitor);
	}
}
