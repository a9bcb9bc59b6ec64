package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.statement.ReturnCode;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.type.DATA;

import java.util.Arrays;
import java.util.List;

/**
 * Provides interface for callable features
 * implemented through code
 */
@SuppressWarnings("unchecked")
public abstract class Callable<T extends Callable> extends Statement {

	private static final long serialVersionUID = -7887059123645838008L;	
	
	private Statement code;
	
	private final String name;
	
	private final List<Parameter> params;

	/**
	 * Create new callable object
	 */
	public Callable(String name, List<Parameter> params) {
		if(name == null) throw new NullPointerException("name");
		if(params == null) throw new NullPointerException("params");
		this.name = name;
		this.params = params;
	}
	
	/**
	 * Create new callable object
	 */
	public Callable(String name, Parameter...params) {
		this(name, Arrays.asList(params));
	}
	
	/**
	 * Creates a call of this feature with the given arguments
	 */
	public abstract Statement createCall(List<Value<? extends DATA>> arguments);
	
	/**
	 * Compares generic part of definition ensuring that 
	 * this is specific enough to handle declaration 
	 * passed as parameter
	 */
	protected abstract boolean declaresSpecific(T decl);
	
	@Override
	public String describe() {
		return name;
	}
	
	@Override
	protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {		
		return code.execute(context);
	}
	
	/**
	 * Look up callable declaration in current module context
	 */
	public abstract Callable resolveDefinition(ParseContext context) throws DeclarationException;
	
	/**
	 * Compares two declarations observing declaration contract
	 */
	@SuppressWarnings("rawtypes")
	public boolean declares(Callable decl){
		if(!decl.name.equals(name)) return false;
		if(!Arrays.equals(decl.params.toArray(), params.toArray())) return false;
		if(!this.getClass().isAssignableFrom(decl.getClass())) return false;
		return declaresSpecific((T) decl);
	}
	
	/**
	 * Returns name of this callable feature
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns list of parameters 
	 */
	public List<Parameter> getParameters(){
		return params;
	}
	
	/**
	 * Provide implementation 
	 */
	public void implement(Statement implementation) {
		if(code != null) 
			throw new IllegalArgumentException("Cannot reimplement " + name);
		code = implementation;
	}
	
	/**
	 * Checks if this implementation
	 * is supplied
	 */
	public boolean isImplemented(){
		if(code == null) return false;
		return true;
	}
}
