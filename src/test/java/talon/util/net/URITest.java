/*
 * Checks URI parsing and equality: the scheme is the text before the colon, or null without one;
 * equal text gives equal URIs with matching hash codes, so a HashSet keeps one, but an anonymous
 * subclass with the same text is not equal.
 */
package talon.util.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashSet;

import org.junit.jupiter.api.Test;

class URITest {

	@Test
	void schemeAndEquality() {
		assertEquals("talon-type-reference", new URI("talon-type-reference:///component/x").getScheme());
		assertNull(new URI("no-scheme").getScheme());
		assertEquals(new URI("a:b"), new URI("a:b"));
		assertNotEquals(new URI("a:b"), new URI("a:c"));
		assertNotEquals(new URI("a:b"), new URI("a:b") {});
		HashSet set = new HashSet();
		set.add(new URI("a:b"));
		set.add(new URI("a:b"));
		assertEquals(1, set.size());
	}
}
