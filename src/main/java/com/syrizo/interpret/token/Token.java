/*
 * Contract for lexical tokens: matching at an offset, identity comparison and shadowing checks.
 */
package com.syrizo.interpret.token;

import com.syrizo.shared.Description;

public interface Token extends Description {
    String match(String input, int offset);

    boolean isSame(Token obj);

    boolean isShadowing(Token other);
}
