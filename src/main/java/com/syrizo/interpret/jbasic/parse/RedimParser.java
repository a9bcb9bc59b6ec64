/*
 * Parses REDIM and a variable list whose filter is a VLAtLeastOne over a restriction to array
 * types. An existing variable, looked up first on the stack and then in the module, has its array
 * type's dimensions changed during parsing and yields a RedimStatement. An unknown name is
 * declared instead. At top level it is added to the module builder with no statement; inside a
 * block it goes onto the stack and yields a LocalDimStatement. All produced statements are
 * gathered in one BlockBuilder.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.lang.Variable;
import com.syrizo.interpret.jbasic.statement.LocalDimStatement;
import com.syrizo.interpret.jbasic.statement.RedimStatement;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.ARRAY_TYPE;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

import java.util.Map;

public final class RedimParser extends StatementParser {
	public RedimParser() {
		super(true);
	}
	
    @Override
    protected Statement parseStatement(Scanner scanner, ParseContext context)
			throws ParseException, InterpretException {
    	
    	if(scanner.matchAdvance(StatementTokens.REDIM) == null) return null;
        
    	// Whether a new name becomes a module variable or a local one depends only on the current
    	// block being top level.
    	boolean global = context.stack().getCurrentBlock().getType() == Stack.BlockKind.TOPLEVEL;
    	
        VLRestrictedType arraysOnly = new VLRestrictedType(new ARRAY_TYPE(), VLRestrictedType.Relation.SUPER_OR_EQUAL);
		VariableListFilter filter = new VLAtLeastOne(arraysOnly);
		
        VariableListParser varParser = new VariableListParser(context, filter);
        VariableList list = varParser.parse(scanner, context);
        
        BlockBuilder block = new BlockBuilder(false);
        
        for(Map.Entry<String, TYPE<? extends DATA>> entry: list.getVariables().entrySet()) {
        	Variable var = null;
        	String name =  entry.getKey();
        	// The stack is checked first, so a local variable takes precedence over a module
        	// variable with the same name.
        	if(context.stack().containsVariable(name)) {
        		var = context.stack().getVariable(name);
        	} else if(context.moduleBuilder().containsVariable(name)) {
        		var = context.moduleBuilder().getVariable(name);
        	}
        	
        	if(var != null) {
        		ARRAY_TYPE<? extends DATA> varType = (ARRAY_TYPE<? extends DATA>) var.getValueType();
        		ARRAY_TYPE<? extends DATA> newType = (ARRAY_TYPE<? extends DATA>) entry.getValue();
        		
        		// REDIM var
        		varType.redim(newType.getDimensions());
        		
        		RedimStatement redim = new RedimStatement(name, newType);
        		block.addStatement(redim);
        	} else {
        		if(global) {
            		// DIM g_name AS type
        			context.moduleBuilder().addVariable(new Variable(name, entry.getValue()));
            	} else {
            		// DIM l_name AS type
    				context.stack().addVariable(new Variable(name, entry.getValue()));
    				
    				LocalDimStatement dimAsStatement = new LocalDimStatement(name, entry.getValue());
    				block.addStatement(dimAsStatement);
            	}
        	}
        }
        
        // Returns the block built from the collected RedimStatement and LocalDimStatement entries.
        return block.getStatementNonNull();
    }
}
