/*
 * Collects the declarations of one module in five separate name-keyed containers, one each for
 * constants, functions, subs, types and variables, and answers lookups against them while the
 * module is being read. Each add method declares RedeclarationException for a name clash within
 * its container. Once declarations are done, buildModule checks that every declared sub and
 * function has a body and hands the subs, functions, types, variables and main body to a new
 * Module.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.jbasic.parse.InterpretException;
import com.syrizo.interpret.jbasic.profile.Configurator;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

import java.util.Iterator;

public final class ModuleBuilder {
	private final String                              name;
	private final CheckedContainer<Constant>          constants;
	private final CheckedContainer<Function>          functions;
	private final CheckedContainer<Sub>               subs;
	private final CheckedContainer<TYPE<? extends DATA>> types;
	private final CheckedContainer<Variable>          variables; 
	
	public ModuleBuilder(String name, Configurator config) {
		this.name = name;
		
		// The flag is read once and passed to all five containers, so every kind of identifier is
		// matched by the same case rule.
		final boolean caseSensitive = config.identifiersCaseSensitive();
		this.constants = new CheckedContainer("constant", caseSensitive);
		this.functions = new CheckedContainer("function", caseSensitive);
		this.subs      = new CheckedContainer("sub"     , caseSensitive);
		this.types     = new CheckedContainer("type"    , caseSensitive);
		this.variables = new CheckedContainer("variable", caseSensitive);
	}
	
	/**
	 * Each kind has its own container, so a name is checked only against earlier constants here,
	 * not against functions, subs, types or variables of the same name.
	 */
	public void addConstant(Constant element) throws RedeclarationException {
		constants.add(element.getName(), element);
	}

	public void addFunction(Function element) throws RedeclarationException {
		functions.add(element.getName(), element);
	}

	public void addSub(Sub element) throws RedeclarationException {
		subs.add(element.getName(), element);
	}
	
	public void addType(TYPE<? extends DATA> type) throws RedeclarationException {
		types.add(type.getName(), type);
	}
	
	public void addVariable(Variable element) throws RedeclarationException {
		variables.add(element.getName(), element);
	}
	
	/**
	 * Declarations may precede their bodies, so this must run only after all bodies have been
	 * attached. It stops at the first unimplemented sub, before any function is checked.
	 */
	public Module buildModule(Statement mainBody) throws InterpretException {
		// check if all subs were implemented
		for(Iterator<Sub> iSub = subs.iterator(); iSub.hasNext();) {
			Sub sub = iSub.next();
			if (!sub.isImplemented()) 
				throw new InterpretException("Sub '" + sub.describe() + "'" + " is not implemented!");
		}
		
		// check if all functions were implemented
		for(Iterator<Function> iFunction = functions.iterator(); iFunction.hasNext();) {
			Function function = iFunction.next();
			if (!function.isImplemented()) 
				throw new InterpretException("Function '" + function.describe() + "'" + " is not implemented!");
		}
		
		// Constants are not passed on, so they are reachable only through getConstant while this
		// builder is in use.
		return new Module(name, subs, functions, types, variables, mainBody);
	}
	
	public final boolean containsConstant(String identifier) {
		return constants.contains(identifier);
	}
	
	public final boolean containsFunction(String identifier) {
		return functions.contains(identifier);
	}
	
	public final boolean containsSub(String identifier) {
		return subs.contains(identifier);
	}
	
	public final boolean containsType(String identifier) {
		return types.contains(identifier);
	}
	
	public final boolean containsVariable(String identifier) {
		return variables.contains(identifier);
	}
	
	/**
	 * Use containsConstant first to test for a name without catching
	 * UndeclaredIdentifierException.
	 */
	public Constant getConstant(String identifier) throws UndeclaredIdentifierException {
		return constants.get(identifier);
	}
	
	public Function getFunction(String identifier) throws UndeclaredIdentifierException {
		return functions.get(identifier);
	}
	
	public Sub getSub(String identifier) throws UndeclaredIdentifierException {
		return subs.get(identifier);
	}
	
	public TYPE<? extends DATA> getType(String identifier) throws UndeclaredIdentifierException {
		return types.get(identifier);
	}
	
	public Variable getVariable(String identifier) throws UndeclaredIdentifierException {
		return variables.get(identifier);
	}
	
	@Override
	public final String toString() {
		return name;
	}
}
