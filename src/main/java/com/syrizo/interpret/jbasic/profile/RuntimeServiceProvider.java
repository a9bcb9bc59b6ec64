/*
 * Looks up runtime services by type, with an overload that first resolves a class name.
 */
package com.syrizo.interpret.jbasic.profile;

public abstract class RuntimeServiceProvider<T extends Throwable> {
    public abstract <S> S getRuntimeService(Class<S> serviceType) throws T;

    @SuppressWarnings("unchecked")
    public <S> S getRuntimeService(String implementationType) throws T {
        try {
            return (S) getRuntimeService(Class.forName(implementationType));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
