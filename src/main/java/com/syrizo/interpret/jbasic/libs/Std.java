/*
 * Registers random-number and clock routines in a module: the functions RND and TIMER and the sub
 * RANDOMIZE. RND and RANDOMIZE share the one Random instance owned by this library object, so
 * seeding it through RANDOMIZE fixes the sequence later RND calls return. load passes this object
 * to the static loader so the function bodies capture that shared generator.
 */
package com.syrizo.interpret.jbasic.libs;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.Function;
import com.syrizo.interpret.jbasic.lang.ModuleBuilder;
import com.syrizo.interpret.jbasic.lang.Parameter;
import com.syrizo.interpret.jbasic.lang.RedeclarationException;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.lang.Sub;
import com.syrizo.interpret.jbasic.statement.ReturnCode;
import com.syrizo.interpret.type.DOUBLE;
import com.syrizo.interpret.type.INTEGER;
import com.syrizo.interpret.type.TYPES;

import java.util.Random;

/**
 * Provides:
 * <ul>
 * <li>RND</li>
 * <li>RANDOMIZE(seed)</li>
 * <li>TIMER</li>
 * </ul>
 */
public class Std extends AbstractLibrary {
	/**
	 * Created per library object; every program loaded through the same Std instance draws from
	 * this generator.
	 */
	private Random random = new Random();

	@Override
	public void load(ModuleBuilder program) throws DeclarationException {
		loadStatic(program, this);
	}

	private static void loadStatic(ModuleBuilder program, Std std) throws RedeclarationException {
		final Function rndFn = new Function("RND", TYPES.DOUBLE_TYPE);
		final Random random = std.random;
		rndFn.implement(new AbstractFunction(rndFn) {
			private static final long serialVersionUID = 1091470126508741001L;

			@Override
			protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
				// nextDouble gives a value in the range [0, 1).
				final double rnd = random.nextDouble();
				context.stack().getVariable(rndFn.getName()).setValue(new DOUBLE(rnd));
				return ReturnCode.SUCCESS;
			}
		});
		program.addFunction(rndFn);
	
		final Parameter seedArg = new Parameter("seed", TYPES.INTEGER_TYPE);
		final Sub sub = new Sub("RANDOMIZE", seedArg);
		final Random randomizer = std.random;
		sub.implement(new AbstractSub(sub) {
			private static final long serialVersionUID = 0;

			@Override
			protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
				INTEGER s = (INTEGER) context.stack().getVariable(seedArg.getName()).evaluate(context);
				// The int seed is widened to long; calling RANDOMIZE again with the same seed
				// replays the same RND sequence.
				randomizer.setSeed(s.intValue());
				return ReturnCode.SUCCESS;
			}
		});
		program.addSub(sub);
	
		final Function timerFn = new Function("TIMER", TYPES.INTEGER_TYPE);
		timerFn.implement(new AbstractFunction(timerFn) {
			private static final long serialVersionUID = 1091470126508741001L;

			@Override
			protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
				// The cast keeps only the low 32 bits of the millisecond clock, so the value wraps
				// around and can be negative.
				final INTEGER time = new INTEGER((int)System.currentTimeMillis());
				context.stack().getVariable(timerFn.getName()).setValue(time);
				return ReturnCode.SUCCESS;
			}
		});
		program.addFunction(timerFn);
	}
}
