/*
 * Tree node that holds one content value and a lazily created map of child nodes keyed by their
 * content; traversal visits this node before or after its children, recursing through each child.
 */
package com.syrizo.shared.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Node designed to be parent of subnodes.
 * Subnodes are kept by their content, one per content.
 */
public class NetNode <T> implements Node<T>
{
	private T content;
	private Map<T, Node<T>> subnodes = null;
	
	public NetNode (T content)
	{ this.content = content; }

	@Override
	public void append (Node<T> subNode)
	{
		if (subnodes == null) subnodes = new HashMap<T, Node<T>>();
		// A child whose content equals an existing key replaces the earlier child.
		subnodes.put(subNode.get(), subNode);
	}
	
	@Override
	public T get() { return content; }

	@Override
	public void traverse (PassiveIterator<T> visitor, TraverseDirection direction)
	{
		TraverseDirection traverseSubDir = direction;
		// DEFAULT is resolved to TOP_DOWN here and passed down to the children.
		if (traverseSubDir == TraverseDirection.DEFAULT)
			traverseSubDir = TraverseDirection.TOP_DOWN;

		if (traverseSubDir == TraverseDirection.TOP_DOWN) visitor.next(content);
		if (subnodes != null)
			for (Node<T> subnode : subnodes.values()) subnode.traverse(visitor, traverseSubDir);
		// Any direction other than TOP_DOWN visits this content after all the children.
		if (traverseSubDir != TraverseDirection.TOP_DOWN) visitor.next(content);
	}
}
