/*
 * Declares a single screen operation taking any number of int arguments.
 */
package com.syrizo.interpret.jbasic.profile.qbasic.parse;

public interface GraphicServices
{
  void screen(int... args);
}
