/*
 * Command-line entry point that either compiles a source file into a serialized program file or
 * loads such a file and runs it. parseOptions sets the mode flags and file names. The constructor
 * then compiles with the QBasic configurator and writes the output to the run file, and if run is
 * set it deserializes a JBasicProgram from that file and runs it with a simple runtime service
 * provider. When both modes are given, compile runs first, so the run step reads the file just
 * produced. Argument errors exit with status 1, and I/O, parse and interpretation errors exit with
 * status 2.
 */
package com.syrizo.interpret.jbasic;

import com.syrizo.interpret.jbasic.parse.InterpretException;
import com.syrizo.interpret.jbasic.profile.qbasic.QBasicConfigurator;
import com.syrizo.interpret.jbasic.profile.qbasic.services.simple.SimpleRuntimeServiceProvider;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.parse.SimpleParseEnv;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;

public class JBasicStarter {
	
	/**
	 * Starts interpreter with specified arguments
	 */
	public static void main(String[] args) {
		new JBasicStarter(args);
	}
	
	/**
	 * Print usage information to screen
	 */
	private static void printUsage(){
		System.out.println("Usage {-compile | -run} <file-name>");
	}
	
	private boolean compile = false;
	
	private boolean run = false;

	/**
	 * Holds the file named after -run, or when compiling the derived ".ser" path that output is
	 * written to.
	 */
	private String runFile = null;
	
	private String sourceFile = null;
	
	/**
	 * Initialize state from specified arguments
	 */
	public JBasicStarter(String[] args){
		try{
			parseOptions(args);
		} catch(IllegalArgumentException e){
			printUsage();
			System.exit(1);
		}
		
		if(compile){
			QBasicConfigurator qbasicConfigurator = new QBasicConfigurator();
			SimpleParseEnv env = new SimpleParseEnv();
			
			try {
				JBasicScannerFactory scannerFactory = new JBasicScannerFactory(qbasicConfigurator,  env);
				Scanner scanner = scannerFactory.createQBasicScanner(new FileReader(sourceFile));
				
				// Output is buffered in memory so the run file is only created after compile
				// returns without an exception.
				ByteArrayOutputStream compilerOutput = new ByteArrayOutputStream();
				JBasicCompiler compiler = new JBasicCompiler(qbasicConfigurator);
				compiler.compile(sourceFile, scanner, env, compilerOutput);
				
				compilerOutput.close();
				FileOutputStream fileOutput = new FileOutputStream(runFile);

				fileOutput.write(compilerOutput.toByteArray());
				fileOutput.close();
			} catch (IOException e) {
				printError(e);
			} catch (ParseException e) {
				printError(e);
			} catch (InterpretException e) {
				printError(e);
			}
		}
		
		if(run){
			try {
				// If the file holds another object type, the cast throws ClassCastException, which
				// falls into the RuntimeException branch below.
				ObjectInputStream ois = new ObjectInputStream(new FileInputStream(runFile));
				JBasicProgram program = (JBasicProgram) ois.readObject();
				ois.close();
				program.run(new SimpleRuntimeServiceProvider());
			} catch (FileNotFoundException e) {
				printError(e);
			} catch (IOException e) {
				printError(e);
			} catch (ClassNotFoundException e) {
				printError(e);
			} catch (RuntimeException e) {
				// Unlike printError, this does not exit, so the program's failure is reported with
				// status 0.
				printException(e);
			}			
		}
	}
	
	/**
	 * Parses start-up parameters of interpreter
	 */
	private void parseOptions(String[] args) throws IllegalArgumentException{
		for(int i=0; i<args.length; i++){
			String arg = args[i];
			if(arg.equals("-compile"))
				compile = true;
			else if(arg.endsWith("-run"))
				run = true;
			else if(i == args.length - 1){
				if(compile){
					sourceFile = arg;
					// Compiled program is written next to the source with ".ser" extension
					int idx = arg.lastIndexOf('.');
					if(idx < 0)
						runFile = arg + ".ser";
					else
						runFile = arg.substring(0, idx) + ".ser";
				}
				else if(run)
					runFile = arg;
			}
			else
				throw new IllegalArgumentException("File name should be last element");
		}

		if((!compile) && (!run))
			throw new IllegalArgumentException("Specify either 'compile' or 'run'");
		
		// For example, "-compile" alone sets the mode but no file and fails here.
		if((sourceFile == null) && (runFile == null))
			throw new IllegalArgumentException("Specify file name");
	}
	
	private void printException(Throwable e){
		System.out.println("Exception occured: " + e.getMessage());
		e.printStackTrace();
	}
	
	/**
	 * Exits with status 2, so a failed compile never reaches the run step.
	 */
	private void printError(Throwable e){
		System.out.println("\n=====================================================\n");
		e.printStackTrace();
		System.exit(2);
	}
}
