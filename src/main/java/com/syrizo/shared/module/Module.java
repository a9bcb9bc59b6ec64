package com.syrizo.shared.module;

/**
 * Interface to dependency enabled module.
 * The module does not care what other dependencies are - but
 * when started it should inform the dependency cache that there
 * is a dependency on the given module.
 */
public interface Module
{
	/**
	 * Method should shut down the module.
	 */
	public abstract void shutdown();
	
	/**
	 * Method should start up the module.
	 * All requests for new module starts up should be directed to the cache.
	 */
	public abstract void startup (DependencyCache dc);
}
