/*
 * Tests the event publishers. Listeners write into one shared list, and the tests compare the
 * sorted list, since the order of delivery between listeners is not checked. MonoPublisher serves
 * one interface, while MultiPublisher routes each call only to listeners of the interface that was
 * cast. Further checks cover proxies as set members and how ImmutableList removes an element.
 */
package com.syrizo.shared.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrizo.shared.util.ImmutableList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class PublisherTest {

	public interface Greeting {
		void greet(String who);
	}

	public interface Farewell {
		void bye(String who);
	}

	/**
	 * JUnit 4 creates a new test instance for each test method, so each test starts with an empty
	 * list.
	 */
	private final List<String> heard = new ArrayList<String>();

	private Greeting greeting(final String name) {
		return new Greeting() {
			public void greet(String who) { heard.add(name + " greets " + who); }
		};
	}

	@Test
	public void monoPublisherReachesEachListenerUntilRemoved() {
		MonoPublisher<Greeting> publisher = new MonoPublisher<Greeting>(Greeting.class);
		Greeting a = greeting("a");
		publisher.add(a);
		publisher.add(greeting("b"));
		publisher.cast().greet("x");
		publisher.remove(a);
		publisher.cast().greet("y");
		publisher.removeAll();
		// After removeAll, cast() still returns a proxy, and the call reaches no listener.
		publisher.cast().greet("z");
		heard.sort(null);
		assertEquals(List.of("a greets x", "b greets x", "b greets y"), heard);
	}

	@Test
	public void multiPublisherReachesOnlyListenersOfTheInterface() {
		MultiPublisher publisher = new MultiPublisher();
		Greeting a = greeting("a");
		publisher.add(a);
		publisher.add(greeting("b"));
		publisher.add(new Farewell() {
			public void bye(String who) { heard.add("bye " + who); }
		});
		publisher.cast(Greeting.class).greet("x");
		// The Farewell listener hears only this call, and the Greeting listeners do not.
		publisher.cast(Farewell.class).bye("y");
		publisher.remove(a);
		publisher.cast(Greeting.class).greet("z");
		heard.sort(null);
		assertEquals(List.of("a greets x", "b greets x", "b greets z", "bye y"), heard);
	}

	@Test
	public void castProxiesAnswerObjectMethods() {
		MonoPublisher<Greeting> mono = new MonoPublisher<Greeting>(Greeting.class);
		MultiPublisher multi = new MultiPublisher();
		// Results of new cast() calls must be found in the set, so the proxies have to answer
		// hashCode and equals consistently.
		Set<Object> proxies = new HashSet<Object>(List.of(mono.cast(), multi.cast(Greeting.class)));
		assertTrue(proxies.contains(mono.cast()) && proxies.contains(multi.cast(Greeting.class)));
	}

	@Test
	public void listenerListKeepsItsOrderOnRemove() {
		// Each node is built in front of the previous one, so the list reads a, b, c. Removing "c"
		// must leave a, b in the same order.
		ImmutableList<String> list = new ImmutableList<String>(new ImmutableList<String>(new ImmutableList<String>(null, "c"), "b"), "a");
		list.remove("c").traverse(heard::add);
		assertEquals(List.of("a", "b"), heard);
	}
}
