/*
 * Checks how TalonException wraps causes: getReason returns the wrapped exception, the cause's
 * message shows in getMessage, wrapping a TalonException reuses its reason, and one without a
 * cause reports itself as its reason.
 */
package talon;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class TalonExceptionTest {

	@Test
	void wrappingKeepsTheCauseAndCollapsesToANestedReason() {
		IOException cause = new IOException("disk full");
		TalonException wrapped = new TalonException(cause);
		assertSame(cause, wrapped.getReason());
		assertTrue(wrapped.getMessage().contains("disk full"));

		assertSame(cause, new TalonException(wrapped).getReason());
		TalonException plain = new TalonException("plain");
		assertSame(plain, new TalonException(plain).getReason());
	}
}
