package com.syrizo.shared.module;

/**
 * Interface to the resolved dependency cache.
 */
public interface DependencyCache
{
	/**
	 * Adds a dependency of the module being started on the given module,
	 * starting that module if it is not yet known.
	 * @param to Module depended upon.
	 * @throws DependencyException When the dependency creates a loop.
	 */
	public void addDependency(Module to) throws DependencyException;
}
