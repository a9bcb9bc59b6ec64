package com.syrizo.shared.resource;

/**
 * Runtime exception that will be thrown on every attempt of using the proxy.
 */
class ObjectUnavailableException extends RuntimeException
{
	private static final long serialVersionUID = -6248541260161517818L;

	ObjectUnavailableException (Object obj)
	{ super("Access to object " + obj + " has been revoked."); }
}
