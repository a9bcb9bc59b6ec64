package com.syrizo.shared.util;

/**
 * Interface to the object that knows how to pass the request for iterator
 * of given type. 
 */
public interface Traversable <T>
{
	/**
	 * Do passive traverse of the collection.
	 * @param iterator Iterato to call on particular element.
	 */
	public void traverse (PassiveIterator<T> iterator);
}
