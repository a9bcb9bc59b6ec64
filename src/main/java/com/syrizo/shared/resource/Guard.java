package com.syrizo.shared.resource;

/**
 * Base interface to guard keeping an object. The interface is used to 
 * assure that returned proxies won't be used outside the authorized area.
 * Very simple implementation will close the proxy instance once the guard 
 * is closed, but another might decide to kill the thread illegaly interfering
 * with the proxy.
 */
public interface Guard<T>
{
	/**
	 * Opens the guard scope. The object is returned so that it can be casted.
	 * Singular guard will always return the same proxy.
	 * @return Proxy to the guarded object.
	 */
	public T open();
	
	/**
	 * Closes any proxies that were produced outside of the scope authorized by guard. 
	 */
	public void close();
}
