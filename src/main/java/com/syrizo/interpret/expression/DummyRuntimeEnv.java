package com.syrizo.interpret.expression;

/** {@link RuntimeEnv} with no behavior.
 */
public class DummyRuntimeEnv implements RuntimeEnv {
    @Override
    public void log(final String message) {}
}
