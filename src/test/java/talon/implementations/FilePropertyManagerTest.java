/*
 * Checks where FilePropertyManager finds the file for the name "fpmtest": the path in the system
 * property FPMTEST_PROPERTIES, or fpmtest.properties under user.home. When both exist the home
 * file is loaded, and when neither exists construction fails with TalonException.
 */
package talon.implementations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talon.ComponentHandle;
import talon.TalonException;

class FilePropertyManagerTest {

	@Test
	void loadsTheLastLocationThatExists(@TempDir Path dir) throws Exception {
		Path named = Files.writeString(dir.resolve("named.properties"), "where=named\n");
		Path home = Files.createDirectory(dir.resolve("home"));
		String userHome = System.getProperty("user.home");
		// These system properties are global to the JVM, so the finally block puts user.home back
		// and clears the test's own property.
		System.setProperty("FPMTEST_PROPERTIES", named.toString());
		System.setProperty("user.home", home.toString());
		try {
			// Only the named file exists at this point, so its value is read.
			assertEquals("named", new FilePropertyManager(new ComponentHandle(), "fpmtest").getString("where"));

			Path inHome = Files.writeString(home.resolve("fpmtest.properties"), "where=home\n");
			FilePropertyManager properties = new FilePropertyManager(new ComponentHandle(), "fpmtest");
			assertEquals("home", properties.getString("where"));
			// getPropertyFilename reports the file actually loaded.
			assertEquals(inHome.toString(), properties.getPropertyFilename());
		} finally {
			System.setProperty("user.home", userHome);
			System.clearProperty("FPMTEST_PROPERTIES");
		}
	}

	@Test
	void noFileAnywhereFails() {
		assertEquals("Unable to find a property file to use.", assertThrows(TalonException.class,
			() -> new FilePropertyManager(new ComponentHandle(), "fpmnone")).getMessage());
	}
}
