/*
 * Exercises ComponentFactory.getInstance through a Class, a class name and a ComponentHandle, and
 * checks lifetimes, registry lookups and failures. The second test registers a handle with
 * HandleManager after Initializer.init and then looks it up by a handle carrying only a name and
 * by the bare implementation class, so registration must come before both lookups. Failures are
 * expected as TalonException, with the underlying cause kept by getReason.
 */
package talon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import talon.components.PropertyManager;
import talon.components.exceptions.RequiredPropertyException;
import talon.implementations.FilePropertyManager;
import talon.implementations.SimpleLogger;
import talon.implementations.SimplePropertyManager;

class ComponentFactoryTest {

	@Test
	void demandCreatesEachCallAndSingletonOnce() throws Exception {
		// Looking up by Class and by class name with no lifetime set must give two different
		// objects, so without a lifetime each call creates a new component.
		assertNotSame(ComponentFactory.getInstance(SimpleLogger.class),
			ComponentFactory.getInstance(SimpleLogger.class.getName()));
		// With LIFETIME_SINGLETON the same handle must give the identical instance on both calls.
		ComponentHandle handle = new ComponentHandle().setImplementation(SimpleLogger.class)
			.setLifetime(ComponentFactory.LIFETIME_SINGLETON);
		assertSame(ComponentFactory.getInstance(handle), ComponentFactory.getInstance(handle));
	}

	@Test
	void aHandleWithOnlyANameOrImplementationGetsTheRestFromTheRegistry() throws Exception {
		Initializer.init();
		// The "cf_" prefix keeps this registration apart from those other tests make in the same
		// registry.
		HandleManager.registerComponentHandle(new ComponentHandle("cf_properties", "talon.cf.Properties",
			FilePropertyManager.class.getName(), new SimplePropertyManager().setProperty("project", "talon")));

		PropertyManager byName = (PropertyManager)ComponentFactory.getInstance(
			new ComponentHandle().setName("cf_properties"));
		PropertyManager byImplementation = (PropertyManager)ComponentFactory.getInstance(FilePropertyManager.class);

		// Both lookups must land on the registered handle: the value read here and the interface
		// copied from the registry show the name-only handle was completed from it.
		assertEquals("talon", byName.getString("talon.project"));
		assertEquals("talon.cf.Properties", byName.getComponentHandle().getInterface());
		// Looking up by implementation class alone is expected to fill in the registered name.
		assertEquals("cf_properties", byImplementation.getComponentHandle().getName());
		assertEquals("talon", byImplementation.getString("talon.project"));
	}

	@Test
	void failuresComeBackAsTalonException() {
		// A name with no registered handle leaves no implementation class, which is reported with
		// this exact message.
		assertEquals("Unable to determine implementation classname.", assertThrows(TalonException.class,
			() -> ComponentFactory.getInstance(new ComponentHandle().setName("cf_unknown"))).getMessage());
		// A handle with an unknown implementation and the lifetime "forever" fails with a message
		// starting "Do not know how to create".
		assertTrue(assertThrows(TalonException.class, () -> ComponentFactory.getInstance(
			new ComponentHandle().setImplementation("cf.Unknown").setLifetime("forever")))
			.getMessage().startsWith("Do not know how to create"));

		// A SimpleLogger without its required "project".
		TalonException e = assertThrows(TalonException.class, () -> ComponentFactory.getInstance(
			new ComponentHandle("talon.components.Logger", SimpleLogger.class.getName(),
				new SimplePropertyManager().setProperty("stdout", "true"))));
		// The RequiredPropertyException raised during init is kept as the reason, and the message
		// carries its class name and the missing key.
		assertInstanceOf(RequiredPropertyException.class, e.getReason());
		assertTrue(e.getMessage().contains(RequiredPropertyException.class.getName()));
		assertTrue(e.getMessage().endsWith("does not exist: project"));
	}
}
