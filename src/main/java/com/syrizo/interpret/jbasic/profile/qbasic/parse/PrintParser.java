/*
 * Parses a PRINT statement into a PrintStatement over one concatenated string. Items are read left
 * to right: each expression becomes a string value, each comma adds a tab and each semicolon a
 * single space. For example, PRINT "A", X; yields the parts "A", tab, X as text, space.
 */
package com.syrizo.interpret.jbasic.profile.qbasic.parse;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.expression.string.Concatenation;
import com.syrizo.interpret.expression.string.StringValueAdapter;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.parse.StatementParser;
import com.syrizo.interpret.jbasic.profile.qbasic.QBasicTokens;
import com.syrizo.interpret.jbasic.profile.qbasic.statement.PrintStatement;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.token.MultiToken;
import com.syrizo.interpret.token.StandardTokens;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.STRING;
import com.syrizo.interpret.type.TYPES;

import java.util.ArrayList;

public final class PrintParser extends StatementParser
{
	public PrintParser()
	{
		super(true);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	protected Statement parseStatement(final Scanner scanner, final ParseContext context) throws ParseException
	{
		if (scanner.matchAdvance(QBasicTokens.PRINT) == null)
		{
			return null;
		}

		final MultiToken terminators = new MultiToken(StandardTokens.COMMA, StandardTokens.SEMICOLON);
		final ArrayList<Value<STRING>> values = new ArrayList<Value<STRING>>();

		// A bare PRINT leaves the list empty; a trailing separator still adds its tab or space
		// before the end is reached.
		while (true)
		{
			if (scanner.matchAdvance(StandardTokens.COMMA) != null)
			{
				values.add(new STRING("\t"));
			}
			else if (scanner.matchAdvance(StandardTokens.SEMICOLON) != null)
			{
				values.add(new STRING(" "));
			}
			else if (super.endOfStatementReached(scanner))
			{
				break;
			}
			else
			{
				final Value<DATA> value = context.parseHelper().requireValue(scanner, TYPES.DATA_TYPE);
				// String-typed expressions are kept as they are; any other type is wrapped in
				// StringValueAdapter so the concatenation sees only STRING values.
				if (TYPES.STRING_TYPE.isAssignableFrom(value.getValueType()))
				{
					final Value<STRING> s = (Value)value;
					values.add(s);
				}
				else
				{
					values.add(new StringValueAdapter(value));
				}
				// a following separator is consumed on the next pass
				if (terminators.match(scanner) == null)
				{
					// An expression not followed by a comma or semicolon ends the item list.
					break;
				}
			}
		}

		return new PrintStatement(new Concatenation(values));
	}
}
