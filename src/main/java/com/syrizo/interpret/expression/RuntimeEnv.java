package com.syrizo.interpret.expression;

/** Environment in which {@link Value values} may be evaluated.
 *
 * @see Value#evaluate(RuntimeEnv)
 */
public interface RuntimeEnv {
    /** Log a message.
     *
     * @param message The message to be logged.
     */
    void log(String message);
}
