/*
 * Checks the URIs that components and handles produce: a component reference names host,
 * implementation, its Component interfaces and the instance's hash code, while a type reference
 * leaves out host and hash code. SerializableLogger adds Serializable so getInterfaces has a
 * non-Component interface to drop.
 */
package talon.references;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.Serializable;
import java.net.InetAddress;

import org.junit.jupiter.api.Test;

import talon.Component;
import talon.ComponentFactory;
import talon.ComponentHandle;
import talon.components.Logger;
import talon.implementations.SimpleLogger;

class ReferencesTest {

	static class SerializableLogger extends SimpleLogger implements Serializable {}

	@Test
	void referencesNameTheImplementationAndItsInterfaces() throws Exception {
		Component logger = ComponentFactory.getInstance(SimpleLogger.class);
		String type = "/component/talon.implementations.SimpleLogger/interface/talon.components.Logger";
		// The hash code makes the reference differ per instance, while the type reference is the
		// same for every SimpleLogger.
		assertEquals("talon-component-reference://" + InetAddress.getLocalHost().getHostName() + type
			+ "/hashcode/" + logger.hashCode(), logger.getComponentReference().toString());
		assertEquals("talon-type-reference://" + type, logger.getTypeReference().toString());
	}

	@Test
	void anUnloadableImplementationFallsBackToTheDeclaredInterface() {
		// When the implementation class cannot be loaded, the handle's declared interface fills
		// the interface part, and the host part is empty.
		assertEquals("talon-type-reference:///component/no.such.Logger/interface/talon.components.Logger",
			new ComponentHandle("talon.components.Logger", "no.such.Logger").getTypeReference().toString());
	}

	@Test
	void getInterfacesKeepsOnlyThoseExtendingComponent() {
		assertArrayEquals(new Class[]{Logger.class}, ReferenceFactory.getInterfaces(SerializableLogger.class));
	}
}
