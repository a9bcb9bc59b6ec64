/*
 * Registers the constants PI and E and fourteen one-argument floating-point functions in a module.
 * Each function is described by a small FunctionComputer holding its name and formula.
 * createMathFunction wraps it in a Function with a single DOUBLE parameter x and a body that reads
 * x from the stack, applies the formula, and writes the result to the variable named after the
 * function. load adds the constants first, then loadImpl adds the functions in the listed order.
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
import com.syrizo.interpret.type.TYPES;

import java.io.Serializable;

/**
 * Provides:
 * <ul>
 * <li>PI</li>
 * <li>E</li>
 * <li>ASIN(x)</li>
 * <li>SIN(x)</li>
 * <li>SINH(x)</li>
 * <li>ACOS(x)</li>
 * <li>COS(x)</li>
 * <li>COSH(x)</li>
 * <li>ATAN(x)</li>
 * <li>TAN(x)</li>
 * <li>TANH(x)</li>
 * <li>LN(x)</li>
 * <li>ABS(x)</li>
 * <li>EXP(x)</li>
 * <li>SQRT(x)</li>
 * <li>SGN(x)</li>
 * </ul>
 */
public final class Maths extends AbstractLibrary {
	/**
	 * Pairs a function's name with its formula; Serializable because the function body built in
	 * createMathFunction keeps a reference to it.
	 */
	private static abstract class FunctionComputer implements Serializable {
		private static final long serialVersionUID = 1L;

		final String name;

		public FunctionComputer(String name) {
			this.name = name;
		}

		public abstract double compute(double x);
	}

	/**
	 * Builds a Function named mfn.name that takes x as DOUBLE and returns DOUBLE, with a body that
	 * bridges the interpreter's stack and the plain double formula.
	 */
	private static Function createMathFunction(final FunctionComputer mfn) {
		final Parameter arg = new Parameter("x", TYPES.DOUBLE_TYPE);
		final Function fn = new Function(mfn.name, TYPES.DOUBLE_TYPE, arg);
		fn.implement(new AbstractFunction(fn) {
			private static final long serialVersionUID = -8504940597271333707L;

			@Override
			protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
				// The argument is looked up by the parameter's name and cast to DOUBLE, matching
				// the declared parameter type.
				DOUBLE X = (DOUBLE) context.stack().getVariable(arg.getName()).evaluate(context);
				double x = X.doubleValue();
				double computed = mfn.compute(x);
				// The result is returned by assigning the variable that carries the function's own
				// name; for SQRT with x = 9 this stores DOUBLE 3.0.
				context.stack().getVariable(mfn.name).setValue(new DOUBLE(computed));
				return ReturnCode.SUCCESS;
			}
		});
		return fn;
	}

	private static void loadImpl(ModuleBuilder program) throws RedeclarationException {
		// Out-of-domain inputs follow java.lang.Math rather than raising errors: ASIN(2) and
		// ACOS(2) yield NaN.
		program.addFunction(createMathFunction(new FunctionComputer("ASIN") {
			private static final long serialVersionUID = 7493806180025521957L;

			@Override
			public double compute(double x) {
				return Math.asin(x);
			}
		}));
		program.addFunction(createMathFunction(new FunctionComputer("SIN") {
			private static final long serialVersionUID = 7360701363791056757L;

			@Override
			public double compute(double x) {
				return Math.sin(x);
			}
		}));
		program.addFunction(createMathFunction(new FunctionComputer("SINH") {
			private static final long serialVersionUID = -6910739665737927723L;

			@Override
			public double compute(double x) {
				return Math.sinh(x);
			}
		}));
		program.addFunction(createMathFunction(new FunctionComputer("ACOS") {
			private static final long serialVersionUID = 4569536840565336930L;

			@Override
			public double compute(double x) {
				return Math.acos(x);
			}
		}));
		program.addFunction(createMathFunction(new FunctionComputer("COS") {
			private static final long serialVersionUID = 7366765717927342731L;

			@Override
			public double compute(double x) {
				return Math.cos(x);
			}
		}));
		program.addFunction(createMathFunction(new FunctionComputer("COSH") {
			private static final long serialVersionUID = -6358503642248026722L;

			@Override
			public double compute(double x) {
				return Math.cosh(x);
			}
		}));
		program.addFunction(createMathFunction(new FunctionComputer("ATAN") {
			private static final long serialVersionUID = -6163533437531302302L;

			@Override
			public double compute(double x) {
				return Math.atan(x);
			}
		}));
		program.addFunction(createMathFunction(new FunctionComputer("TAN") {
			private static final long serialVersionUID = -5473426421708567626L;

			@Override
			public double compute(double x) {
				return Math.tan(x);
			}
		}));
		program.addFunction(createMathFunction(new FunctionComputer("TANH") {
			private static final long serialVersionUID = 925980524477539065L;

			@Override
			public double compute(double x) {
				return Math.tanh(x);
			}
		}));
		// LN is the natural logarithm: LN(0) gives negative infinity and LN(-1) gives NaN.
		program.addFunction(createMathFunction(new FunctionComputer("LN") {
			private static final long serialVersionUID = -2010253135554394904L;

			@Override
			public double compute(double x) {
				return Math.log(x);
			}
		}));
		program.addFunction(createMathFunction(new FunctionComputer("ABS") {
			private static final long serialVersionUID = -6142008498040942403L;

			@Override
			public double compute(double x) {
				return Math.abs(x);
			}
		}));
		program.addFunction(createMathFunction(new FunctionComputer("EXP") {
			private static final long serialVersionUID = 8593368617112451059L;

			@Override
			public double compute(double x) {
				return Math.exp(x);
			}
		}));
		// SQRT of a negative number gives NaN.
		program.addFunction(createMathFunction(new FunctionComputer("SQRT") {
			private static final long serialVersionUID = 7133075133587519122L;

			@Override
			public double compute(double x) {
				return Math.sqrt(x);
			}
		}));
		// SGN yields -1.0, 0.0 or 1.0 as a DOUBLE; a zero keeps its sign and NaN stays NaN.
		program.addFunction(createMathFunction(new FunctionComputer("SGN") {
			private static final long serialVersionUID = 5785953006537442058L;

			@Override
			public double compute(double x) {
				return Math.signum(x);
			}
		}));
	}

	@Override
	public void load(ModuleBuilder program) throws DeclarationException {
		// Constants are added before the functions, so a declaration failure here stops loading
		// before any function is registered.
		addConstant(program, "PI", new DOUBLE(Math.PI));
		addConstant(program, "E", new DOUBLE(Math.E));
		loadImpl(program);
	}
}
