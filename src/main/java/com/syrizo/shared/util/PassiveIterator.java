package com.syrizo.shared.util;

/**
 * Simple iterator interface that will be notified of particular list events.
 */
public interface PassiveIterator <T>
{
	public void next (T item);
}
