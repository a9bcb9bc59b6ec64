/*
 * Provides the QBasic dialect's language settings as a lazily created, synchronized singleton,
 * which QBasicConfigurator.getLangConstants returns.
 */
package com.syrizo.interpret.jbasic.profile.qbasic;

import com.syrizo.interpret.jbasic.profile.LangConstants;

public class QBasicConstants implements LangConstants
{
  private static QBasicConstants instance = null;
  /**
   * Returns the shared instance, creating it on first use.
   */
  public static synchronized QBasicConstants getInstance()
  {
    if (instance == null) {
      instance = new QBasicConstants();
    }
    return instance;
  }
	@Override
	public boolean isParenthesisRequiredForCallableArgs() {
		return false;
	}
}
