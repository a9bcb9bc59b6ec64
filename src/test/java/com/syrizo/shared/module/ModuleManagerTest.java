/*
 * Tests ModuleManager with modules that record their start and stop events and keep the
 * DependencyCache they receive. Each module registers its single dependency during startup. The
 * tests cover start, traversal and shutdown order, a dependency loop, and the cache being unusable
 * once startup has ended, even after a failure.
 */
package com.syrizo.shared.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.syrizo.shared.util.PassiveIterator;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ModuleManagerTest {

	private final List<String> events = new ArrayList<String>();

	/**
	 * The dependency is not final, so a test can link two modules into a loop after creating them.
	 */
	private class Named implements Module {
		final String name;
		Module dependency;
		DependencyCache cache;

		Named(String name, Module dependency) {
			this.name = name;
			this.dependency = dependency;
		}

		public void startup(DependencyCache dc) {
			events.add("start " + name);
			cache = dc;
			if (dependency != null) dc.addDependency(dependency);
		}

		public void shutdown() {
			events.add("stop " + name);
		}

		public String toString() {
			return name;
		}
	}

	@Test
	public void startsTraversesAndStopsInDependencyOrder() {
		Named base = new Named("base", null);
		Named mid = new Named("mid", base);
		Named top = new Named("top", mid);
		ModuleManager manager = new ModuleManager();
		assertFalse(manager.iterator().hasNext());
		manager.start(top);
		manager.traverse(new PassiveIterator<Module>() {
			public void next(Module module) {
				if (module instanceof Named) events.add("visit " + module);
			}
		});
		manager.shutdown();
		assertEquals(List.of("start top", "start mid", "start base", "visit base", "visit mid", "visit top",
				"stop top", "stop mid", "stop base"), events);
	}

	@Test
	public void dependencyLoopThrows() {
		Named x = new Named("x", null);
		Named y = new Named("y", x);
		// This closes the loop x -> y -> x, so start has to throw DependencyException.
		x.dependency = y;
		try {
			new ModuleManager().start(x);
			fail("loop accepted");
		} catch (DependencyException e) {
			// expected
		}
	}

	@Test
	public void cacheIsRevokedOnceStartupEnds() {
		Named base = new Named("base", null);
		new ModuleManager().start(new Named("top", base));
		// base's cache comes from a startup that has already returned, so it must refuse new
		// dependencies.
		assertRevoked(base.cache);
		// This module stores its cache and then fails. The exception must reach the caller with
		// the cache already revoked.
		Named failing = new Named("failing", null) {
			public void startup(DependencyCache dc) {
				cache = dc;
				throw new IllegalStateException("broken");
			}
		};
		try {
			new ModuleManager().start(failing);
			fail("failure swallowed");
		} catch (IllegalStateException e) {
			assertRevoked(failing.cache);
		}
	}

	/**
	 * Matches the exception by simple class name, and it must be a RuntimeException.
	 */
	private void assertRevoked(DependencyCache cache) {
		try {
			cache.addDependency(new Named("late", null));
			fail("cache used after startup");
		} catch (RuntimeException e) {
			assertEquals("ObjectUnavailableException", e.getClass().getSimpleName());
		}
	}
}
