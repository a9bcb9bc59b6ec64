/*
 * Tests InvocationGuard. open() returns a proxy that forwards calls to the guarded list until
 * close(), after which the proxy refuses every call. Exceptions thrown by the list itself pass
 * through unwrapped, and a guarded anonymous ArrayList subclass still works through the List
 * interface.
 */
package com.syrizo.shared.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class InvocationGuardTest {

	@Test
	public void forwardsUntilClosed() {
		List<String> list = new ArrayList<String>();
		Guard<List<String>> guard = new InvocationGuard<List<String>>(list);
		List<String> proxy = guard.open();
		proxy.add("a");
		assertEquals(List.of("a"), list);
		try {
			// The list's own IndexOutOfBoundsException reaches the caller unwrapped.
			proxy.get(5);
			fail("no exception");
		} catch (IndexOutOfBoundsException e) {
			// the guarded object's own exception
		}
		guard.close();
		try {
			// After close, the call throws ObjectUnavailableException and never reaches the list,
			// which stays ["a"].
			proxy.add("b");
			fail("call after close went through");
		} catch (ObjectUnavailableException e) {
			assertEquals(List.of("a"), list);
		}
		// The guard is built over an anonymous subclass of ArrayList and is used through List.
		List<String> inherited = new InvocationGuard<List<String>>(new ArrayList<String>() {}).open();
		inherited.add("c");
		assertEquals(List.of("c"), inherited);
	}
}
