/*
 * Registers the CLS and COLOR statements in a module. Each one pairs a Sub declaration with an
 * anonymous AbstractSub, and at run time that AbstractSub hands the work to the TextServices
 * runtime service found in the context. COLOR takes one INTEGER parameter, reads its value back
 * from the stack by the parameter's name and passes it on as an int.
 */
package com.syrizo.interpret.jbasic.profile.qbasic.libs;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ModuleBuilder;
import com.syrizo.interpret.jbasic.lang.Parameter;
import com.syrizo.interpret.jbasic.lang.RedeclarationException;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.lang.Sub;
import com.syrizo.interpret.jbasic.libs.AbstractLibrary;
import com.syrizo.interpret.jbasic.libs.AbstractSub;
import com.syrizo.interpret.jbasic.profile.qbasic.parse.TextServices;
import com.syrizo.interpret.jbasic.statement.ReturnCode;
import com.syrizo.interpret.type.INTEGER;
import com.syrizo.interpret.type.TYPES;

public class Terminal extends AbstractLibrary
{
	@Override
	public void load(final ModuleBuilder program) throws DeclarationException
	{
		// Everything is registered by the static helper, which uses no instance state.
		loadStatic(program);
	}

	private static void loadStatic(final ModuleBuilder program) throws RedeclarationException
	{
		// cls statement
		final Sub sub = new Sub("CLS");
		// The implementation receives its own Sub so that it is bound to that declaration.
		sub.implement(new AbstractSub(sub)
		{			
			private static final long serialVersionUID = -3906963767908180552L;

			@Override
			protected ReturnCode executeImpl(final RuntimeContext context) throws EvaluationException
			{
				context.getRuntimeService(TextServices.class).cls();
				return ReturnCode.SUCCESS;
			}
		});
		// The Sub is only added to the program once it has an implementation.
		program.addSub(sub);
		
		// color statement
		final Parameter arg = new Parameter("colorName", TYPES.INTEGER_TYPE);
		final Sub colorSub = new Sub("COLOR", arg);
		colorSub.implement(new AbstractSub(colorSub)
		{			
			private static final long serialVersionUID = 770401467731574186L;

			@Override
			protected ReturnCode executeImpl(final RuntimeContext context) throws EvaluationException
			{
				// The argument is stored on the stack under the parameter's name, and the cast
				// relies on the value evaluating to INTEGER, as the declared INTEGER_TYPE says.
				final INTEGER c = (INTEGER)context.stack().getVariable(arg.getName()).evaluate(context);
				context.getRuntimeService(TextServices.class).color(c.intValue());
				return ReturnCode.SUCCESS;
			}
		});
		program.addSub(colorSub);
	}
}
