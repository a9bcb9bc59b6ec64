package com.syrizo.shared;

public interface Description
{
	/**
	 * Returns the description for the object.
	 * @return Textual description.
	 */
	public String describe();
}
