/*
 * Splits text from a Reader into tokens line by line, keeping the current line, its 1-based number
 * and a 0-based column in a Cursor that also renders error positions. Each advance moves the
 * column past the last lexeme and then tries a longest token match there. It steps over characters
 * the Skip policy accepts and reads more lines until a token is found or input runs out, and in
 * the latter case it terminates the scanner.
 */
package com.syrizo.interpret.parse;

import com.syrizo.interpret.token.Token;
import com.syrizo.interpret.token.TokenContainer;
import com.syrizo.shared.Description;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;

public final class LineScanner extends Scanner {
	
	/**
	 * Holds the current line with its trailing "\n", the line count and the column; clone
	 * snapshots these for error messages, with hint holding the token text found there.
	 */
	private class Cursor implements Description {

		String input = "";
		int line;
		int offset;
		String hint;

		public Cursor() {super();}
		
		private Cursor(int offset, int line, String input) {
			this.offset = offset;
			this.line = line;
			this.input = input;
		}
		
		public Description clone() {
			final Cursor cursor = new Cursor(offset, line, input);
			// This looks at the live scanner position; at or past the line end matchToken returns
			// "eol" for every token, so the hint becomes "eol".
			final Token token = findTokenAtCurrentPosition();
			if(token != null) {
				cursor.hint = matchToken(token);
			}
			return cursor;
		}



		public String describe() {
			String hint = this.hint;
			
			if(hint == null && offset < input.length()) {
				hint = String.valueOf(input.charAt(offset));
			}
			
			final String res;
			if(hint == null) {
				res = "At end of input, column " + offset + ", line " + line;
			} else res = "At '" + hint + "', column " + offset + ", line " + line;
			
			// highlight offending character
			
			final char[] shift = new char[offset];
			
			// Keeps whitespace such as tabs and turns other characters into spaces so the caret
			// lines up; for "a\tb\n" at column 2 the shift is " \t" and "^" sits under b.
			for(int i=0; i<shift.length; i++) {
				char c = input.charAt(i);
				if(Character.isWhitespace(c)) {
					shift[i] = c;
				} else {
					shift[i] = ' ';
				}
			}
			
			return "\n" + input + new String(shift) + "^" + "\n" +  res;
			
			
		}
		
		
	}
	
	/**
	 * Characters skipped before the current token; cleared only when scanning starts on an
	 * unfinished line, so it may hold skips from several lines.
	 */
	private StringBuilder lastSkip = new StringBuilder();
	private final Cursor position = new Cursor();
	private final BufferedReader reader;
	private final Skip skipPolicy;

	public LineScanner(ParseEnv env, Skip skipPolicy, TokenContainer tokens, Reader reader) {
		super(env, tokens);
		this.skipPolicy = skipPolicy;
		this.reader = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
		

		// Reads the first line eagerly, so construction can throw UncheckedIOException and, when
		// any line exists, line is 1.
		nextLine();
	}
	
	public LineScanner(ParseEnv env, Skip skipPolicy, TokenContainer tokens, String input) {
		this(env, skipPolicy, tokens, new StringReader(input));
	}
	
	public LineScanner(ParseEnv env, TokenContainer tokens, Reader reader) {
		this(env, new WhitespaceSkip(), tokens, reader);
	}
	
	public LineScanner(ParseEnv env, TokenContainer tokens, String input) {
		this(env, new WhitespaceSkip(), tokens, new StringReader(input));
	}
	
	public Token advance() throws ParseException {
		if(this.getLastLexeme() == null) return null; // end
		
		// Consumes the previous token; BEGIN_LEXEME's empty text adds nothing.
		this.position.offset += this.getLastLexeme().getLex().length();
		
		do {
			if (this.position.offset < this.position.input.length()) {
				this.lastSkip.delete(0, lastSkip.length());
				do {
					// Tokens are tried before the skip policy, so a token that matches a skippable
					// character such as the appended "\n" wins.
					if (this.matchNextToken()) {
						return this.getLastLexeme().getToken();
					} else {

						char nextChar = this.position.input.charAt(this.position.offset);
						if (this.skipPolicy.skip(nextChar)) {
							this.lastSkip.append(nextChar);
							this.position.offset++;
						} else
							throw parseFailure("Unknown token");
					}
				} while (this.position.offset < this.position.input.length() || nextLine());
				terminate();
				return null;
			}
		}while(nextLine());
		this.terminate();
		return null;

	}

	@Override
	protected Description getCurrentPositionDescription() {
		return this.position.clone();
	}

	@Override
	public String getLastSkips() {
		return this.lastSkip.toString();
	}

	@Override
	protected String matchToken(Token token) {
		if (this.position.offset >= this.position.input.length()) {
			return "eol";
		} else
			return token.match(this.position.input, this.position.offset);
	}
	
	private boolean nextLine() {
		try {
			final String in = this.reader.readLine();
			boolean next = (in != null);
			if(next) {
				this.position.offset = 0;
				this.position.line++;
				// readLine drops the terminator; putting "\n" back lets tokens match line ends and
				// puts describe's caret on its own line.
				this.position.input = in + "\n";
			}
			return next;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	
	public String toString() {
		return reader.toString();
	}
}
