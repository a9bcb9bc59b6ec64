/*
 * Compiled unit that bundles a program's declared subs, functions, types and variables with its
 * main statement. Executing the module just executes main and passes its ReturnCode on. All
 * lookups use getUnchecked, so a missing name yields null rather than an exception, and each
 * container applies its own case rule.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.statement.ReturnCode;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.shared.Description;

public final class Module extends Statement implements Description {
	
	private static final long serialVersionUID = 8389787146570637823L;

	private final CheckedContainer<Function> functions;
	
	private final Statement main;	
	
	private final String name;
	
	private final CheckedContainer<Sub> subs;
	
	private final CheckedContainer<TYPE<? extends DATA>> types;
	
	private final CheckedContainer<Variable> variables;

	public Module(
			String name, 
			CheckedContainer<Sub> subs, 
			CheckedContainer<Function> functions, 
			CheckedContainer<TYPE<? extends DATA>> types,
			CheckedContainer<Variable> variables,
			Statement main
	) {
		// Each part is required, so the lookup methods can use their containers without null
		// checks.
		if(name == null) throw new NullPointerException("name");
		if(subs == null) throw new NullPointerException("subs");
		if(functions == null) throw new NullPointerException("functions");
		if(types == null) throw new NullPointerException("types");
		if(variables == null) throw new NullPointerException("variables");
		if(main == null) throw new NullPointerException("main");
		
		this.name = name;
		
		this.functions = functions;
		this.subs = subs;
		this.types = types;
		this.variables = variables;
		
		this.main = main;
	}
	
	@Override
	public String describe() {
		return name;
	}

	@Override
	protected ReturnCode executeImpl(RuntimeContext ctx) throws EvaluationException {
		return main.execute(ctx);
	}
	
	public Function getFunction(String identifier) {
		return functions.getUnchecked(identifier);
	}

	public Sub getSub(String identifier) {
		return subs.getUnchecked(identifier);
	}
	
	public TYPE<? extends DATA> getType(String identifier) {
		return types.getUnchecked(identifier);
	}
	
	public Variable getVariable(String identifier) {
		return variables.getUnchecked(identifier);
	}
	
	public boolean identifiersCaseSensitive() {
		// Only the variables container's setting is reported; the other containers may have been
		// built with a different one.
		return variables.isCaseSensitive();
	}
}
