/*
 * Builds SimpleDatabaseConnectionPool through ComponentFactory with jdbc_url, jdbc_driver,
 * jdbc_user and jdbc_pass init properties against an in-memory H2 database, runs a query on a
 * pooled connection, and checks that each kind of setup failure reaches the caller as a
 * TalonException whose reason is the pool's own exception.
 */
package talon.implementations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;

import talon.ComponentFactory;
import talon.ComponentHandle;
import talon.TalonException;
import talon.components.DatabaseConnectionPool;
import talon.components.PropertyManager;
import talon.components.exceptions.RequiredPropertyException;

class SimpleDatabaseConnectionPoolTest {

	private static ComponentHandle handle(PropertyManager init) {
		return new ComponentHandle("talon.components.DatabaseConnectionPool",
			SimpleDatabaseConnectionPool.class.getName(), init);
	}

	private static ComponentHandle handle(String url, String driver) {
		return handle(new SimplePropertyManager().setProperty("jdbc_url", url).setProperty("jdbc_driver", driver)
			.setProperty("jdbc_user", "sa").setProperty("jdbc_pass", ""));
	}

	/**
	 * Unwraps the TalonException to the cause thrown while the pool was created.
	 */
	private static Throwable reason(ComponentHandle handle) {
		return assertThrows(TalonException.class, () -> ComponentFactory.getInstance(handle)).getReason();
	}

	@Test
	void getConnectionRunsAQuery() throws Exception {
		DatabaseConnectionPool pool = (DatabaseConnectionPool)ComponentFactory.getInstance(
			handle("jdbc:h2:mem:pooltest", "org.h2.Driver"));
		Connection connection = pool.getConnection();
		// "SELECT 1 + 1" needs no table, so the in-memory database can stay empty.
		ResultSet result = connection.createStatement().executeQuery("SELECT 1 + 1");
		result.next();
		assertEquals(2, result.getInt(1));
		// The connection goes back through releaseConnection rather than being closed here.
		pool.releaseConnection(connection);
	}

	@Test
	void failuresCarryThePoolsOwnCause() {
		// With only jdbc_url set the reason is RequiredPropertyException, an unknown driver class
		// gives ClassNotFoundException, and an H2 URL with an unknown setting gives SQLException.
		assertInstanceOf(RequiredPropertyException.class,
			reason(handle(new SimplePropertyManager().setProperty("jdbc_url", "jdbc:h2:mem:pooltest"))));
		assertInstanceOf(ClassNotFoundException.class, reason(handle("jdbc:h2:mem:pooltest", "no.such.Driver")));
		assertInstanceOf(SQLException.class, reason(handle("jdbc:h2:mem:pooltest;NO_SUCH_SETTING=1", "org.h2.Driver")));
	}
}
