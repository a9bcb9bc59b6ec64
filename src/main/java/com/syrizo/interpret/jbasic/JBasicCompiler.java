/*
 * Turns source text from a Scanner into a runnable JBasicProgram and can write that program out
 * with Java serialization. The three-argument compile prepares a module builder from the
 * configurator and wraps it in a fresh ParseContext. It then parses the body through the private
 * compile and builds the module around that body. The stream overload calls it and then serializes
 * the result.
 */
package com.syrizo.interpret.jbasic;

import com.syrizo.interpret.jbasic.lang.ModuleBuilder;
import com.syrizo.interpret.jbasic.lang.ModuleFactory;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.parse.BlockBuilder;
import com.syrizo.interpret.jbasic.parse.InterpretException;
import com.syrizo.interpret.jbasic.profile.Configurator;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public final class JBasicCompiler {
	private final Configurator configurator;
	
	public JBasicCompiler(Configurator configurator) {
		this.configurator = configurator;
	}
	
	private Statement compile(String name, Scanner scanner, ParseContext context) throws ParseException {
		context.log("Parsing " + name);
		
		// Parsing happens inside a top-level frame, and the matching popFrame runs only when the
		// loop ends normally.
		context.stack().new Frame("MAIN-PARSING", Stack.BlockKind.TOPLEVEL);
		BlockBuilder block = new BlockBuilder(false);
		while(true) {
			// The top-level parser returns null when no statement starts here; that ends the loop,
			// and any input still left is reported as a parse error.
			Statement statement = context.topLevelParser().parse(scanner, context);
			if(statement != null) block.addStatement(statement);
			else {
				if(!scanner.end()) throw scanner.expected(context.topLevelParser());
				break;
			}
		}
		context.stack().popFrame();
		return block.getStatementNonNull();
	}

	public void compile(String name, Scanner scanner, ParseEnv env, OutputStream output) throws IOException, ParseException, InterpretException {
		JBasicProgram program = compile(name, scanner, env);
		
		env.log("Serializing " + name);
		ObjectOutputStream oos;
		// An existing ObjectOutputStream is reused so that no second stream header is written into
		// it.
		if(output instanceof ObjectOutputStream)
			oos = (ObjectOutputStream) output;
		else
			oos = new ObjectOutputStream(output);
		oos.writeObject(program);
	}
	
	public JBasicProgram compile(String name, Scanner scanner, ParseEnv env) throws ParseException, InterpretException{
		ModuleBuilder moduleBuilder = ModuleFactory.prepareModuleBuilder(name, configurator);
		ParseContext context = new ParseContext(moduleBuilder, env, configurator);
		Statement body = compile(name, scanner, context);
		return new JBasicProgram(moduleBuilder.buildModule(body));
	}
}
