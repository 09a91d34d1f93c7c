package talon.components;

import java.sql.Connection;

import talon.Component;

/**
 * A component that hands out JDBC Connections.
 * @see talon.implementations.SimpleDatabaseConnectionPool
 */
public interface DatabaseConnectionPool extends Component
{
    public Connection getConnection();

    /**
     * Gives a Connection obtained from getConnection back to the pool.
     */
    public void releaseConnection(Connection connection);
}
