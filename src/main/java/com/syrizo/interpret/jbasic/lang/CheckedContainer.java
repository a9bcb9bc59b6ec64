/*
 * Keeps named elements in a HashMap and, when the container is not case sensitive, upper-cases
 * every identifier before use so that lookups and declarations agree on one key form. The checked
 * add and get throw on duplicate or missing names. The unchecked forms keep the first entry or
 * return null instead.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.shared.Description;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public final class CheckedContainer<E extends Description> implements Serializable, Iterable<E> {

	private static final long serialVersionUID = 2928996982350167471L;
	
	private final String elementDescription;
	
	private final boolean caseSensitive;
	
	/**
	 * Keys are stored already normalized: with caseSensitive false, "Foo" and "foo" both land on
	 * "FOO".
	 */
	private HashMap<String, E> elements;

	public CheckedContainer(String elementDescription, boolean caseSensitive) {
		this.elements = new HashMap<String, E>();
		this.elementDescription = elementDescription;
		this.caseSensitive = caseSensitive;
	}
	
	/**
	 * On a duplicate the earlier element stays in place, and the exception is built from the new
	 * one.
	 */
	public void add(String identifier, E element) throws RedeclarationException{
		if(!caseSensitive) identifier = identifier.toUpperCase();
		if(elements.containsKey(identifier)) 
			throw new RedeclarationException(elementDescription, element);
		elements.put(identifier, element);
	}
	
	public void addUnchecked(String identifier, E element) {
		if(!caseSensitive) identifier = identifier.toUpperCase();
		if(!elements.containsKey(identifier)) 
			elements.put(identifier, element);
	}
	
	public boolean contains(String identifier){
		if(!caseSensitive) identifier = identifier.toUpperCase();
		return elements.containsKey(identifier);
	}
	
	public E get(String identifier) throws UndeclaredIdentifierException {
		if(!caseSensitive) identifier = identifier.toUpperCase();
		// The exception names only the element kind, not the identifier that was missing.
		if(!elements.containsKey(identifier)) 
			throw new UndeclaredIdentifierException(elementDescription);
		return elements.get(identifier);
	}
	
	public boolean isCaseSensitive() {
		return caseSensitive;
	}
	
	public E getUnchecked(String identifier){
		if(!caseSensitive) identifier = identifier.toUpperCase();
		return elements.get(identifier);
	}
	
	public Iterator<E> iterator() {
		// The values are wrapped so that remove is refused; iteration order follows the HashMap
		// and is not defined.
		final Iterator<E> valueIterator = elements.values().iterator();
		
		return new Iterator<E>() {
			
			private Iterator<E> iterator = valueIterator;

			@Override
			public boolean hasNext() {
				return iterator.hasNext();
			}

			@Override
			public E next() {
				return iterator.next();
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}
	
	@Override
	public String toString() {
		return elements.toString();
	}
}
