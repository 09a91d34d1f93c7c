package talon.implementations;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.Vector;

import talon.ComponentHandle;
import talon.TalonException;
import talon.util.BasePropertyManager;

public class FilePropertyManager extends BasePropertyManager
{
    public static final String[] REQUIRED_PROPERTIES = new String[]
    {
        "project"
    };
     
    public static final String INIT_PROPERTY_PROJECT = "project";
    
    private String propertyFilename = null;
    
    /**
     *  Default constructor provided for talon xml support
     */
    public FilePropertyManager() {}
    
    /**
     * Constructor that instantiates the PropertyManager from a Properties file.
     *
     *  @param handle a ComponentHandle
     *  @param project String name used to locate the property file
     *  @exception talon.TalonException If no property file is found or it can not be loaded.
     *
     */
    public FilePropertyManager(ComponentHandle handle, String project)
        throws TalonException
    {
        // The handle must be set before anything else, because the project name and init() both
        // reach the init properties through it.
        setComponentHandle(handle);

        // The project goes into the init properties rather than a field, so the require() check in
        // init() passes and init() reads it the same way as when built from xml.
        handle.getInitProperties().setProperty(INIT_PROPERTY_PROJECT, project);
        
        init();
    }
    
    /**
     *  Initializes the <code>PropertyManager</code>.
     *  <p>
     *  The name of the property file is the &lt;project&gt; value + ".properties".  The candidate locations are
     * checked in the following order and the last one that exists is loaded:
     *
     * <ul>
     *  <li>the file named by the &lt;PROJECT&gt;_PROPERTIES system property</li>
     *  <li>&lt;user.home&gt;/</li>
     *  <li>&lt;java.home&gt;/</li>
     *  <li>/etc/</li>
     * </ul>
     *
     *  @exception talon.TalonException
     */
    public void init() throws TalonException
    {
        // Fails early if "project" is missing; getFileLocations would otherwise dereference a null
        // project name.
        getComponentHandle().getInitProperties().require (REQUIRED_PROPERTIES);

        /*
         *  Get the list of possible property file locations to try.
         */
        String[] files = getFileLocations(getComponentHandle().getInitProperties().getString(INIT_PROPERTY_PROJECT));
        // Stays null unless at least one candidate exists; that null is what triggers the "Unable
        // to find" error below.
        String file = null;
        
        /*
         *  Go through the list of locations chosing the last one available
         */
        for ( int i = 0; i < files.length; i++)
        {
            File f = new File (files[i]);

            // There is no break, so a later existing location overrides an earlier one. If both
            // the home file and /etc/<project>.properties exist, the /etc file is loaded.
            if ( f.exists() )
            {
                file = files[i];
            }
        }
        
        /*
         * If we could not find a possible property file to use then thrown an error
         */
        if (file == null)
        {
            throw new TalonException ("Unable to find a property file to use.");
        }
        
        // This is set before loading, so it names the chosen file even when loading it fails
        // below.
        propertyFilename = file;
        
        /*
         *  Finally load the Properties file and hand it to setProperties.
         */
        try
        {
            Properties properties = new Properties();
            FileInputStream in = new FileInputStream(file);
            try
            {
                properties.load(in);
            }
            finally
            {
                in.close();
            }

            setProperties (properties);
        }
        catch ( Exception e )
        {
            // Only the message survives in the TalonException, so the stack trace is printed here
            // before it is lost.
            e.printStackTrace ();
            throw new TalonException (e.getMessage());
        }
    }
    
    /**
     *  Helper function for generating a String[] with the possible locations of a propertyfile.
     *
     * @param project String used to determine the names of the property files to look for.
     * @return String[]
     */
    private String[] getFileLocations (String project)
    {
        // The order of addElement calls below is the search order that init() depends on. Example:
        // project "shop" checks system property SHOP_PROPERTIES, then <user.home>/shop.properties,
        // then <java.home>/shop.properties, then /etc/shop.properties.
        Vector v = new Vector();
        
        /*
         * Look in the system properties for a PROJECT_PROPERTIES variable
         * and try to read that property file.
         */
        String user_path = System.getProperty(project.toUpperCase() + "_PROPERTIES");
        
        // The system property adds a candidate only when it is set, so the list has three or four
        // entries.
        if (user_path != null )
        {
            v.addElement(user_path);
        }
        
        /*
         *  Put <user-home>/<project>.properties
         */
        v.addElement (System.getProperty("user.home") + File.separator + project + ".properties");
        
        /*
         *  Put <java-home>/<project>.properties
         */
        v.addElement (System.getProperty("java.home") + File.separator + project + ".properties");
       
        /*
        *  Put /etc/<project>.properties
        */
       v.addElement ("/etc/" + project + ".properties");
       
       /*
        * Copy Vector into a String[] and return it.
        */
       String[] strings = new String[v.size()];
       
       v.copyInto(strings);
       
       return strings;
    }
    
    /**
     * Returns the filename that was successfully loaded into the PropertyMananger.
     * @return String
     */
    public String getPropertyFilename()
    {
        return propertyFilename;
    }
    
}
