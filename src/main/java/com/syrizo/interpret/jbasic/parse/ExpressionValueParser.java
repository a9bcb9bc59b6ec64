/*
 * Parses an expression and returns it as a value of the type given to the constructor, promoting
 * it when its own type differs. The constructor builds a layered grammar: terminals, either the
 * supplied base parser or a parenthesised expression, feed an arithmetic parser, which feeds
 * relational, then string, then boolean parsers. The outermost boolean layer is wired back into
 * the parenthesis parser through a delegate, so each parenthesised sub-expression re-enters the
 * full grammar. parse looks for a compatible candidate, returns it directly when its type already
 * matches, otherwise wraps it in a promoter, and throws when no promotion exists.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.expression.ParenthesisParser;
import com.syrizo.interpret.expression.RefinedValueParser;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.expression.arithmetic.ArithmeticParser;
import com.syrizo.interpret.expression.bool.SequentialBooleanEquationParser;
import com.syrizo.interpret.expression.relational.RelationalExpressionParser;
import com.syrizo.interpret.expression.string.StringParser;
import com.syrizo.interpret.parse.ChoiceParser;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.ParserDelegate;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.PromotionNotSupportedException;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.ValuePromotor;

final class ExpressionValueParser <VAL extends DATA> extends RefinedValueParser <VAL>
{
	ExpressionValueParser (final TYPE<? extends VAL> valueType)
	{
		// A null base parser is passed on as is and added to the terminal choice unchanged.
		this (valueType, null);
	}

	public ExpressionValueParser  (final TYPE<? extends VAL> valueType, final Parser<Value> baseParser)
	{
		super (valueType, null);
		final Parser<Value> arithmeticParser, relations, booleans;
		final ParserDelegate<Value> parenthesisDelegate;
		final ParenthesisParser<? extends Value> pp;
		final Parser<Value> stringParser;
		final ChoiceParser<Value> baseTerminalParser;

		// The delegate breaks a cycle: the parenthesis parser needs the boolean layer, which can
		// only be built afterwards from layers that already contain the parenthesis parser.
		parenthesisDelegate = new ParserDelegate<>();
		pp = new ParenthesisParser<> (parenthesisDelegate);

		// create basic pattern, which match terminals
		baseTerminalParser = new ChoiceParser<> ("value");
		baseTerminalParser.addParser (baseParser);		// all supported values
		baseTerminalParser.addParser (pp);				// plus parenthesized expressions

		// prepare subparsers
		arithmeticParser = new ArithmeticParser (baseTerminalParser);
		// Each layer receives the previous one as its operand parser, so terminals sit innermost
		// and the boolean parser outermost.
		relations = new RelationalExpressionParser (arithmeticParser);
		stringParser = new StringParser (relations);
		booleans = new SequentialBooleanEquationParser (stringParser);
		parenthesisDelegate.setDelegate (booleans);
		// The super constructor was given a null subparser; it is replaced here by the delegate,
		// which by now points at the boolean layer.
		super.changeSubparser (parenthesisDelegate);
	}

	@Override
	public String describe()
	{
		return "value of type "+super.getValueClass().describe();
	}

	@Override
	public Value<VAL> parse (final Scanner scanner, final ParseEnv environment) throws ParseException
	{
		final ParseException expected;
		final Value<VAL> result;
		final Value<? extends DATA> incommingCandidate;

		// Built before anything is consumed, so a type error reports the position where the
		// expression began.
		expected = scanner.expected (this);
		incommingCandidate = super.seekCompatibleMatch (scanner, environment);
		// Null means no expression starts here, which lets the caller try other alternatives; a
		// found expression of an unusable type throws instead.
		if (incommingCandidate == null) {
			return null;
		}

		// A non-null result means the candidate already has a compatible value class and needs no
		// conversion.
		result = super.castIfValueCompatible (incommingCandidate);

		if (result != null) {	// native class match
			return result;
		}

		try {
			// The raw TYPE cast is needed because the stored value class is a wildcard type that
			// the promoter signature does not accept directly.
			return ValuePromotor.createPromotor (incommingCandidate, (TYPE)super.getValueClass());
		} catch (PromotionNotSupportedException e) {
			// not promotable, reported below
		}

		// Refreshes the stack trace to this throw point, since the exception object was created at
		// the start of parse.
		expected.fillInStackTrace();
		throw expected;
	}


}
