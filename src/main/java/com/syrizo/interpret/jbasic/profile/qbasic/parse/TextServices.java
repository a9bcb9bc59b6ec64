package com.syrizo.interpret.jbasic.profile.qbasic.parse;

public interface TextServices
{
	public void print(String text);

  public void cls();

  /**
   * @param index color index
   */
  public void color(int index);

  /**
   * Reads a line of input.
   */
  public String lineInput(); 
}
