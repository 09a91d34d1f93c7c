package talon;

import java.io.PrintStream;
import java.util.Enumeration;

import talon.components.Logger;
import talon.components.PropertyManager;
import talon.implementations.SimplePropertyManager;

/**
 * HandleManager is a registry that contains as well as facilitates the lookup of 
 * ComponentHandles. HandleManager maintains three catalogs of ComponentHandles. These
 * registries revolve around a fundamental identification scheme common in Java: 
 * named, interface and interface-implementation naming paradigms. HandleManager 
 * contains as well as facilitates the lookup of ComponentHandles.
 * <br><br>
 * <b>Note:</B> Talon facilitates component instantiation from a preloaded or deployed
 * Talon architecture. For this reason, ComponentHandle registration into HandleManager is a
 * fundamental concern of the framework initialization facilities:
 *  {@link Initializer#init()}.
 * <br><br>
 * HandleManager is also a component itself.
 * <br><br>
 * @see ComponentHandle
 * @see ComponentFactory#getInstance(talon.ComponentHandle)
 * @see Initializer#init()
 */
public class HandleManager extends BaseComponent{
	/**
	 * Static, so every HandleManager instance and all static calls share the same three tables.
	 */
	private static SimplePropertyManager byName = new SimplePropertyManager();
	private static SimplePropertyManager byInterface = new SimplePropertyManager();
	private static SimplePropertyManager byImplementation = new SimplePropertyManager();
                       
	public void init() throws TalonException {}

	/**
	 * Registers the handle by name, interface and implementation, where these are set.
	 */
	public static void registerComponentHandle(ComponentHandle handle) throws TalonException {
		// Needs ComponentFactory's logger already set. Initializer sets it before registering
		// deployed handles.
		Logger logger = ComponentFactory.getLogger();
		logger.message("registering handle:" + handle.toString());
		
		// A duplicate under any key is refused before any registry is changed.
		if ((handle.getName() != null && byName.contains(handle.getName()))
			|| (handle.getInterface() != null && byInterface.contains(handle.getInterface()))
			|| (handle.getImplementation() != null && byImplementation.contains(handle.getImplementation()))){
			throw new TalonException("HandleManager already contains this component: " 
					+ handle.toString());
		}
		// A handle with no name, interface or implementation is logged but stored nowhere.
		if (handle.getName() != null){
			logger.message("registering handle (byName):" + handle.toString());
			registerComponentHandle(byName, handle.getName(), handle);
		}
		if (handle.getInterface() != null){
			logger.message("registering handle (byInterface):" + handle.toString());
			registerComponentHandle(byInterface, handle.getInterface(), handle);
		}
		if (handle.getImplementation() != null){
			logger.message("registering handle (byImplementation):" + handle.toString());
			registerComponentHandle(byImplementation, handle.getImplementation(), handle);
		}
	}
	
	/**
	 * Adds the handle to the registry under the given key. The public registerComponentHandle has
	 * already refused a duplicate. key must not be null.
	 */
	private static void registerComponentHandle(SimplePropertyManager registry, 
			String key, ComponentHandle handle) 
		throws TalonException {
		registry.setProperty(key, handle);
	}
	
	/**
	 * Gets a handle determined by name.
    */
	public static ComponentHandle byName(String name) throws TalonException {
		// Unlike byInterface, a missing name throws NotFoundException rather than returning null.
		ComponentHandle handle = (ComponentHandle)byName.getProperty(name);
		if (handle == null){
			throw new NotFoundException("ComponentHandle not found: " + name);
		}
                        
		return handle;
	}
       
	/**
	 * Gets a handle determined by interface. Returns null if the interface is not 
	 * found in the registry.
    */
	public static ComponentHandle byInterface(String interfaceName) throws TalonException {
		return (ComponentHandle)byInterface.getProperty(interfaceName);
	}
                       
	/**
	 * Gets a handle determined by implementation. Throws a NotFoundException if the
	 * implementation is not found in the registry.
    */
	public static ComponentHandle byImplementation(String implementation) throws TalonException {
		ComponentHandle handle = (ComponentHandle)byImplementation.getProperty(implementation);
		if (handle == null){
			throw new NotFoundException("ComponentHandle not found: " + implementation);
		}
                        
		return handle;
	}
       
	/**
	 * Gets a handle determined by implementation class.
    */
	public static ComponentHandle byImplementation(Class clazz) throws TalonException {
		return byImplementation(clazz.getName());
	}

	/**
	 * Returns the live table, so ComponentFactory's lookups see later registrations.
	 */
	static PropertyManager getNameRegistry(){
		return byName;
	}                                          
                                         
	static PropertyManager getInterfaceRegistry(){
		return byInterface;
	}                                          
                                         
	static PropertyManager getImplementationRegistry(){
		return byImplementation;
	}
	
	public static void dump(){
		dump(System.out);
	}
                                     
	public static void dump(PrintStream out){
		out.println(" --- BEGIN Dumping HandleManager --- ");
		dump(out, byName, "\n\n\n\tBY NAME\n\n\n");
		dump(out, byInterface, "\n\n\n\tBY INTERFACE\n\n\n");
		dump(out, byImplementation, "\n\n\n\tBY IMPLEMENTATION\n\n\n");
		out.println(" --- END Dumping HandleManager --- ");
	}
                                     
	private static void dump(PrintStream out, SimplePropertyManager registry, String label){
		out.println(label);
                                                         
		Enumeration keys = registry.getKeys();
		Object key = null;
		Object value = null;
		while (keys.hasMoreElements()){
			key = keys.nextElement();
			// Assumes every stored value is a ComponentHandle, as registerComponentHandle puts
			// there.
			value = registry.getProperty(key.toString());
			out.print("\t\t");
			out.println(key.toString());
			out.print("\t\t");
			out.println(value.toString());
			out.println();
			((ComponentHandle)value).getInitProperties().dump(out);
		}
	}
}
