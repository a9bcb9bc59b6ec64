/*
 * Callable with a fixed return type. During parsing it resolves to the function already registered
 * under its name, or registers itself. Calls to it are built as FunctionCall instances.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

import java.util.Arrays;
import java.util.List;

public final class Function extends Callable<Function> {

	private static final long serialVersionUID = 8972762777729928202L;
	
	private final TYPE<? extends DATA> returnType;

	public Function(String name, TYPE<? extends DATA> returnType, List<Parameter> params) {
		super(name, params);
		if(returnType == null) throw new NullPointerException("returnType");
		this.returnType = returnType;
	}	
	
	public Function(String name, TYPE<? extends DATA> returnType, Parameter...params) {
		this(name, returnType, Arrays.asList(params));
	}
	
	@Override
	public FunctionCall createCall(List<Value<? extends DATA>> arguments) {
		return new FunctionCall(this, arguments);
	}

	@Override
	public boolean declaresSpecific(Function decl) {
		// Only the return types are compared here, using equals.
		return decl.returnType.equals(returnType);
	}

	public TYPE<? extends DATA> getReturnType() {
		return returnType;
	}

	@Override
	public Callable resolveDefinition(ParseContext context) throws DeclarationException {
		Function function = null;
		// An existing function with the same name is reused only if declares accepts it.
		if(context.moduleBuilder().containsFunction(getName())) {
			function = context.moduleBuilder().getFunction(getName());
			if(declares(function)) return function;
		}
		
		// Reached both when no function has this name and when the existing one does not match.
		context.moduleBuilder().addFunction(this);
		return this;
	}
}
