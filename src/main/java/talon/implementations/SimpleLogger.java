package talon.implementations;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Calendar;

import talon.BaseComponent;
import talon.Component;
import talon.ComponentHandle;
import talon.TalonException;
import talon.components.Logger;

/**
 *
 * <pre>
 * Implementation of Logger that uses PrintStreams to output debug
 * messages to stderr, stdout, or a file.
 *
 * Properties:
 *
 *     debug        = (should we log debug messages?)
 *     file         = (central log output)
 *     stdout       = (should we log to stdout?)
 *     stderr       = (should we logs to stderr?)
 *     project      = (project name/log prefix, usually "PROJECT")
 *
 * </pre>
**/
public class SimpleLogger extends BaseComponent implements Component, Logger
{
    /** List of Required Property for this Component **/
    public static final String[] REQUIRED_PROPERTIES = new String[]
    {
        "project"
    };
     
    /** Log message to an Output File **/
    public static final String INIT_PROPERTY_FILE = "file";
    /** Log Debug Messages **/
    public static final String INIT_PROPERTY_DEBUG = "debug";
    /** Log Messages to StdErr **/
    public static final String INIT_PROPERTY_STDERR = "stderr";
    /** Log Messages to StdOut **/
    public static final String INIT_PROPERTY_STDOUT = "stdout";
    /** Used to name log messages **/
    public static final String INIT_PROPERTY_PROJECT = "project";
    
    /**
     * This is a one-way latch. Once it is false, file logging is never attempted again for the
     * life of this logger.
     */
    private boolean fileSafe = true;
    private String file = null;
    private PrintWriter fileOutput = null;
    
    private boolean debug = false;
    private boolean stdout = false;
    private boolean stderr = false;
    private String project = null;

    public SimpleLogger() {}
    
    /**
     * Simple constructor.
     *
     * @param handle     The ComponentHandle assoicated with this Logger instance.
     * @param debug      Whether or not to log debug messages.
     * @param stdout     Whether or not to log to stdout
     * @param stderr     Whether or not to log to stderr
     * @param project    String used to prefix messages
     */
    public SimpleLogger(ComponentHandle handle, boolean debug, boolean stdout, boolean stderr, String project)
    {
        // No init() call here; the flags come straight from the arguments, and file stays null, so
        // this form never logs to a file.
        setComponentHandle(handle);
        
        this.debug = debug;
        this.stdout = stdout;
        this.stderr = stderr;
        this.project = project;
    }
    
    /**
     * Initializes the SimpleLogger.
     *
     */
    public void init() throws TalonException
    {
        // Only "project" is required. The other keys are read below without a check and fall back
        // to whatever getBoolean and getString return for absent keys.
        getComponentHandle().getInitProperties().require (REQUIRED_PROPERTIES);

        debug = getComponentHandle().getInitProperties().getBoolean(INIT_PROPERTY_DEBUG);
        stdout = getComponentHandle().getInitProperties().getBoolean(INIT_PROPERTY_STDOUT);
        stderr = getComponentHandle().getInitProperties().getBoolean(INIT_PROPERTY_STDERR);
        file = getComponentHandle().getInitProperties().getString(INIT_PROPERTY_FILE);
        
        project = getComponentHandle().getInitProperties().getString(INIT_PROPERTY_PROJECT);
        
    }

    
    /** 
     * <pre>
     * Log a message to the appropriate place.
     *
     * @param message The message to log.
     */
    public void message(String message)
    {
        message (null, message);
    }

    /**
     * <pre>
     * Log a message to the appropriate place.
     *
     * @param source  The ComponentHandle that relates to this message or null.
     * @param message The message to log.
     * @see talon.ComponentHandle
     */
    public void message (Object source, String message)
    {
        logString (source, getLogPrefix() + " -> " + message);
    }
                            
    /** 
     * <pre>
     * Log a erroneous message to the appropriate place.
     *
     * @param message The message to log.
     */
    public void error(String message)
    {
        error (null, message);
    }

    /**
     * <pre>
     * Log a message to the appropriate place.
     *
     * @param source  The ComponentHandle that relates to this message or null.
     * @param message The message to log.
     * @see talon.ComponentHandle
     */
    public void error (Object source, String message)
    {
        logString (source, getLogPrefix() + " -> ERROR: " + message);
    }
 
    /** 
     * <pre>
     * Log a warning message to the appropriate place.
     *
     * @param message The message to log.
     */
    public void warning(String message)
    {
        warning (null, message);
    }

    /**
     * <pre>
     * Log a message to the appropriate place.
     *
     * @param source  The ComponentHandle that relates to this message or null.
     * @param message The message to log.
     * @see talon.ComponentHandle
     */
    public void warning (Object source, String message)
    {
        logString (source, getLogPrefix() + " -> WARNING: " + message);
    }

    /**
     * <pre>
     * Log a debug message to the appropriate place.
     *
     * @param message The message to log.
     */
    public void debug(String message)
    {
        debug (null, message);
    }

    /**
     * <pre>
     * Log a message to the appropriate place.
     *
     * @param source  The ComponentHandle that relates to this message or null.
     * @param message The message to log.
     * @see talon.ComponentHandle
     */
    public void debug (Object source, String message)
    {
        // Debug text is dropped here, before the prefix and date are built.
        if (debug)
        {
            logString (source, getLogPrefix() + " -> DEBUG: " + message);
        }
    }
    
    private void logString (String message)
    {
        logString (null, message);
    }
    
    /**
     * Private helper method that will output the message to the
     * configured outputs.
     *
     * @param source  The ComponentHandle that relates to this message.
     * @param message The message to log.
     * @see talon.ComponentHandle
     */
    private void logString (Object source, String message)
    {
        // With a source, its class name leads the line, for example "talon.x.Y : PROJECT [..] ->
        // msg".
        if (source != null)
        {
            message = source.getClass().getName() + " : " + message;
        }
        
        if (stdout)
        {
            System.out.println(message);
        }
    
        if (stderr)
        {
            System.err.println(message);
        }
        
        if (isFileEnabled ())
        {
            // The writer opens lazily on the first message that reaches a usable file. It opens in
            // append mode, so earlier log content is kept.
            if ( fileOutput == null )
            {
                try
                {
                    fileOutput = new PrintWriter
                    (
                        new FileWriter (file, true)
                    );
                    
                    // fileOutput is already assigned when this nested call runs, so the nested
                    // logString writes instead of reopening.
                    debug ("Logging to disk is enabled: " + file);
                }
                catch ( Throwable t )
                {
                    // The latch is cleared before error() is called. Otherwise error() would come
                    // back here and retry the failed open without end.
                    fileSafe = false;
                    
                    error (t.getMessage());
                }
            }

            if ( fileOutput != null )
            {
                fileOutput.println (message);
                // Flushing after every line keeps the file current if the process stops without
                // closing the writer.
                fileOutput.flush ();
            }
        }
    }
    
    /**
     * Private helper method that returns a formatted string used to
     * prefix every log message.
     *
     */
    private String getLogPrefix()
    {
        return project + " [" + getDate() + "]";
    }

    /**
     * The file must already exist and be writable; this logger never creates it. The check runs on
     * every logged message until it fails once.
     */
    private boolean isFileEnabled ()
    {
        if ( ! fileSafe ) return false;
        
        if ( file == null ) return false;
        
        File f = new File (file);
        
        boolean exists = f.exists();
        boolean canwrite = f.canWrite();
        
        // fileSafe is set before the error() calls below, because those calls re-enter logString
        // and isFileEnabled, and false stops the recursion.
        fileSafe = exists && canwrite;
        
        if ( ! exists )
        {
            error ("Log file does not exist: " + file);
        }
        else if ( ! canwrite )
        {
            error ("Log file can not be written to: " + file);
        }
        
        return fileSafe;
    }
    
    /**
     * Private helper method that is used to generate timestamps included in the log messages.
     *
     */    
    private String getDate()
    {
        Calendar cal = Calendar.getInstance();
        StringBuffer buff = new StringBuffer("");
        
        // Output Date & Time
        buff.append (cal.get (Calendar.MONTH) + 1);
        buff.append ("-");
        buff.append (cal.get (Calendar.DAY_OF_MONTH));
        buff.append ("-");
        buff.append (cal.get (Calendar.YEAR));
        buff.append ("-");
        buff.append (cal.get (Calendar.HOUR_OF_DAY));
        buff.append (".");

        int minute = cal.get (Calendar.MINUTE);
        
        // Only minutes are zero-padded, so minute 5 prints "05", while seconds and milliseconds
        // print unpadded.
        if ( minute < 10 ) buff.append (0);
        
        buff.append (minute);
        buff.append (".");
        buff.append (cal.get (Calendar.SECOND));
        buff.append (".");
        buff.append (cal.get (Calendar.MILLISECOND ));
        
        return buff.toString();
    }
    
    /**
     * <pre>
     * Log a message to the appropriate place.
     *
     * @param t The Throwable to log as an error.
     */
    public void error (Throwable t)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream ();
        
        // The stack trace is captured as text so it goes through the same outputs as any other
        // message.
        t.printStackTrace (new PrintStream (baos));
        
        message (baos.toString());
    }
    
}
