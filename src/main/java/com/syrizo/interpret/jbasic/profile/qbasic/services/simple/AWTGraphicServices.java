/*
 * Graphic service whose screen method accepts any number of mode arguments and ignores them.
 */
package com.syrizo.interpret.jbasic.profile.qbasic.services.simple;

import com.syrizo.interpret.jbasic.profile.qbasic.parse.GraphicServices;

public class AWTGraphicServices implements GraphicServices {

    public void screen(int... mode) {
    }

}
