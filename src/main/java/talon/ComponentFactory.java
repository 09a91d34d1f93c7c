package talon;

import java.util.Hashtable;

import talon.components.Logger;
import talon.components.PropertyManager;
import talon.implementations.SimplePropertyManager;

/**
 * ComponentFactory acts as a singleton container that contains instances of the TALON
 * default architectural components including the Logger and PropertyManager. ComponentFactory
 * management methods will check {@link talon.HandleManager} to determine if there's a {@link
 * talon.ComponentHandle} that has been registered
 * @see HandleManager
 * @see ComponentHandle
 */
public class ComponentFactory{
	public static final String LIFETIME_SINGLETON = "singleton";
	public static final String LIFETIME_DEMAND = "demand";
	/**
	 * Singleton lookups compare handles by identity, so this exact object is the key. Initializer
	 * stores the logger under it with putSingleton.
	 */
	public static final ComponentHandle TALON_DEFAULT_LOGGER = new ComponentHandle()
		.setName("TALON_DEFAULT_LOGGER")
		.setInterface("talon.components.Logger")
		.setImplementation("talon.implementations.SimpleLogger")
		.setInitProperties(new SimplePropertyManager().setProperty("project", "talon"))
		.setLifetime(LIFETIME_SINGLETON);
	public static final ComponentHandle TALON_DEFAULT_PROPERTY_MANAGER = new ComponentHandle()
		.setName("TALON_DEFAULT_PROPERTY_MANAGER")
		.setInterface("talon.components.PropertyManager")
		.setImplementation("talon.implementations.SimplePropertyManager")
		.setInitProperties(new SimplePropertyManager().setProperty("project", "talon"))
		.setLifetime(LIFETIME_SINGLETON);
	/**
	 * Interface-only handles: name, implementation and lifetime stay null.
	 */
	public static final ComponentHandle LOGGER_INTERFACE_KEY = new ComponentHandle("talon.components.Logger");
	public static final ComponentHandle PROPERTY_MANAGER_INTERFACE_KEY = new ComponentHandle("talon.components.PropertyManager");
	
	/** map of singleton instances, handle->component instance */
	private static Hashtable singletons = new Hashtable();
	/** A Logger */
	private static Logger logger = null;
                     
	/**
	 * Access an instance of a component, using the default "demand" lifetime.
	 * Class specified will be added to ComponentHandle as implementation.
	 * If a Talon Logger is not yet attached, the {@link ComponentFactory#logger} property
	 * will first be initialized. See {@link Logger}
     * @see #getInstance(talon.ComponentHandle)
     * @param clazz Implementation class to be used for the component instance
     * @throws TalonException See {@link #getInstance(talon.ComponentHandle)}
     * @return An instance of the desired component
	 */
	public static Component getInstance(Class clazz) throws TalonException {
		return getInstance(clazz.getName());
	}
	
	/**
	 * Access an instance of a component, using the default "demand" lifetime.
	 * If a Talon Logger is not yet attached, the {@link ComponentFactory#logger} property
	 * will first be initialized. See {@link Logger}.
     * @see #getInstance(talon.ComponentHandle)
     * @param implementation Implementation class to be used for the component instance
     * @throws TalonException See {@link #getInstance(talon.ComponentHandle)}
     * @return An instance of the desired component
	 */
	public static Component getInstance(String implementation) throws TalonException {
		// Lifetime is set explicitly so the null-lifetime default in getInstance is not needed
		// here.
		return getInstance(new ComponentHandle()
			.setImplementation(implementation)
			.setLifetime(ComponentFactory.LIFETIME_DEMAND));
	}
       
	/**
	 * Access an instance of a desired component according to the parameters 
	 * specified in the ComponentHandle. Instantiation order of operations is loosely defined as follows:
	 * 1. If HandleManager already contains a ComponentHandle registered under the same
	 * 		name or implementation as the one passed in, all missing properties
	 * 		(name, interface, implementation and initProperties) are taken from it.
	 * 2. Determine implementation from ComponentHandle.getImplementation().
	 * 3. Create the component according to its lifetime ("demand" if none is set).
	 * @param handle Description of required Component.
	 */
	public static Component getInstance(ComponentHandle handle) throws TalonException {
		/** make sure Talon architecture has been initialized */
		Initializer.init();//make sure all configurations are loaded
		
		// Writes into the caller's handle, so a reused handle keeps "demand" afterwards.
		if (handle.getLifetime() == null){
			handle.setLifetime(LIFETIME_DEMAND);
		}
		
		// The name registry is consulted first. Since constrain only fills null fields, values
		// from the named handle win. An implementation filled in here also becomes the key for the
		// next lookup. Example: a handle with only a name gets its implementation from byName,
		// then byImplementation fills what is still null. The interface registry is never
		// consulted.
		constrain(handle.getName(), handle, HandleManager.getNameRegistry());
		constrain(handle.getImplementation(), handle, HandleManager.getImplementationRegistry());
		
		// Neither the caller nor either registry gave a class name.
		if (handle.getImplementation() == null){
			throw new TalonException("Unable to determine implementation classname.");
		}
		
		String lifetime = handle.getLifetime();
		
		// Exact, case-sensitive match; any other lifetime string throws below.
		if (lifetime.equals(ComponentFactory.LIFETIME_DEMAND)){
			return getDemandBasedInstance(handle);
		}else if (lifetime.equals(ComponentFactory.LIFETIME_SINGLETON)){
			return getSingletonBasedInstance(handle);
		}else{
			throw new TalonException("Do not know how to create " + handle.toString());
		}
	}

	/**
	 * If a handle exists in the registry, fill missing values of src from the registry handle.
  	 */
	private static void constrain(final String registryKey, final ComponentHandle src, final PropertyManager registry){
		// A null key skips the lookup, leaving src unchanged.
		if (registryKey != null && registry.containsKey(registryKey)){
			constrain(src, (ComponentHandle)registry.getProperty(registryKey));
		}
	}
	
	/** Finds missing properties in <code>src</code> from <code>constraints</code>.
	 * (Name, interface, implementation and initProperties.) Basically we allow the user to supply 
	 * some information and by default use information found in the HandleManager.
	 * A property of <code>constraints</code> is used only if it is not <code>null</code>
	 * and the property in <code>src</code> has a <code>null</code> value
	 * (initProperties: if <code>src</code> has none).
	 * It is <code>src</code> that gets modified. */
	private static void constrain(ComponentHandle src, final ComponentHandle constraints){
		if (constraints.getName() != null && src.getName() == null){
			src.setName(constraints.getName());
		}
		if (constraints.getInterface() != null && src.getInterface() == null){
			src.setInterface(constraints.getInterface());
		}
		if (constraints.getImplementation() != null && src.getImplementation() == null){
			src.setImplementation(constraints.getImplementation());
		}
		// Whole-set replacement, not a merge. src then shares the registry handle's
		// PropertyManager, so changes through one show in the other. Relies on the logger
		// installed by Initializer.
		if (src.getInitProperties().size() == 0 && constraints.getInitProperties().size() != 0){
			logger.debug("Handle provided doesn't have any properties.");
			src.setInitProperties(constraints.getInitProperties());
		}
	}
	
	/**
	 * Creates a new instance every time a Component is requested.
     * @param handle Description of required Component.
     * @throws TalonException Regarding instantiation/initialization
     * @return An instance of the desired component
	 */
	private static Component getDemandBasedInstance(final ComponentHandle handle) throws TalonException {
		return instantiateComponent(handle);
	}
       
	/**
	 * Creates the Component described by <code>handle</code> if one does not exist and places 
	 * that Component into a table so that it can be obtained using getSingletonBasedInstance again
	 * in the future. Instantiation is from instantiateComponent.
     * @param handle Description of required Component.
     * @throws TalonException Regarding instantiation/initialization
     * @return An instance of the desired component
	 */
	private static Component getSingletonBasedInstance(final ComponentHandle handle) throws TalonException {
		// ComponentHandle does not override equals or hashCode. A hit needs the very same handle
		// object; an equal-looking new handle creates another instance.
		Component singleton = (Component)singletons.get(handle);
               
	        if (singleton == null){
			singleton = instantiateComponent(handle);
			putSingleton(handle, singleton);
		}
		
		return singleton;
	}
       
	/**
	 * The handle is attached before init so init can read it and its init properties. Any failure
	 * is wrapped in TalonException, including init's own.
	 */
	private static Component instantiateComponent(final ComponentHandle handle) throws TalonException{
               
		try{
			Class cls = Class.forName(handle.getImplementation());
			Component component = (Component)cls.newInstance();
			component.setComponentHandle(handle);
			component.init();
			return component;
		} catch (Throwable e) {
			throw new TalonException(e);
		}
	}
       
	/**
	 * Package-private so Initializer can preload instances. An existing entry for the same handle
	 * is replaced.
	 */
	static void putSingleton(final ComponentHandle handle, final Component component){
		singletons.put(handle, component);
	}

	/**
	 * Null until Initializer.init has reached setLogger.
	 */
	public static Logger getLogger(){
		return logger;
	}

	public static void setLogger(Logger logger){
		ComponentFactory.logger = logger;
	}

}
