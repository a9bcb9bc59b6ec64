/*
 * Statement that runs a sub: it evaluates the argument expressions, opens a new frame named after
 * the sub, binds each parameter to its argument as a fresh variable, executes the sub and then
 * pops the frame.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.statement.ReturnCode;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * {@link com.syrizo.interpret.jbasic.statement.Statement} used to
 * handle sub calls.
 */
public class SubCall extends Statement {
	
	private static final long serialVersionUID = 2484776462951233631L;
	
	private final List<Value<? extends DATA>> arguments;
	private final Sub                               sub;
	
	public SubCall(Sub function, List<Value<? extends DATA>> arguments) {
		this.sub       = function;
		this.arguments = arguments;
	}
	
	@Override
	public String describe() {
		return sub.describe();
	}
	
	@Override
	protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
		final List<Parameter>      parameters        = sub.getParameters();
		
		// evaluate the value expressions of the arguments and put the result values in a list
		List<DATA> argumentValues = new LinkedList<DATA>();
		// Arguments are evaluated before the new frame is pushed because stack lookups only see
		// the top frame, and the argument expressions must resolve against the caller's variables.
		for(Iterator<Value<? extends DATA>> iArguments = this.arguments.iterator(); iArguments.hasNext();) {
			Value<? extends DATA> argument           = iArguments.next();
			DATA                  argumentValue      = argument.evaluate(context);
			
			argumentValues.add(argumentValue);
		}
		
		// store parameters in the sub's new frame on the stack
		context.stack().new Frame(sub.getName(), Stack.BlockKind.CODE);
		Iterator<DATA> iArgumentValues = argumentValues.iterator();
		// Binding is positional: the nth parameter gets the nth value. Extra arguments are
		// ignored, and if there are fewer arguments than parameters, next() throws
		// NoSuchElementException.
		for(Iterator<Parameter> iParameters = parameters.iterator(); iParameters.hasNext();) {
			Parameter             parameter       = iParameters.next();
			DATA                  argumentValue   = iArgumentValues.next();
			String                parameterName   = parameter.getName();
			TYPE<? extends DATA> parameterType    = parameter.getType();
			final Variable        variable        = new Variable(parameterName, parameterType);
			context.stack().addVariable(variable);
			// setValue checks the argument against the parameter type and throws
			// IllegalArgumentException on a mismatch.
			context.stack().getVariable(variable.getName()).setValue(argumentValue);
		}
		
		// execute sub code in the new frame
		ReturnCode result = sub.execute(context);
		context.stack().popFrame();
		// EXIT_SUB ends only this sub and becomes SUCCESS for the caller; every other code is
		// passed on unchanged.
		return result == ReturnCode.EXIT_SUB ? ReturnCode.SUCCESS : result;
	}
}
