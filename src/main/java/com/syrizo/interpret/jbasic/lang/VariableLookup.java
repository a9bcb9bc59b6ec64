package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.shared.Description;

import java.io.Serializable;

public abstract class VariableLookup implements Description, Serializable {
	public enum LookupKind {
		GLOBAL, IMPLICIT, LOCAL;
	}

	private static final long serialVersionUID = 1532031714278720392L;

	public static VariableLookup createFnReturnVarLookup(final ParseContext context, Function function) {
		TYPE<? extends DATA> type = function.getReturnType();
		final String name = function.getName();
		return createLocalLookupImpl(name, type);
	}

	/**
	 * Factory method used during parsing to construct global lookups.
	 * @throws UndeclaredIdentifierException if the name is not declared in the module
	 */
	public static VariableLookup createGlobalLookup(final ParseContext context, final String name) throws UndeclaredIdentifierException {
		TYPE<? extends DATA> type = context.moduleBuilder().getVariable(name).getValueType();
		return new VariableLookup(name, type, LookupKind.GLOBAL) {
			private static final long serialVersionUID = -982300510667537851L;

			@Override
			public Variable lookup(RuntimeContext ctx) {
				return ctx.module().getVariable(name);
			}
		};
	}

	/**
	 * Factory method used during parsing and at execution time. First, during parsing, to
	 * create the implicit variable on the parse stack.
	 * Then, during execution, to respond to the lookup, creating the variable if necessary.
	 */
	public static VariableLookup createImplicitLookup(final ParseContext context, final String name, final TYPE<? extends DATA> type) throws RedeclarationException {
		context.stack().addVariable(new Variable(name, type));
		return new VariableLookup(name, type, LookupKind.IMPLICIT) {
			private static final long serialVersionUID = -1755468449199148447L;

			@Override
			public Variable lookup(RuntimeContext ctx) {
				if(ctx.stack().getVariable(name) == null) {
					Variable var = new Variable(name, type);
					ctx.stack().addVariable(var);
					return var;
				} else {
					return ctx.stack().getVariable(name);
				}
			}
		};
	}

	/**
	 * Factory method used during parsing to construct local lookups.
	 * @throws UndeclaredIdentifierException if the name is not already declared locally
	 */
	public static VariableLookup createLocalLookup(final ParseContext context, final String name) throws UndeclaredIdentifierException {
		TYPE<? extends DATA> type = context.stack().getVariable(name).getValueType();
		return createLocalLookupImpl(name, type);
	}

	private static VariableLookup createLocalLookupImpl(final String name, TYPE<? extends DATA> type) {
		return new VariableLookup(name, type, LookupKind.LOCAL) {
			private static final long serialVersionUID = 9090607447568637311L;

			@Override
			public Variable lookup(RuntimeContext ctx) {
				return ctx.stack().getVariable(name);
			}
		};
	}

	/**
	 * Resolves an identifier to a local, global or implicit variable lookup.
	 * Undeclared variables get an implicit lookup of the default type.
	 * @throws RedeclarationException if the identifier already names something other than a variable
	 */
	public static VariableLookup createLookup(final ParseContext context, final String identifier, final TYPE<? extends DATA> defaultType)
			throws DeclarationException {
		final VariableLookup lu;
		TYPE<? extends DATA> type = defaultType;
		if(context.stack().containsVariable(identifier)) { // local
			type = context.stack().getVariable(identifier).getValueType();
			lu = createLocalLookup(context, identifier);
		} else if(context.moduleBuilder().containsVariable(identifier)) { // global
			type = context.moduleBuilder().getVariable(identifier).getValueType();
			lu = createGlobalLookup(context, identifier);
		} else if(context.identify(identifier) != null) {
			throw new RedeclarationException(identifier, context.identify(identifier));
		} else { // undeclared and not-yet-initialized variable
			lu = createImplicitLookup(context, identifier, type);
		}
		return lu;
	}

	protected final String name;

	private final LookupKind lookupKind;

	private TYPE<? extends DATA> type;

	VariableLookup(String name, TYPE<? extends DATA> type, LookupKind lookupKind) {
		this.name = name;
		this.type = type;
		this.lookupKind = lookupKind;
	}

	@Override
	public String describe() {
		return lookupKind + " " + name;
	}

	/**
	 * Return LookupKind only for easy sub-type determination.
	 * @see LookupKind
	 */
	public LookupKind getLookupKind() {
		return lookupKind;
	}

	public final String getName() {
		return name;
	}

	public TYPE<? extends DATA> getValueType() {
		return type;
	}

	/**
	 * The operation of performing the actual lookup at execution.
	 */
	public abstract Variable lookup(RuntimeContext ctx);

	@Override
	public String toString() {
		return describe();
	}
}
