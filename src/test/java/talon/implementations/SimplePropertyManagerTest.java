/*
 * Checks BasePropertyManager behaviour through SimplePropertyManager: grouping by dotted prefix,
 * reading numbered vectors, typed getters with and without defaults, require, and the rejection of
 * null keys and values in setProperty. JUnit creates a new test instance per test, so each test
 * starts with an empty manager from the field.
 */
package talon.implementations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import talon.components.PropertyManager;
import talon.components.exceptions.RequiredPropertyException;

class SimplePropertyManagerTest {

	private final SimplePropertyManager properties = new SimplePropertyManager();

	@Test
	void getGroupStripsThePrefix() {
		properties.setString("org.test.1.property", "something").setString("other", "x");
		// "org.test0.property" shares the text "org.test" but not the dot after it, so the group
		// gets one entry, not two.
		properties.setString("org.test0.property", "y");
		PropertyManager group = properties.getGroup("org.test");
		assertEquals(1, group.size());
		assertEquals("something", group.getString("1.property"));
		// A prefix that matches nothing gives null, not an empty manager.
		assertNull(properties.getGroup("none"));
	}

	@Test
	void getVectorStopsAtTheFirstMissingIndex() {
		properties.setString("v.0", "a").setString("v.1", "b").setString("v.3", "d");
		// "v.2" is missing, so reading stops there and "v.3" is never reached, giving [a, b].
		assertEquals(Arrays.asList("a", "b"), properties.getVector("v"));
	}

	@Test
	void typedGettersWithAndWithoutDefaults() {
		properties.setString("s", "v").setBoolean("b", true).setString("B", "TRUE");
		properties.setInteger("i", 3);
		properties.setLong("l", 4L);

		assertEquals("v", properties.getString("s", "def"));
		assertEquals("def", properties.getString("none", "def"));
		assertTrue(properties.getBoolean("b"));
		// The string "TRUE" also reads as true, so case is ignored; a missing key reads as false.
		assertTrue(properties.getBoolean("B"));
		assertFalse(properties.getBoolean("none"));
		assertEquals(Integer.valueOf(3), properties.getInteger("i", Integer.valueOf(7)));
		assertEquals(Integer.valueOf(7), properties.getInteger("none", Integer.valueOf(7)));
		assertEquals(Long.valueOf(4), properties.getLong("l", Long.valueOf(8)));
		assertEquals(Long.valueOf(8), properties.getLong("none", Long.valueOf(8)));
		// Without a default, a missing integer is null.
		assertNull(properties.getInteger("none"));
	}

	@Test
	void requireNamesTheFirstMissingKeyAndSetPropertyRejectsNull() {
		properties.setString("a", "1");
		assertTrue(assertThrows(RequiredPropertyException.class,
			() -> properties.require(new String[]{"a", "b", "c"})).getMessage().endsWith(": b"));
		assertThrows(IllegalArgumentException.class, () -> properties.setProperty("k", null));
		assertThrows(IllegalArgumentException.class, () -> properties.setProperty(null, "v"));
	}
}
