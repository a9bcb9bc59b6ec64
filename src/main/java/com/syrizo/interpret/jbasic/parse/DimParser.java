/*
 * Parses a DIM declaration: after the DIM keyword it reads a variable list and registers every
 * name with its type. At the top level each variable goes into the module builder and no statement
 * is collected. Inside any other block each variable is pushed onto the parse-time stack and also
 * turned into a LocalDimStatement that is kept for the enclosing block. Input that does not start
 * with DIM yields null, leaving it to the other statement parsers.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.RedeclarationException;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.lang.Variable;
import com.syrizo.interpret.jbasic.statement.LocalDimStatement;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

import java.util.Map;

final class DimParser extends StatementParser
{
	DimParser()
	{
		super (true);
	}

	@Override
	protected Statement parseStatement (final Scanner scanner, final ParseContext context) throws ParseException, RedeclarationException
	{
		if (scanner.matchAdvance (StatementTokens.DIM) == null) {
			return null;
		}

		// Only the TOPLEVEL block counts as global; a DIM inside any nested block, such as a FOR
		// or DO body, is local.
		final boolean globalScope = context.stack().getCurrentBlock().getType() == Stack.BlockKind.TOPLEVEL;
		final VariableListFilter vlFilter = new VLOnlyUndeclared (new VLAtLeastOne());
		final VariableListParser vlParser = new VariableListParser (context, vlFilter);
		final VariableList vlVariables = vlParser.parse (scanner, context);
		final BlockBuilder bb = new BlockBuilder (false);

		// Each entry pairs a declared name with its type; the order follows the map returned by
		// getVariables.
		for (Map.Entry<String, TYPE<? extends DATA>> entry : vlVariables.getVariables().entrySet())
		{
			if (globalScope) {
				context.moduleBuilder().addVariable (new Variable (entry.getKey(), entry.getValue()));
			} else {
				// The stack entry makes the name visible to later statements of this block while
				// parsing, and the LocalDimStatement carries the same name and type into the
				// statement tree.
				context.stack().addVariable (new Variable (entry.getKey(), entry.getValue()));
				final LocalDimStatement lds = new LocalDimStatement (entry.getKey(), entry.getValue());
				bb.addStatement (lds);
			}
		}

		// Reached even when nothing was added to the builder, as for a global DIM; what is
		// returned then is decided by BlockBuilder.
		return bb.getStatementNonNull();
	}

}
