/*
 * Declares QBasic graphics routines in a module as subs. The only routine declared is SCREEN,
 * whose body returns success without reading its arguments, so programs that set a screen mode
 * still run.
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
import com.syrizo.interpret.jbasic.statement.ReturnCode;
import com.syrizo.interpret.type.TYPES;

public class Graphics extends AbstractLibrary
{
	private static Graphics instance = null;

  /**
   * Returns the shared instance, creating it on first use.
   */
  public static synchronized Graphics getInstance()
  {
    if (instance == null) {
      instance = new Graphics();
    }
    return instance;
  }
	@Override
	public void load(final ModuleBuilder program) throws DeclarationException 
	{
		// Declarations are built fresh on every load, whichever Graphics instance is used.
		loadStatic(program);
	}

	private static void loadStatic(final ModuleBuilder program) throws RedeclarationException
	{
		// screen statement (accepted, but does nothing)
		final Parameter modeParam = new Parameter("mode", TYPES.INTEGER_TYPE);
		final Parameter colorParam = new Parameter("color", TYPES.INTEGER_TYPE);
		final Parameter apageParam = new Parameter("apage", TYPES.INTEGER_TYPE);
		final Parameter vpageParam = new Parameter("vpage", TYPES.INTEGER_TYPE);

		// SCREEN is declared with four INTEGER parameters in the order mode, color, apage, vpage,
		// which fixes the positional order of call arguments.
		final Sub sub = new Sub("SCREEN", modeParam, colorParam, apageParam, vpageParam);
		sub.implement(new AbstractSub(sub)
		{
			private static final long serialVersionUID = -3906963767908180552L;

			@Override
			protected ReturnCode executeImpl(final RuntimeContext context) throws EvaluationException
			{
				return ReturnCode.SUCCESS;
			}
		});
		// Adding SCREEN to a module that already declares it throws RedeclarationException, which
		// passes through load to its caller.
		program.addSub(sub);

	}

}
