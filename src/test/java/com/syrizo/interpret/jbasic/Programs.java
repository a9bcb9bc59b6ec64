/*
 * Test helpers shared by the JBasic tests. compile builds a fresh QBasicConfigurator and
 * SimpleParseEnv for each call. run swaps System.out and System.in for in-memory streams while the
 * program runs on SimpleRuntimeServiceProvider, then restores them. lines builds the source and
 * the expected output in the same newline-terminated form.
 */
package com.syrizo.interpret.jbasic;

import com.syrizo.interpret.jbasic.profile.qbasic.QBasicConfigurator;
import com.syrizo.interpret.jbasic.profile.qbasic.services.simple.SimpleRuntimeServiceProvider;
import com.syrizo.interpret.parse.SimpleParseEnv;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

/**
 * Compiles and runs JBasic sources as JBasicStarter does, with the console captured.
 */
public final class Programs {

	private Programs() {}

	public static JBasicProgram compile(String source) throws Exception {
		QBasicConfigurator configurator = new QBasicConfigurator();
		SimpleParseEnv env = new SimpleParseEnv();
		JBasicScannerFactory scannerFactory = new JBasicScannerFactory(configurator, env);
		return new JBasicCompiler(configurator).compile("test", scannerFactory.createQBasicScanner(source), env);
	}

	/** Runs the program with the given standard input, and returns what it printed after its start line. */
	public static String run(JBasicProgram program, String input) {
		PrintStream out = System.out;
		InputStream in = System.in;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Auto-flush is on so every printed line is in the buffer before it is read.
		System.setOut(new PrintStream(buffer, true));
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		try {
			program.run(new SimpleRuntimeServiceProvider());
		} finally {
			System.setOut(out);
			System.setIn(in);
		}
		String printed = buffer.toString();
		// Drops everything up to and including the first newline, so "start\n42\n" becomes "42\n".
		// With no newline, indexOf gives -1 and the whole text is returned.
		return printed.substring(printed.indexOf('\n') + 1);
	}

	public static String run(String source) throws Exception {
		return run(compile(source), "");
	}

	public static String lines(String... lines) {
		// Each line ends with "\n", so lines("a", "b") is "a\nb\n", the same form println output
		// takes.
		return String.join("\n", lines) + "\n";
	}
}
