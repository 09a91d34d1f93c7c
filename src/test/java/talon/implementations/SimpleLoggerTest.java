/*
 * Drives SimpleLogger through ComponentFactory with init properties chosen per test and reads what
 * it writes to System.out, System.err or a file. Before each test Initializer.init runs and both
 * standard streams are swapped for in-memory buffers; restore puts the originals back so later
 * tests print normally. The tests cover which stream stdout and stderr select, the project and
 * timestamp prefix, debug gating, appending only to an existing file, and the stack trace from
 * error.
 */
package talon.implementations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talon.ComponentFactory;
import talon.ComponentHandle;
import talon.Initializer;
import talon.TalonException;
import talon.components.Logger;
import talon.components.PropertyManager;

class SimpleLoggerTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	private PrintStream systemOut;
	private PrintStream systemErr;

	@BeforeEach
	void capture() {
		Initializer.init();
		systemOut = System.out;
		systemErr = System.err;
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
	}

	@AfterEach
	void restore() {
		System.setOut(systemOut);
		System.setErr(systemErr);
	}

	/** A SimpleLogger created through the factory with the given init properties, as key, value pairs. */
	private static Logger logger(String... keysAndValues) throws TalonException {
		// "project" is always set because SimpleLogger requires it; the pairs are applied after
		// it, and an odd count fails with ArrayIndexOutOfBoundsException on the missing value.
		PropertyManager init = new SimplePropertyManager().setProperty("project", "logtest");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			init.setProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		return (Logger)ComponentFactory.getInstance(
			new ComponentHandle("talon.components.Logger", SimpleLogger.class.getName(), init));
	}

	@Test
	void stderrAndStdoutEachDecideTheirOwnStream() throws Exception {
		// No lifetime is set, so each call builds a new logger with its own settings.
		logger("stderr", "true").message("to-err");
		// The hour is read before and after logging so a message written across an hour boundary
		// still matches one of the two.
		int before = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		logger("stdout", "true").message("to-out");
		int after = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

		assertTrue(err.toString().contains("to-err"));
		assertFalse(out.toString().contains("to-err"));
		assertTrue(out.toString().contains("to-out"));
		assertFalse(err.toString().contains("to-out"));

		// The prefix reads "logtest [month-day-year-hour.minute.second.millis]".
		String date = out.toString().substring(out.toString().indexOf("logtest [") + 9);
		int hour = Integer.parseInt(date.split("-")[3].split("\\.")[0]);
		assertTrue(hour == before || hour == after, "hour of day " + before + ", logged " + hour);
	}

	@Test
	void debugLinesOnlyWithDebugTrue() throws Exception {
		// Without debug=true this logger prints nothing for debug.
		logger("stdout", "true").debug("quiet");
		logger("stdout", "true", "debug", "true").debug("loud");
		assertFalse(out.toString().contains("quiet"));
		assertTrue(out.toString().contains("DEBUG: loud"));
	}

	@Test
	void linesAreAppendedOnlyToAnExistingFile(@TempDir Path dir) throws Exception {
		// The file already holds one line, so a successful append leaves exactly two.
		Path file = Files.writeString(dir.resolve("log.txt"), "before\n");
		Path missing = dir.resolve("missing.txt");
		logger("file", file.toString()).message("in-file");
		logger("file", missing.toString()).message("nowhere");

		List lines = Files.readAllLines(file);
		assertEquals(2, lines.size());
		assertEquals("before", lines.get(0));
		assertTrue(((String)lines.get(1)).endsWith("-> in-file"));
		// A path that does not exist is not created, so that message is written nowhere.
		assertFalse(Files.exists(missing));
	}

	@Test
	void errorLogsTheStackTrace() throws Exception {
		((SimpleLogger)logger("stdout", "true")).error(new IllegalStateException("boom"));
		assertTrue(out.toString().contains("java.lang.IllegalStateException: boom"));
		// The trace includes this test's frame because the exception was created here.
		assertTrue(out.toString().contains("at " + SimpleLoggerTest.class.getName()));
	}
}
