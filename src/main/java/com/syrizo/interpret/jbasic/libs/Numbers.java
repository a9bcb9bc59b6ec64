/*
 * Registers four conversion functions in a module: CLNG, CINT and INT turn a numeric argument into
 * an INTEGER, and VAL parses a string into a DOUBLE. Each Function gets a body that reads its
 * single argument from the stack by parameter name and returns by setting the variable named after
 * the function. The three integer conversions differ only in the cast applied to the argument,
 * NUMBER for CLNG and CINT and DOUBLE for INT.
 */
package com.syrizo.interpret.jbasic.libs;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.Function;
import com.syrizo.interpret.jbasic.lang.ModuleBuilder;
import com.syrizo.interpret.jbasic.lang.Parameter;
import com.syrizo.interpret.jbasic.lang.RedeclarationException;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.statement.ReturnCode;
import com.syrizo.interpret.type.DOUBLE;
import com.syrizo.interpret.type.INTEGER;
import com.syrizo.interpret.type.NUMBER;
import com.syrizo.interpret.type.STRING;
import com.syrizo.interpret.type.TYPES;

/**
 * Provides:
 * <ul>
 * <li>CLNG(x)</li>
 * <li>CINT(x)</li>
 * <li>INT(x)</li>
 * <li>VAL(str)</li>
 * </ul>
 */
public class Numbers extends AbstractLibrary {
	@Override
	public void load(ModuleBuilder program) throws DeclarationException {
		loadStatic(program);
	}

	private static void loadStatic(ModuleBuilder program) throws RedeclarationException {
		Parameter clngArg = new Parameter("x", TYPES.DOUBLE_TYPE);
		final Function clngFn = new Function("CLNG", TYPES.INTEGER_TYPE, clngArg);
		clngFn.implement(new AbstractFunction(clngFn) {
			private static final long serialVersionUID = -3906963767908180552L;

			@Override
			protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
				NUMBER x = (NUMBER) context.stack().getVariable(clngArg.getName()).evaluate(context);
				// The integer comes from NUMBER.intValue, so that method's rounding rule decides
				// the result.
				context.stack().getVariable(clngFn.getName()).setValue(new INTEGER(x.intValue()));
				return ReturnCode.SUCCESS;
			}
		});
		program.addFunction(clngFn);
	
		Parameter cintArg = new Parameter("x", TYPES.DOUBLE_TYPE);
		final Function cintFn = new Function("CINT", TYPES.INTEGER_TYPE, cintArg);
		cintFn.implement(new AbstractFunction(cintFn) {
			private static final long serialVersionUID = -3906963767908180552L;

			@Override
			protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
				NUMBER x = (NUMBER) context.stack().getVariable(cintArg.getName()).evaluate(context);
				context.stack().getVariable(cintFn.getName()).setValue(new INTEGER(x.intValue()));
				return ReturnCode.SUCCESS;
			}
		});
		program.addFunction(cintFn);
	
		Parameter intArg = new Parameter("x", TYPES.DOUBLE_TYPE);
		final Function intFn = new Function("INT", TYPES.INTEGER_TYPE, intArg);
		intFn.implement(new AbstractFunction(intFn) {
			private static final long serialVersionUID = -3906963767908180552L;

			@Override
			protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
				// Unlike CLNG and CINT, the argument is cast to DOUBLE, so INT relies on the value
				// arriving as that exact type.
				DOUBLE x = (DOUBLE) context.stack().getVariable(intArg.getName()).evaluate(context);
				context.stack().getVariable(intFn.getName()).setValue(new INTEGER(x.intValue()));
				return ReturnCode.SUCCESS;
			}
		});
		program.addFunction(intFn);
	
		// VAL is the only function here taking a STRING, and it returns DOUBLE rather than
		// INTEGER.
		Parameter valArg = new Parameter("str", TYPES.STRING_TYPE);
		final Function valFn = new Function("VAL", TYPES.DOUBLE_TYPE, valArg);
		valFn.implement(new AbstractFunction(valFn) {
			private static final long serialVersionUID = -3906963767908180552L;

			@Override
			protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
				STRING str = (STRING) context.stack().getVariable(valArg.getName()).evaluate(context);
				double d;
				try {
					// Double.parseDouble ignores leading and trailing whitespace but otherwise
					// needs the whole string to be a number: " 2.5 " gives 2.5, while "12abc"
					// fails.
					d = Double.parseDouble(str.stringValue());
				} catch(NumberFormatException e) {
					// Unparsable text such as "abc" makes VAL return 0 instead of raising an
					// error.
					d = 0;
				}
				context.stack().getVariable(valFn.getName()).setValue(new DOUBLE(d));
				return ReturnCode.SUCCESS;
			}
		});
		program.addFunction(valFn);
	}
}
