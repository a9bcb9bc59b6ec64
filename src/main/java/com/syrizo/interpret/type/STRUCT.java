/*
 * Struct data value holding one named field for each entry of its STRUCT_TYPE. The constructor
 * fills every field with a fresh default from that field's type, and StructQualifier reads and
 * replaces fields by name.
 */
package com.syrizo.interpret.type;

import java.util.HashMap;
import java.util.Map;

public final class STRUCT extends DATA<STRUCT> {
	
	private static final long serialVersionUID = 2804450471823139813L;
	private final STRUCT_TYPE structType;
	private final Map<String,DATA> values;
	
	public STRUCT(STRUCT_TYPE structType) {
		this.structType=structType;
		this.values=new HashMap<String, DATA>();
		this.structType.initializeValue(values);
	}

	public String describe() {
		return structType.describe(values);
	}

	@Override
	public boolean equalsImpl(STRUCT t) {
		DATA othData;
		// Checks each of this struct's fields against the field of the same name in the other
		// struct; if that field is absent there, the structs are unequal.
		for (Map.Entry<String,DATA> entry: values.entrySet()) {
			othData=t.values.get(entry.getKey());
			if (othData==null || !othData.equals(entry.getValue()))
				return false;
		}		
		return true;
	}

	public DATA getField(String fieldName) {
		return values.get(fieldName);
	}

	@Override
	public STRUCT_TYPE getValueType() {
		return structType;
	}
	
	/**
	 * Stores the value under any name, with no check against the struct type.
	 */
	public void setField(String fieldName,DATA newValue) {
		values.put(fieldName,newValue);
	}
}
