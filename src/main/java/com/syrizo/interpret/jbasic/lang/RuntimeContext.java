/*
 * Execution environment for a module. It owns a runtime variable stack that uses the module's
 * case-sensitivity setting, and it hands out runtime services from a wrapped provider, caching
 * each one by class. log finds a text service and calls its log method by reflection.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.jbasic.profile.RuntimeServiceProvider;
import com.syrizo.interpret.jbasic.profile.qbasic.parse.TextServices;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class RuntimeContext extends RuntimeServiceProvider<EvaluationException> implements RuntimeEnv {
	private final Module                                      module;
	private final RuntimeServiceProvider<? extends Throwable> serviceProvider;
	/**
	 * Cache of the services already obtained, keyed by the requested class; no entry is ever
	 * removed.
	 */
	private Map<Class, Object>                                servicesMap = new HashMap<Class, Object>();
	private final RuntimeStack                                stack;
	
	public RuntimeContext(RuntimeServiceProvider<? extends Throwable> rsp, Module module) {
		this.serviceProvider = rsp;
		this.module          = module;
		this.stack           = new RuntimeStack(module.identifiersCaseSensitive());
	}
	
	@Override
	public synchronized <S> S getRuntimeService(Class<S> serviceClass) throws EvaluationException {
		if (servicesMap.containsKey(serviceClass)) {
			return (S) servicesMap.get(serviceClass);
		} else {
			try {
				S result = serviceProvider.getRuntimeService(serviceClass);
				if (result != null) {
					servicesMap.put(serviceClass, result);
					return result;
				} else {
					throw new EvaluationException("Runtime service " + serviceClass + " could not be instantiated");
				}
			} catch(Throwable e) {
				throw new EvaluationException("Runtime service " + serviceClass + " could not be instantiated", e);
			}
		}
	}
	
	/**
	 * Exceptions from the service lookup or from the reflective call are swallowed, so when no
	 * text service is available the message is simply dropped.
	 */
	public void log(String message) {
	    // TODO change method from reflection to common interface
		try {
			Object logSrv  = getRuntimeService(TextServices.class.getName());
			Method logMth  = logSrv.getClass().getMethod("log", String.class);
			logMth.invoke(logSrv, message);
		} catch (EvaluationException rtSrvX) {
			// don't worry, a log is optional
		} catch (Exception reflectionX) {
			// don't worry, a log is optional
		}
	}
	
	public Module module() {
		return this.module;
	}
	
	public RuntimeStack stack() {
		return this.stack;
	}
}
