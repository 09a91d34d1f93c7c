/*
 * Describes a component to ComponentFactory: its name, interface and implementation class names,
 * lifetime, description and init properties. Setters return this, so a handle can be built in one
 * chained expression, as the factory's default constants are. The factory fills this handle's null
 * fields from registered handles and keys its singleton table on the handle object. Initializer
 * builds handles from the talon_* deploy properties.
 */
package talon;

import talon.components.PropertyManager;
import talon.implementations.SimplePropertyManager;
import talon.references.TypeReferenceFactory;
import talon.util.net.URI;

/**
 * This class identifies a TALON component. ComponentHandle carries descriptive properties
 * to the ComponentFactory that is used to construct a specific instance of this handle.
 * Handles can be registered with the HandleManager to facilitiate component lookups.
 * <BR><BR><B>SETTERS RETURN "this"</B></BR>
*/
public class ComponentHandle {
	/**
	 * Keys that Initializer reads from each talon.component.N property group to fill the matching
	 * fields.
	 */
	public static final String DEPLOY_PROPERTY_INTERFACE = "talon_interface";
	public static final String DEPLOY_PROPERTY_IMPLEMENTATION = "talon_implementation";
	public static final String DEPLOY_PROPERTY_LIFETIME = "talon_lifetime";
	public static final String DEPLOY_PROPERTY_NAME = "talon_name";
	public static final String DEPLOY_PROPERTY_DESCRIPTION = "talon_description";
	/**
	 * Same values as ComponentFactory's lifetime constants, which getInstance compares against; it
	 * treats a null lifetime as demand.
	 */
	public static final String LIFETIME_DEMAND = "demand";
	public static final String LIFETIME_SINGLETON = "singleton";
	private String _interface = null;
	private String _implementation = null;
	private String _lifetime = null;
	private String _description = null;
	private URI typeReference = null;
	/**
	 * Starts empty rather than null, because ComponentFactory calls size on it, and an empty set
	 * is what lets a registered handle's properties replace it.
	 */
	private PropertyManager initProperties = new SimplePropertyManager();
	private String name = null;
	
	public ComponentHandle(){}
	
	public ComponentHandle(String _interface){
		this._interface = _interface;
	}
	
	public ComponentHandle(String _interface, String _implementation){
		this(_interface);
		this._implementation = _implementation;
	}
	
	public ComponentHandle(String _interface, String _implementation, PropertyManager initProperties){
		this(_interface, _implementation);
		this.initProperties = initProperties;
	}

	public ComponentHandle(String name, String _interface, String _implementation, 
			PropertyManager initProperties){
		// Chains through the shorter constructors, so any field not passed keeps its null default.
		this(_interface, _implementation, initProperties);
		setName(name);
	}

	public String getInterface(){
		return _interface;
	}

	public ComponentHandle setInterface(String _interface){
		this._interface = _interface;
		return this;
	}
	
	/**
	 * @return The class name of the implementation for this handle
	 */
	public String getImplementation(){
		return _implementation;
	}

	public ComponentHandle setImplementation(String _implementation){
		this._implementation = _implementation;
		return this;
	}

	public ComponentHandle setImplementation(Class cls){
		setImplementation(cls.getName());
		return this;
	}
	
	public String getName(){
		return name;
	}
	
	public ComponentHandle setName(String name){
		this.name = name;
		return this;
	}
	
	public String getLifetime(){
		return _lifetime;
	}

	public ComponentHandle setLifetime(String lifetime){
		this._lifetime = lifetime;
		return this;
	}
	
	public String getDescription(){
		return _description;
	}
	
	public ComponentHandle setDescription(String description){
		this._description = description;
		return this;
	}
	
	public PropertyManager getInitProperties(){
		return initProperties;
	}
	
	public ComponentHandle setInitProperties(PropertyManager initProperties){
		this.initProperties = initProperties;
		return this;
	}
	
	public String toString(){
		// Text comes from the type reference, so it reflects the fields as they were when that URI
		// was first built.
		return getTypeReference().toString();
	}
	
	public URI getTypeReference(){
		// Built once and cached; setter calls made afterwards don't change the cached reference.
		if (typeReference == null){
			typeReference = TypeReferenceFactory.getTypeReference(this);
		}
		return typeReference;
	}
	
	/**
	 * Returns a shallow copy of this handle; the init properties are shared.
	 */
	public Object clone(){
		// The copy's typeReference starts null, so it is built fresh on the copy's first use.
		ComponentHandle clone = new ComponentHandle();
		
		clone.setName(getName());
		clone.setDescription(getDescription());
		clone.setLifetime(getLifetime());
		clone.setInitProperties(getInitProperties());
		clone.setInterface(getInterface());
		clone.setImplementation(getImplementation());
		
		return clone;
	}
}
