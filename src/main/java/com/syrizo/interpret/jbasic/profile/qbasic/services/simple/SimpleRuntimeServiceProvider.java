/*
 * Hands out runtime services by requested interface; each call builds a new text or graphic
 * service object, so no instance is shared between calls.
 */
package com.syrizo.interpret.jbasic.profile.qbasic.services.simple;

import com.syrizo.interpret.jbasic.profile.RuntimeServiceProvider;
import com.syrizo.interpret.jbasic.profile.qbasic.parse.GraphicServices;
import com.syrizo.interpret.jbasic.profile.qbasic.parse.TextServices;

public class SimpleRuntimeServiceProvider extends RuntimeServiceProvider<RuntimeException> {

    @SuppressWarnings("unchecked")
    public <T> T getRuntimeService(Class<T> serviceClass) {
        // Matching uses exact class equality, so a subtype or any other class yields null rather
        // than an exception.
        if (serviceClass.equals(TextServices.class))
            return (T) new SimpleTextServices();
        else if (serviceClass.equals(GraphicServices.class))
            return (T) new AWTGraphicServices();
        else
            return null;
    }
}
