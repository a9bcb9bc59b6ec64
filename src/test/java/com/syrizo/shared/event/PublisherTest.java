package com.syrizo.shared.event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class PublisherTest {

	public interface Greeting {
		void greet(String who);
	}

	public interface Farewell {
		void bye(String who);
	}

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
		publisher.cast(Farewell.class).bye("y");
		publisher.remove(a);
		publisher.cast(Greeting.class).greet("z");
		heard.sort(null);
		assertEquals(List.of("a greets x", "b greets x", "b greets z", "bye y"), heard);
	}
}
