/*
 * Named record type that maps field names to field types. It compares itself structurally,
 * describes itself and its values, and builds STRUCT instances whose field maps it seeds with each
 * field type's newInstance. Assignability and instance checks reduce to structural equality, so
 * two struct types with different names but the same fields match. It is qualifiable, so field
 * selectors can apply to it, and it never promotes.
 */
package com.syrizo.interpret.type;

import com.syrizo.interpret.jbasic.parse.StatementTokens;

import java.util.Map;

public final class STRUCT_TYPE extends DATA_TYPE<STRUCT> {
	private static final long serialVersionUID = -7385469599041240251L;
	private final String name;
	private final Map<String, TYPE<? extends DATA>> namedContent;
	
	public STRUCT_TYPE(String name,Map<String, TYPE<? extends DATA>> namedContent) {
		this.name=name;
		// The map is kept by reference, so later changes made through the caller's map also change
		// this type.
		this.namedContent=namedContent;
	}

	@Override
	public boolean areEqual(TYPE other) {
		if (other instanceof STRUCT_TYPE) {
			STRUCT_TYPE ost = (STRUCT_TYPE)other;
			// Two types are equal when their sizes match and every field name maps to an equal
			// type, compared recursively; the type name plays no part.
			if (ost.namedContent.size()==this.namedContent.size()) {
				TYPE<? extends DATA> othType;
				for (Map.Entry<String, TYPE<? extends DATA>> entry:namedContent.entrySet()) {
					othType = ost.namedContent.get(entry.getKey());
					if (othType==null || !othType.areEqual(entry.getValue()))
						return false;
				}
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public String describe() {
		String res=name+"{";
		for (Map.Entry<String, TYPE<? extends DATA>> entry:namedContent.entrySet()){
			// Each field renders as its name, the AS token's description, then the field type's
			// description, followed by a semicolon.
			res = res+entry.getKey()+" "+StatementTokens.AS.describe();
			res = res+" "+entry.getValue().describe()+";";
		}
		res=res+"}";
		return res;
	}
	
	public String describe(Map<String,DATA> valuesRef) {
		String res=name+"{";
		for (Map.Entry<String, TYPE<? extends DATA>> entry:namedContent.entrySet()){
			// Values are joined by string concatenation, so a field missing from the map prints as
			// null.
			res = res+entry.getKey()+" = "+valuesRef.get(entry.getKey())+";";
		}
		res=res+"}";
		return res;
	}
	
	public TYPE<? extends DATA> getFieldType(String fieldName) {
		return namedContent.get(fieldName);
	}

	@Override
	public String getName() {
		return name;
	}
	
	/**
	 * A nested struct field gets its own new STRUCT, which in turn runs this method for its own
	 * type.
	 */
	public void initializeValue(Map<String,DATA> valuesRef) {
		for (Map.Entry<String, TYPE<? extends DATA>> entry:namedContent.entrySet()) {
			valuesRef.put(entry.getKey(), entry.getValue().newInstance());
		}
	}

	@Override
	public boolean canPromote(TYPE toType) {
		return false;
	}

	@Override
	public <P extends DATA> P promote(STRUCT value,TYPE<P> toType) {
		return null;
	}

	public boolean isAssignableFrom(TYPE other) {
		return areEqual(other);
	}

	public boolean isInstance(DATA value) {
		// Compares the value's own type structurally instead of by Java class.
		return value.getValueType().areEqual(this);
	}

	public boolean isQualifiable() {
		return true;
	}

	public STRUCT newInstance() {
		return new STRUCT(this);
	}
	
	
	
}
