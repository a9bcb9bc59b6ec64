package com.syrizo.shared.util;

/**
 * Generic class representing node in traverse structure.
 */
public interface Node <T>
{
	/**
	 * Appends a new child to the list of children.
	 * @param subNode Node to add to children.
	 */
	public void append (Node<T> subNode);
	
	/**
	 * Gets the content of the node.
	 * @return Node content.
	 */
	public T get();

	/**
	 * Direction of traversal. Tells whether node should be visited before or after it's children.
	 */
	enum TraverseDirection { BOTTOM_UP, TOP_DOWN, DEFAULT }

	/**
	 * Traverses node structure starting from the node.
	 * @param visitor Visitor interface to notify of particular items.
	 * @param direction Tells whether the node is visited before its children (top-down) or after them (bottom-up).
	 */
	public void traverse (PassiveIterator<T> visitor, TraverseDirection direction);
}
