/*
 * Checks HandleManager's registry: a handle registered once is found by name, interface and
 * implementation (as a name or a Class), appears with its init properties in dump, and cannot be
 * registered again under the same name. Unknown keys give NotFoundException for name and
 * implementation lookups but null for interface lookups.
 */
package talon;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import talon.implementations.SimplePropertyManager;

class HandleManagerTest {

	@Test
	void aRegisteredHandleIsFoundDumpedAndNotReplaced() throws Exception {
		Initializer.init();
		ComponentHandle handle = new ComponentHandle("hm_handle", "talon.hm.Interface",
			HandleManagerTest.class.getName(), new SimplePropertyManager().setProperty("hm_key", "hm_value"));
		HandleManager.registerComponentHandle(handle);

		// assertSame requires the registry to return the registered object itself, not a copy.
		assertSame(handle, HandleManager.byName("hm_handle"));
		assertSame(handle, HandleManager.byInterface("talon.hm.Interface"));
		assertSame(handle, HandleManager.byImplementation(HandleManagerTest.class.getName()));
		assertSame(handle, HandleManager.byImplementation(HandleManagerTest.class));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		HandleManager.dump(new PrintStream(out));
		assertTrue(out.toString().contains(handle.toString()));
		assertTrue(out.toString().contains("hm_key = hm_value"));

		// A second handle reusing "hm_handle" must fail even though it carries nothing else.
		assertThrows(TalonException.class,
			() -> HandleManager.registerComponentHandle(new ComponentHandle().setName("hm_handle")));
	}

	@Test
	void unknownKeys() throws Exception {
		assertThrows(NotFoundException.class, () -> HandleManager.byName("hm_unknown"));
		assertThrows(NotFoundException.class, () -> HandleManager.byImplementation("hm.Unknown"));
		assertNull(HandleManager.byInterface("hm.Unknown"));
	}
}
