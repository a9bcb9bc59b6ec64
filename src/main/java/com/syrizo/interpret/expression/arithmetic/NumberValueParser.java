package com.syrizo.interpret.expression.arithmetic;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.token.RegexToken;
import com.syrizo.interpret.type.DOUBLE;
import com.syrizo.interpret.type.INTEGER;
import com.syrizo.interpret.type.NUMBER;

/** A {@link Parser} which matches any integer value or double value.
 * A value is integer if it only contains digits. It's double as soon
 * as the value contains a digit, a dot (`.') then a digit.
 */
public final class NumberValueParser implements Parser<Value<? extends NUMBER>> {
	/** The unique instance of Number value parser.
	 */
	public static final NumberValueParser PARSER = new NumberValueParser();

	private NumberValueParser() {}

	/** Regex token matching a double. */
	public static final RegexToken DOUBLE_TOKEN = new RegexToken("\\d+\\.\\d+");
	/** Regex token matching an integer. */
    public static final RegexToken INTEGER_TOKEN = new RegexToken("\\d+");

    @Override
    public Value<? extends NUMBER> parse(final Scanner scanner, final ParseEnv env) throws ParseException {
        // The double token must be tried first; otherwise the integer token would consume "3" of
        // "3.5" and leave ".5".
        String lex = scanner.matchAdvance(DOUBLE_TOKEN);
        if (lex == null) {
            lex = scanner.matchAdvance(INTEGER_TOKEN);
            if (lex == null) {
                // Null means no number here, not an error.
                return null;
            } else {
                try {
                    // Digits beyond int range, such as "2147483648", throw NumberFormatException,
                    // which becomes a parse failure.
                    return new INTEGER(Integer.parseInt(lex));
                } catch (NumberFormatException e) {
                    throw scanner.parseFailure(e);
                }
            }
        } else {
            // Cannot fail for digits-dot-digits; a value too large becomes infinity.
            return new DOUBLE(Double.parseDouble(lex));
        }
    }

	@Override
	public String describe() {
		return "number";
	}
}
