/*
 * Holds the shared type constants. INTEGER_TYPE and DOUBLE_TYPE are SIMPLE_TYPE subclasses that
 * can each promote to the other; the other constants keep the base behavior and never promote.
 */
package com.syrizo.interpret.type;

public final class TYPES {
	
	public static final TYPE<BOOLEAN> BOOLEAN_TYPE = new SIMPLE_TYPE<BOOLEAN>(BOOLEAN.class);
	public static final TYPE<DATA> DATA_TYPE = new DATA_TYPE<DATA>();
	/**
	 * This constant refers to INTEGER_TYPE only inside method bodies, so the later field is
	 * already set when those methods run.
	 */
	public static final TYPE<DOUBLE> DOUBLE_TYPE= new SIMPLE_TYPE<DOUBLE>(DOUBLE.class) {
		private static final long serialVersionUID = 2821972995402948186L;
		
		@Override
		public boolean canPromote(TYPE toType) {
			// DOUBLE promotes only to INTEGER; for any other target, promote returns null.
			return TYPES.INTEGER_TYPE.areEqual(toType);
		}
		@Override
		public <P extends DATA> P promote(DOUBLE value,TYPE<P> toType) {
			if (TYPES.INTEGER_TYPE.areEqual(toType))
				return (P) new INTEGER(value.intValue());
			return null;
		}
	};
	public static final TYPE<INTEGER> INTEGER_TYPE=new SIMPLE_TYPE<INTEGER>(INTEGER.class) {
		private static final long serialVersionUID = -4185086311021619955L;
		
		@Override
		public boolean canPromote(TYPE toType) {
			// INTEGER promotes only to DOUBLE; for any other target, promote returns null.
			return TYPES.DOUBLE_TYPE.areEqual(toType);
		}
		@Override
		public <P extends DATA> P promote(INTEGER value,TYPE<P> toType) {
			if (TYPES.DOUBLE_TYPE.areEqual(toType))
				return (P) new DOUBLE(value.doubleValue());
			return null;
		}
	};
	public static final TYPE<NUMBER> NUMBER_TYPE = new SIMPLE_TYPE<NUMBER>(NUMBER.class);
	public static final TYPE<PRIMITIVE> PRIMITIVE_TYPE = new SIMPLE_TYPE<PRIMITIVE>(PRIMITIVE.class);
	public static final TYPE<STRING> STRING_TYPE=new SIMPLE_TYPE<STRING>(STRING.class);
	
	private TYPES() {}
}
