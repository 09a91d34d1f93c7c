package talon;

import java.util.Enumeration;

import talon.components.Logger;
import talon.components.PropertyManager;
import talon.implementations.FilePropertyManager;
import talon.implementations.SimpleLogger;

/**
 * Initializer is used to initialize a Talon Runtime. It creates a default
 * PropertyManager from the project's property file, creates a SimpleLogger configured
 * by those properties and registers ComponentHandles for all deployed components.
 * <br><br><b>NOTE:</B>Instantiates a Logger singleton and a PropertyManager singleton.
 * <br><br><b>NOTE:</b>This class represents and facilitates a key process of the
 * framework.  {@link talon.Initializer#init()} is called on the first framework access, thus 
 * fixing the normal Talon Runtime configuration.  
  */
public class Initializer {
	public static final String TALON_LOG_DEBUG_KEY = "talon.log.debug";
	public static final String TALON_LOG_STDOUT_KEY = "talon.log.stdout";
	public static final String TALON_LOG_STDERR_KEY = "talon.log.stderr";
	public static final String TALON_PROJECT_KEY = "talon.project";
	/** Only do Initialization once. */
	private static boolean initialized = false;
	/** Are we in the process of Initializing? */
	private static boolean working = false;
                 
	/**
	* Initialize our own components (using Java syntax) and our components as 
	* described by the deployment properties.
	* <br><br><b>NOTE:</B>This method is the long straight essence of framework initialization.
	* This method is the fundamenatal place that the framework reads in default deployment 
	* properties using a FilePropertyManager, and then uses them to create appropriate 
	* ComponentHandles and registers them with the HandleManager to preload its catalog.
	*/
	public static synchronized void init(){
		// working is set before any work, so a nested call returns immediately instead of
		// recursing. Synchronized, so a second thread waits for the first run to finish. working
		// is never cleared, so after a failed attempt later calls also return without retrying.
		if (!Initializer.shouldInitialize()){
			return;
		}else{
			Initializer.working = true;
		}
		
		try{
			/** Get Project name from System.properties. */
			String project = System.getProperty(Initializer.TALON_PROJECT_KEY);
			
			/** Default project name is "talon". */
			if (project == null){
				// Defaults to "talon" when the talon.project system property is unset.
				project = "talon";
			}

			/** set up the default PropertyManager fileInterface */
			FilePropertyManager fileInterface = new FilePropertyManager(
				ComponentFactory.TALON_DEFAULT_PROPERTY_MANAGER, project);
			
			// Registered under the constant handle object, so getInstance with that same handle
			// returns this instance.
			ComponentFactory.putSingleton(ComponentFactory.TALON_DEFAULT_PROPERTY_MANAGER, 
				fileInterface);
			
			/** 
			* Now set up the Logger and its place in the singleton space:
			*/
			Logger logger = new SimpleLogger(ComponentFactory.TALON_DEFAULT_LOGGER, 
				fileInterface.getBoolean(Initializer.TALON_LOG_DEBUG_KEY),
				fileInterface.getBoolean(Initializer.TALON_LOG_STDOUT_KEY),
				fileInterface.getBoolean(Initializer.TALON_LOG_STDERR_KEY), 
				fileInterface.getString(Initializer.TALON_PROJECT_KEY));

			// Must come before any handle registration, since HandleManager and constrain read the
			// logger from ComponentFactory.
			ComponentFactory.setLogger(logger);//Logger hook in Factory.

			ComponentFactory.putSingleton(ComponentFactory.TALON_DEFAULT_LOGGER, logger);
                               
			logger.message("Talon initialized via file " 
				+ fileInterface.getPropertyFilename());
			logger.message(fileInterface.toString());
                               
			/** Logging's live...*/
			logger.message(logger.toString());
                               
			logger.message("Creating handles for all deployed components...");
			PropertyManager deploy = null;
                              
			int i = 0;
			String groupName = null;
			// Indices are scanned from 0 and stop at the first missing group. Example: with groups
			// 0, 1 and 3, group 3 is never read.
			while ((deploy = fileInterface.getGroup(groupName = "talon.component." + i)) != null){
				logger.debug("Building properties for: " + groupName);
				ComponentHandle handle = new ComponentHandle();
				handle.setName(deploy.getString(ComponentHandle.DEPLOY_PROPERTY_NAME));
				handle.setInterface(deploy.getString(ComponentHandle.DEPLOY_PROPERTY_INTERFACE));
				handle.setImplementation(deploy.getString(ComponentHandle.DEPLOY_PROPERTY_IMPLEMENTATION));
				handle.setLifetime(deploy.getString(ComponentHandle.DEPLOY_PROPERTY_LIFETIME));
				handle.setDescription(deploy.getString(ComponentHandle.DEPLOY_PROPERTY_DESCRIPTION));
                                       
				String key = null;
				String value = null;
				Enumeration keys = deploy.getKeys();
				// Every key in the group, including the talon_* deployment keys, becomes an init
				// property.
				while (keys.hasMoreElements()){
					key = (String)keys.nextElement();
                               
					value = deploy.getString(key);
					logger.debug("\t" + key + " = " + value);
					handle.getInitProperties().setProperty(key, value);
				}
                               
				// toString computes and caches the type reference now, before registration.
				logger.message(handle.toString());
                               
				// A duplicate throws, skipping the rest of the groups. initialized stays false,
				// and handles registered earlier remain.
				HandleManager.registerComponentHandle(handle);
                                                          
				i++;
			}
			Initializer.initialized = true;
		} catch (Throwable e) {
			// No logger may exist yet, so the trace goes to standard error.
			e.printStackTrace();//Talon uninitialized: nothing to log using.
		}
	}
                       
	/**
	 * Have we already Inititalized.
	 */
	public static boolean isInitialized(){
		return initialized;
	}
       
	/**
	 * Is Talon working on Initialization?
	 */
	public static boolean isWorking(){
		return working;
	}

	public static boolean shouldInitialize(){
		return !isWorking() && !isInitialized();
	}
}
