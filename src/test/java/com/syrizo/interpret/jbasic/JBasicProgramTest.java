/*
 * End-to-end tests of the JBasic compiler and runtime. Most tests compile source text and compare
 * captured console output through Programs. Other tests serialize a compiled program and run it,
 * check where parse errors point, and check that a failing reader stops the compile. One test runs
 * a program on its own TextServices, and one starts JBasicStarter in a separate JVM.
 */
package com.syrizo.interpret.jbasic;

import static com.syrizo.interpret.jbasic.Programs.lines;
import static com.syrizo.interpret.jbasic.Programs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrizo.interpret.jbasic.profile.RuntimeServiceProvider;
import com.syrizo.interpret.jbasic.profile.qbasic.QBasicConfigurator;
import com.syrizo.interpret.jbasic.profile.qbasic.parse.TextServices;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.SimpleParseEnv;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class JBasicProgramTest {

	@Test
	public void compilesAndRuns() throws Exception {
		// ";" joins printed items with a space and "," joins them with a tab, so the expected
		// lines are "Hello World" and "1\t2".
		assertEquals(lines("Hello World", "1\t2", "3"),
				run(lines("PRINT \"Hello\"; \"World\"", "PRINT 1, 2", "PRINT 1 + 2")));
	}

	@Test
	public void runsTheSerializedProgram() throws Exception {
		QBasicConfigurator configurator = new QBasicConfigurator();
		SimpleParseEnv env = new SimpleParseEnv();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// This compile overload writes the program to the output stream. The bytes are then read
		// back with Java serialization and run with empty input, giving 6 * 7 = 42.
		new JBasicCompiler(configurator).compile("test",
				new JBasicScannerFactory(configurator, env).createQBasicScanner(lines("DIM i AS INTEGER", "i = 6", "PRINT i * 7")),
				env, output);

		ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(output.toByteArray()));
		assertEquals(lines("42"), Programs.run((JBasicProgram) input.readObject(), ""));
	}

	@Test
	public void syntaxErrorNamesLineAndColumn() throws Exception {
		try {
			Programs.compile(lines("PRINT 1", "PRINT (2 +"));
			fail("syntax error accepted");
		} catch (ParseException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("column 10, line 2: expected"));
		}
		try {
			// 3000000000 is larger than 2147483647, so the literal has to be rejected while
			// parsing and not at run time.
			Programs.compile(lines("PRINT 3000000000"));
			fail("integer out of range accepted");
		} catch (ParseException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("line 1"));
		}
	}

	@Test(expected = UncheckedIOException.class)
	public void readErrorStopsTheCompile() throws Exception {
		// Serves "PRINT 1\n" (8 characters) on the first read and throws IOException on the next.
		// The test expects compile to surface that as UncheckedIOException.
		Reader failing = new Reader() {
			boolean served;
			public int read(char[] buffer, int offset, int length) throws IOException {
				if (served) throw new IOException("read failed");
				served = true;
				"PRINT 1\n".getChars(0, 8, buffer, offset);
				return 8;
			}
			public void close() {}
		};
		QBasicConfigurator configurator = new QBasicConfigurator();
		SimpleParseEnv env = new SimpleParseEnv();
		new JBasicCompiler(configurator).compile("test", new JBasicScannerFactory(configurator, env).createQBasicScanner(failing), env);
	}

	@Test
	public void runtimeErrorIsLogged() throws Exception {
		// Division by zero in MOD ends the run: "1" is printed and the logged message mentions "by
		// zero". "2" must not follow.
		String printed = run(lines("PRINT 1", "PRINT 5 MOD 0", "PRINT 2"));
		assertTrue(printed, printed.startsWith("1\n") && printed.contains("by zero"));
		assertTrue(printed, !printed.contains("2\n"));
		// With bounds 1 TO 3, both 4 and 0 are out of range. The error shows up in the captured
		// output and is not thrown to the caller.
		assertTrue(run(lines("DIM a(1 TO 3) AS INTEGER", "a(4) = 1")).contains("Index 4 is out of bounds"));
		assertTrue(run(lines("DIM a(1 TO 3) AS INTEGER", "PRINT a(0)")).contains("Index 0 is out of bounds"));
	}

	@Test
	public void runsOnTheCallersServices() throws Exception {
		final List<String> printed = new ArrayList<String>();
		// Collects printed lines instead of writing to the console. The provider below hands it
		// out only for TextServices.class and returns null for any other service type.
		final TextServices text = new TextServices() {
			public void print(String line) { printed.add(line); }
			public void cls() {}
			public void color(int index) {}
			public String lineInput() { return ""; }
		};
		Programs.compile(lines("PRINT \"a\"; 1", "PRINT \"b\"")).run(new RuntimeServiceProvider<RuntimeException>() {
			@SuppressWarnings("unchecked")
			public <S> S getRuntimeService(Class<S> serviceType) {
				return serviceType == TextServices.class ? (S) text : null;
			}
		});
		assertEquals(List.of("a 1", "b"), printed);
	}

	@Test
	public void printsUsageWithoutFile() throws Exception {
		// Starts JBasicStarter in a new JVM with the same class path, passing "-compile" and no
		// file, with stderr merged into stdout. It expects exit code 1 and output that begins with
		// "Usage".
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"), JBasicStarter.class.getName(), "-compile")
				.redirectErrorStream(true).start();
		String printed = new String(process.getInputStream().readAllBytes());
		assertEquals(1, process.waitFor());
		assertTrue(printed, printed.startsWith("Usage"));
	}
}
