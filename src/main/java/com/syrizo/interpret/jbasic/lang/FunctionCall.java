/*
 * Invokes a Function either as an expression or as a statement whose result is dropped. Arguments
 * are evaluated in the caller's frame. A CODE frame named after the function then receives a
 * result variable and one variable per parameter. The body runs, and the result variable's value
 * is read back before the frame is popped.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.statement.ReturnCode;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class FunctionCall extends Statement implements Value<DATA> {
	
	private static final long serialVersionUID = 3623714531135282148L;
	
	private final List<Value<? extends DATA>> arguments;
	
	private final Function function;
	
	public FunctionCall(Function function, List<Value<? extends DATA>> arguments) {
		this.function = function;
		this.arguments = arguments;
	}
	@Override
	public String describe() {
		return function.describe();
	}

	@Override
	public DATA evaluate(RuntimeEnv env) throws EvaluationException {  
		RuntimeContext context = (RuntimeContext)env;
		
		List<Parameter> parameters = function.getParameters();
		
		// Evaluate arguments into temporary list
		LinkedList<DATA> argumentValues = new LinkedList<DATA>();
		// All arguments are evaluated before the new frame exists, so they resolve names in the
		// caller's scope.
		for(Iterator<? extends Value<? extends DATA>> argumentIterator = arguments.iterator(); 
			argumentIterator.hasNext();) {
			Value<? extends DATA> argument = argumentIterator.next();
			argumentValues.add(argument.evaluate(context));
		}
		
		// Create argument frame and bind argument values
		context.stack().new Frame(function.getName(), Stack.BlockKind.CODE);
		// The result slot shares the function's name and return type, so the body returns a value
		// by assigning to its own name.
		context.stack().addVariable(new Variable(function.getName(), function.getReturnType()));
		Iterator<DATA> argumentValueIterator = argumentValues.iterator();
		for(Iterator<Parameter> parameterIterator = parameters.iterator(); 
			parameterIterator.hasNext();) {
			Parameter parameter = parameterIterator.next();
			// Parameters and values are paired in order. Fewer arguments than parameters make next
			// throw NoSuchElementException, while extra arguments are evaluated but never bound.
			DATA argumentValue = argumentValueIterator.next();
			String parameterName = parameter.getName();
			TYPE<? extends DATA> parameterType = parameter.getType();
			Variable variable = new Variable(parameterName, parameterType);
			context.stack().addVariable(variable);
			context.stack().getVariable(variable.getName()).setValue(argumentValue);
		}
		
		// Execute function 
		function.execute(context);
		Variable variable = context.stack().getVariable(function.getName());
		// The variable is fetched before popFrame and evaluated after it, through the reference
		// already held.
		context.stack().popFrame();
		return variable.evaluate(context);
	}
	
	@Override
	protected ReturnCode executeImpl(RuntimeContext ctx) throws EvaluationException {
		evaluate(ctx);
		return ReturnCode.SUCCESS;
	}

	@Override
	public TYPE<? extends DATA> getValueType() {
		return function.getReturnType();
	}

}
