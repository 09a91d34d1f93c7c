/*
 * Runs the talon.tests testlets in order through TestletRunner, which stops at the first
 * exception, then checks that the default logger is a singleton that ComponentFactory.getLogger
 * also returns and that a handle named "test_component" is registered with init property foo=bar.
 */
package talon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.arrowhead.testlet.TestletRunner;
import org.junit.jupiter.api.Test;

class RuntimeTest {

	@Test
	void testletsRunAgainstTheShippedFile() throws Exception {
		TestletRunner.main(new String[]{"talon.tests.Test1", "talon.tests.Test2", "talon.tests.Test3",
			"talon.tests.Test4", "talon.tests.Test7", "talon.tests.Test9"});
	}

	@Test
	void startRegistersTheDeployedGroupsAndStoresTheLogger() throws Exception {
		Component logger = ComponentFactory.getInstance(ComponentFactory.TALON_DEFAULT_LOGGER);
		assertNotNull(logger);
		assertSame(ComponentFactory.getLogger(), logger);
		assertEquals("bar", HandleManager.byName("test_component").getInitProperties().getString("foo"));
	}
}
