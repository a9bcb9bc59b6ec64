/*
 * Type descriptor backed by a Java data class. Equality, assignability and instance checks all
 * delegate to that class, and new values come from its no-argument constructor. By default it
 * neither promotes nor qualifies, and the INTEGER and DOUBLE constants in TYPES override the
 * promotion methods.
 */
package com.syrizo.interpret.type;

class SIMPLE_TYPE<D extends DATA> extends DATA_TYPE<D> {
	private static final long serialVersionUID = 8212223004453889188L;
	private final Class<D> dataClass;
	
	SIMPLE_TYPE(Class<D> dataClass) {
		this.dataClass=dataClass;
	}
	
	@Override
	public boolean areEqual(TYPE other) {
		if (other instanceof SIMPLE_TYPE)
			return dataClass.equals(((SIMPLE_TYPE)other).dataClass);
		return false;
	}

	@Override
	public String describe() {
		return dataClass.getSimpleName();
	}
	
	public String getName() {
		return dataClass.getSimpleName();
	}

	@Override
	public boolean canPromote(TYPE toType) {
		return false;
	}

	@Override
	public <P extends DATA> P promote(D value,TYPE<P> toType) {
		return null;
	}

	/**
	 * A type is assignable when the other class is the same class or a subclass, so NUMBER_TYPE
	 * accepts INTEGER_TYPE but INTEGER_TYPE does not accept NUMBER_TYPE.
	 */
	public boolean isAssignableFrom(TYPE other) {
		if (other instanceof SIMPLE_TYPE)
			return dataClass.isAssignableFrom(((SIMPLE_TYPE)other).dataClass);
		return false;
	}

	public boolean isInstance(DATA value) {
		return dataClass.isInstance(value);
	}

	public boolean isQualifiable() {
		return false;
	}

	/**
	 * Any reflection failure, for example on an abstract class such as NUMBER, becomes an
	 * unchecked IllegalArgumentException.
	 */
	public D newInstance() {
		try {
			return dataClass.newInstance();
		}
		catch (Exception e) {
			throw new IllegalArgumentException("cannot instantiate data");
		}
	}
}
