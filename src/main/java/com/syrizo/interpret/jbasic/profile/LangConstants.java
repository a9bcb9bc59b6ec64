/*
 * Language profile setting for whether callable arguments must be parenthesized.
 */
package com.syrizo.interpret.jbasic.profile;

public interface LangConstants {
    boolean isParenthesisRequiredForCallableArgs();
}
