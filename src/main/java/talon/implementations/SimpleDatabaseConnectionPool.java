package talon.implementations;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import talon.BaseComponent;
import talon.Component;
import talon.TalonException;
import talon.components.DatabaseConnectionPool;
import talon.components.Logger;
import talon.components.PropertyManager;

/**
 * 
 * Talon Documentation:
 *
 * Implements a simple connection pool holding a single JDBC Connection.
 * 
**/
public class SimpleDatabaseConnectionPool extends BaseComponent implements Component,
                                                                           DatabaseConnectionPool
{
    /**
     * These init property keys are also listed in REQUIRED_PROPERTIES, so init() rejects a handle
     * missing any of them before connecting.
     */
    public static final String JDBC_URL = "jdbc_url";
    public static final String JDBC_DRIVER = "jdbc_driver";
    public static final String JDBC_USER = "jdbc_user";
    public static final String JDBC_PASS = "jdbc_pass";
    
    public static final String[] REQUIRED_PROPERTIES = new String[]
    {
        JDBC_URL,
        JDBC_DRIVER,
        JDBC_USER,
        JDBC_PASS
    };

    /**
     * There is one shared connection for every caller. It is null until init() succeeds.
     */
    private Connection connection = null;
    
    /**
     * Initializes the ConnectionPool object using the init properties of its ComponentHandle,
     * which must include values for:
     *
     * <pre>
     * jdbc_url       = "..."
     * jdbc_driver    = "..."
     * jdbc_user      = "DATABASE-USERNAME"
     * jdbc_pass      = "..."
     * </pre>
     *
     * @see talon.TalonException
     */
    public void init() throws TalonException
    {
        // This runs first so the getString calls below never see a missing key.
        getComponentHandle().getInitProperties().require (REQUIRED_PROPERTIES);
        
        /*
         * Get some required properties that will be used.
         */
        PropertyManager props = getComponentHandle().getInitProperties();
        
        String url = props.getString (JDBC_URL);
        String driver = props.getString (JDBC_DRIVER);
        String username = props.getString (JDBC_USER);
        String password = props.getString (JDBC_PASS);
        
        /*
         * Get a reference to our Logger
         */
        Logger logger = getLogger ();
        
        /*
         * First thing to do is make sure we can instantiate the JDBC
         * driver by name.
         */
        try
        {
            logger.message ("Instantiating JDBC driver...");
            
            // Loading the driver class lets it register itself with DriverManager before
            // getConnection is called.
            Class.forName (driver);
        }
        catch ( Throwable t )
        {
            // Throwable is caught because class loading can fail with errors as well as
            // ClassNotFoundException, and all of them surface as a TalonException.
            throw new TalonException (t);
        }
        
        /*
         * Connect to the datbase.
         */
        logger.message ("Connecting... to: " + url);
        
        logger.debug (this, "jdbc_user == " + username);
        // The password is never written out; only the user name appears in debug output.
        logger.debug (this, "jdbc_pass == ********");
        
        try
        {
            connection = DriverManager.getConnection
            (
                url,
                username,
                password
            );
        }
        catch ( SQLException e )
        {
            // The SQL state and vendor error code are folded into the message, because the wrapped
            // exception's message alone often lacks them.
            TalonException exception = new TalonException (e);
            
            exception.setMessage ("message: " + e.getMessage () + ", " +
                                  "state: " + e.getSQLState () + ", " +
                                  "errorCode: " + e.getErrorCode ());
            
            throw exception;
        }
    }
    
    /**
     * Returns the single Connection this pool manages.
     *
     * @return The one and only Connection this pool manages.
     * @see talon.components.DatabaseConnectionPool
     */
    public synchronized Connection getConnection ()
    {
        // Every caller gets the same Connection object; the pool never creates another one or
        // hands out a separate one.
        return connection;
    }
    
    /**
     * This method don't do anything.
     *
     * @param connection Connection to return to the connection pool.
     * @see talon.components.DatabaseConnectionPool
     */
    public synchronized void releaseConnection (Connection connection)
    {
        // The single shared connection stays open; nothing to release.
    }
    
}
