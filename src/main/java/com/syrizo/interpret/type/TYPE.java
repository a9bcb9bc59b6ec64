/*
 * Contract for interpreter type descriptors: comparison, assignability and instance tests, default
 * value creation, support for qualification, and conversion of values to other types.
 */
package com.syrizo.interpret.type;

import com.syrizo.shared.Description;

import java.io.Serializable;

public interface TYPE<D extends DATA> extends Description,Serializable {
	
	public boolean areEqual(TYPE other);
	public String getName();
	public boolean isAssignableFrom(TYPE other);
	public boolean isInstance(DATA value);
	public D newInstance();
	public boolean isQualifiable();
	
	/**
	 * Every implementation shown here returns null from promote when canPromote is false.
	 */
	public boolean canPromote(TYPE toType);
	public <P extends DATA> P promote(D value,TYPE<P> toType);
}
