/*
 * Access path that an interpreter applies to an unqualified value, such as a struct field
 * selector, to read or write the selected part at runtime and to report that part's type.
 */
package com.syrizo.interpret.type;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.shared.Description;

import java.io.Serializable;

public interface Qualifier extends Serializable,Description {
	
	public void set(RuntimeEnv env,DATA unqualified, DATA data) throws EvaluationException;
	public TYPE<? extends DATA> getQualifiedType();
	public DATA get(RuntimeEnv env,DATA unqualified) throws EvaluationException;
	
}
