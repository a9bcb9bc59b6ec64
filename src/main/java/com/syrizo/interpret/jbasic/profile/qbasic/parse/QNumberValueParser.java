/*
 * Turns numeric literals into INTEGER or DOUBLE values. It first tries the integer pattern, which
 * covers decimal and &H hexadecimal, then the fractional pattern, and returns null when neither
 * matches. Each branch strips the prefix and suffix markers before handing the text to the
 * standard Java parse methods.
 */
package com.syrizo.interpret.jbasic.profile.qbasic.parse;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.token.RegexToken;
import com.syrizo.interpret.type.DOUBLE;
import com.syrizo.interpret.type.INTEGER;
import com.syrizo.interpret.type.NUMBER;

public final class QNumberValueParser implements Parser<Value<? extends NUMBER>>
{
  /**
   * The constructor is private, so this shared instance is the only one.
   */
  public static final QNumberValueParser PARSER = new QNumberValueParser();
  /**
   * Matches a decimal literal with a fractional part and an optional '#' suffix.
   */
  public static final RegexToken QDOUBLE_TOKEN = new RegexToken("\\d*\\.\\d+#?");
  /**
   * Matches a decimal or '&H' hexadecimal integer with an optional '#' or '&' suffix.
   */
  public static final RegexToken QINTEGER_TOKEN = new RegexToken("(&H[\\dA-F]+|&?\\d+)[#&]?");

  private QNumberValueParser()
  {
  }

  public String describe()
  {
    return "number";
  }

  @Override
  public NUMBER<? extends NUMBER> parse(final Scanner scanner, final ParseEnv env) throws ParseException
  {
		String lex;
		if ((lex = scanner.matchAdvance(QINTEGER_TOKEN)) != null)
		{
      // The '&' prefix is dropped, so "&H1F" becomes "H1F" and "&12" becomes "12".
      if (lex.startsWith("&")) {
        lex = lex.substring(1);
      }
      // Only one trailing marker is removed, so "&H1F&" ends as "H1F".
      if (lex.endsWith("&") || lex.endsWith("#")) {
        lex = lex.substring(0, lex.length() - 1);
      }
      if (lex.toUpperCase().startsWith("H")) {
        // "H1F" parses "1F" in base 16, giving 31.
        return new INTEGER(Integer.parseInt(lex.substring(1), 16));
      }

			// Integer.parseInt throws NumberFormatException for text beyond the int range, such as
			// "99999999999".
			return new INTEGER(Integer.parseInt(lex));
		}
		else
		if ((lex = scanner.matchAdvance(QDOUBLE_TOKEN)) != null)
		{
      if (lex.startsWith(".")) {
        // ".5" becomes "0.5" before it is parsed.
        lex = "0" + lex;
      }
      if (lex.endsWith("#")) {
        lex = lex.substring(0, lex.length() - 1);
      }

			return new DOUBLE(Double.parseDouble(lex));
		}
		return null;
	}
}
