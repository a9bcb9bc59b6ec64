/*
 * Provides the parsing routines shared by statement parsers, all bound to one ParseContext. It
 * covers values, constants, variable access with array and struct qualifiers, call arguments,
 * statement blocks and type declarations. Values come from an ExpressionValueParser over a
 * ChoiceParser of operand parsers. Constants use the same parser with only the context's type
 * parser as operand and are evaluated at once. Each require* method wraps its parse* counterpart
 * and turns a null result into a scanner "expected" exception.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.expression.DummyRuntimeEnv;
import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.Parameter;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.UndeclaredIdentifierException;
import com.syrizo.interpret.jbasic.lang.Variable;
import com.syrizo.interpret.jbasic.lang.VariableAccessor;
import com.syrizo.interpret.jbasic.lang.VariableLookup;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ChoiceParser;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.token.StandardTokens;
import com.syrizo.interpret.type.ARRAY_TYPE;
import com.syrizo.interpret.type.ArrayQualifier;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.INTEGER;
import com.syrizo.interpret.type.IndexRange;
import com.syrizo.interpret.type.Qualifier;
import com.syrizo.interpret.type.STRUCT_TYPE;
import com.syrizo.interpret.type.StructQualifier;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.TYPES;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public final class ParsingHelper {

	private final ParseContext context;

	public ParsingHelper(ParseContext context) {
		this.context = context;
	}

	/**
	 * Returns null without consuming anything when no "(" follows. The first index is optional; if
	 * it is present, exactly one index per dimension is required, separated by commas. For a
	 * two-dimensional array "(i, j)" gives two indexes, while "(i)" fails at the required comma.
	 */
	public ArrayQualifier parseArrayQualifier(Scanner scanner, ARRAY_TYPE<? extends DATA> arType, Qualifier previous) throws ParseException {
		if(scanner.matchAdvance(StandardTokens.LP) == null) return null;

		List<Value<INTEGER>> indexList = new ArrayList<Value<INTEGER>>();

		Value<INTEGER> index = parseValue(scanner, TYPES.INTEGER_TYPE);
		if(index != null) {
			indexList.add(index);
			// Starts at 1 because the first index has already been parsed.
			for(int i = 1; i < arType.getDimensions().size(); ++i) {
				scanner.required(StandardTokens.COMMA);
				indexList.add(requireValue(scanner, TYPES.INTEGER_TYPE));
			}
		}

		scanner.required(StandardTokens.RP);

		// Empty "()" is consumed but yields no qualifier.
		if(indexList.isEmpty()) return null;

		return new ArrayQualifier(arType, indexList, previous);
	}

	public <T extends DATA> T parseConstantValue(Scanner scanner, TYPE<T> type) throws ParseException {
		// Unlike parseValue, the only operand parser offered is the context's type parser, so
		// function, constant and variable operand parsers are not offered.
		ChoiceParser<Value> valueParser = new ChoiceParser<Value>();
		valueParser.addParser(context.typeParser());
		ExpressionValueParser<T> expressionValueParser = new ExpressionValueParser<T>(type, valueParser);

		Value<T> value = expressionValueParser.parse(scanner, context);
		if(value == null) {
			return null;
		}

		// The expression is evaluated during parsing against a DummyRuntimeEnv, and an evaluation
		// failure is reported as a parse failure.
		RuntimeEnv env = new DummyRuntimeEnv();
		try {
			return value.evaluate(env);
		} catch(EvaluationException e) {
			throw scanner.parseFailure(e);
		}
	}

	/**
	 * Builds a linked chain in which each qualifier points to its predecessor and the last one is
	 * returned. For an array of structs, "a(1).x" gives an ArrayQualifier followed by a
	 * StructQualifier whose previous is the array qualifier. The result is null if no qualifier
	 * follows.
	 */
	public Qualifier parseQualifiers(Scanner scanner, TYPE<? extends DATA> typeFound) throws ParseException {
		Qualifier currentQualifier = null;
		TYPE currentType = typeFound;

		while(currentType.isQualifiable()) {
			Qualifier nextQualifier = null;
			if(currentType instanceof ARRAY_TYPE) {
				ARRAY_TYPE<? extends DATA> arType = (ARRAY_TYPE<? extends DATA>) currentType;
				nextQualifier = parseArrayQualifier(scanner, arType, currentQualifier);
			} else if(currentType instanceof STRUCT_TYPE) {
				// struct
				nextQualifier = parseStructQualifier(scanner, (STRUCT_TYPE)currentType, currentQualifier);
			} else {
				// Qualifiable types other than arrays and structs are not supported.
				throw new InternalError("not implemented for type "+currentType);
			}

			if(nextQualifier == null) return currentQualifier;

			currentQualifier = nextQualifier;
			// The next iteration qualifies the type this qualifier yields.
			currentType = currentQualifier.getQualifiedType();
		}

		return currentQualifier;
	}

	private Qualifier parseStructQualifier(Scanner scanner, STRUCT_TYPE structType, Qualifier previous) throws ParseException {
		// Returns null when no "." follows; the field name must exist in the struct, or an
		// "expected" failure is thrown.
		if(scanner.matchAdvance(StandardTokens.DOT) == null) return null;
		String fieldName = scanner.required(SyntaxTokens.IDENTIFIER);

		if(structType.getFieldType(fieldName) == null) {
		    throw scanner.expected("Qualifier for "+structType.describe());
		}

		return new StructQualifier(structType, fieldName, previous);
	}

	/**
	 * A fresh operand chain is built on each call; the result is null when no expression of the
	 * requested type can be parsed.
	 */
	public <T extends DATA> Value<T> parseValue(Scanner scanner, TYPE<T> requestedType) throws ParseException {
		ChoiceParser<Value> valueParser = new ChoiceParser<Value>();
		valueParser.addParser(new FunctionValueParser(context));
		valueParser.addParser(new ConstantValueParser(context));
		valueParser.addParser(new VariableParser(context));
		valueParser.addParser(context.typeParser());
		ExpressionValueParser<T> expressionValueParser = new ExpressionValueParser<T>(requestedType, valueParser);

		return expressionValueParser.parse(scanner, context);
	}

	public VariableAccessor parseVariableAccess(Scanner scanner, String identifier, TYPE<? extends DATA> defaultType) throws ParseException,
			DeclarationException {
		VariableLookup lookup = VariableLookup.createLookup(context, identifier, defaultType);
		TYPE<? extends DATA> valueType = lookup.getValueType();

		Qualifier qualifiers = null;
		// Qualifiers are parsed only for qualifiable types, so the accessor's qualifier may be
		// null.
		if(valueType.isQualifiable()) {
			qualifiers = context.parseHelper().parseQualifiers(scanner, valueType);
		}
		return new VariableAccessor(lookup, qualifiers);
	}

	public <T extends DATA> T requireConstantValue(Scanner scanner, TYPE<T> type) throws ParseException {
		T constantValue = parseConstantValue(scanner, type);
		if(constantValue == null) {
			throw scanner.expected(type);
		}
		return constantValue;
	}

	public List<Value<? extends DATA>> requireParameterValueList(Scanner scanner, Collection<Parameter> parameters, boolean subCall)
			throws ParseException {
		boolean parenthesisRequired;

		// The language constant forces parentheses. Otherwise a SUB call never uses them, and a
		// function call uses them only when it has parameters: "f(a, b)" but "s a, b".
		if(context.getLangConstants().isParenthesisRequiredForCallableArgs()) {
			parenthesisRequired = true;
		} else if(subCall) {
			parenthesisRequired = false; // SUB call
		} else {
			parenthesisRequired = parameters.size() > 0; // invoke function
		}

		if(parenthesisRequired) {
			scanner.required(StandardTokens.LP);
		} else {
			parenthesisRequired = false;
		}

		LinkedList<Value<? extends DATA>> arguments = new LinkedList<Value<? extends DATA>>();

		// count is the 1-based position of the current parameter, so a comma is required after
		// every argument except the last; with three parameters, commas follow the first and
		// second.
		int count = 1;
		for(Parameter param : parameters) {
			Value<? extends DATA> argument = requireValue(scanner, param.getType());
			if(count++ < parameters.size()) {
				scanner.required(StandardTokens.COMMA);
			}
			arguments.add(argument);
		}
		if(parenthesisRequired) scanner.required(StandardTokens.RP);

		return arguments;

	}

	/**
	 * Parses statements into one block until one is an instance of until; that terminating
	 * statement is also added to the block before it is returned.
	 */
	public Statement requireStatementBlock(Scanner scanner, Class<? extends Statement> until) throws ParseException {
		BlockBuilder blockBody = new BlockBuilder(true);

		Statement next;
		do {
			next = context.statementParser().parse(scanner, context);

			blockBody.addStatement(next);

			if(until.isInstance(next)) {
				return blockBody.getStatementNonNull();
			}

			// A null at end of input reports an unexpected end of file; a null elsewhere ends the
			// loop and reports a missing statement.
			if(next == null && scanner.end()) {
				throw scanner.expected("Unexpected end of file");
			}

		} while(next != null);

		throw scanner.expected("statement");
	}

	private TYPE<? extends DATA> requireType(Scanner scanner) throws ParseException {
		// The type name is resolved through the module builder, and an undeclared name becomes a
		// parse failure carrying its message.
		String typeName = scanner.required(SyntaxTokens.IDENTIFIER, "type");

        TYPE<? extends DATA> type;
        
        try {
			type = context.moduleBuilder().getType(typeName);
		} catch (UndeclaredIdentifierException e) {
			throw scanner.parseFailure(e.getMessage());
		}
        if(type == null) throw scanner.expected("type");

        return type;
	}

	/**
	 * Accepts an optional "(dimensions)" followed by an optional "AS type". Each dimension is
	 * "high", meaning 0 to high, or "low TO high". For example "(3, 1 TO 5)" gives the ranges 0..3
	 * and 1..5. Only the first dimension may be omitted: "()" adds a single IndexRange() and then
	 * requires ")".
	 */
	public TYPE<? extends DATA> requireTypeDeclaration(Scanner scanner) throws ParseException {
        List<IndexRange> dimensions = null;

        if(scanner.matchAdvance(StandardTokens.LP) != null) {
        	int low = 0;
        	int high = 0;

        	// array
        	dimensions = new ArrayList<IndexRange>();
        	do {
        		if(dimensions.size() > 0) {
            		high = requireConstantValue(scanner, TYPES.INTEGER_TYPE).intValue();
            	} else {
            		INTEGER ihigh = parseConstantValue(scanner, TYPES.INTEGER_TYPE);
            		if(ihigh == null) {
            			dimensions.add(new IndexRange());
            			break;
            		}
                	high = ihigh.intValue();
            	}
                low = 0;

        		if(scanner.matchAdvance(StatementTokens.TO) != null) {
        			// The number before TO becomes the lower bound.
        			low = high;
            		high = requireConstantValue(scanner, TYPES.INTEGER_TYPE).intValue();
            	}
                dimensions.add(new IndexRange(low, high));
            } while(scanner.matchAdvance(StandardTokens.COMMA) != null);
        	scanner.required(StandardTokens.RP);
        }
        
        TYPE<? extends DATA> variableType;

        if(scanner.matchAdvance(StatementTokens.AS) != null) {
        	variableType = requireType(scanner);
        } else {
        	variableType = Variable.DEFAULT_TYPE;
        }
        
        if(dimensions == null) return variableType;
        
        // The declared or default type becomes the element type of the array.
        return new ARRAY_TYPE<DATA>(dimensions, variableType);
        
	}

	public <T extends DATA> Value<T> requireValue(Scanner scanner, TYPE<T> requestedType) throws ParseException {
        Value<T> value = parseValue(scanner, requestedType);
        if(value == null) {
            throw scanner.expected(requestedType);
        }
        return value;
	}
}
