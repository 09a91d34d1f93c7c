/*
 * Gives components a shared base: ComponentFactory stores the creating handle through
 * setComponentHandle before calling init, which does nothing here, and each reference URI is built
 * on first request and cached in its field.
 */
package talon;

import talon.components.Logger;
import talon.references.ComponentReferenceFactory;
import talon.references.TypeReferenceFactory;
import talon.util.net.URI;

public abstract class BaseComponent implements Component {
	
	private ComponentHandle handle = null;
	private URI componentReference = null;
	private URI typeReference = null;
	private Class[] componentInterfaces = null;
	
	public ComponentHandle getComponentHandle(){
		return handle;
	}
	
	public void setComponentHandle(ComponentHandle handle){
		this.handle = handle;
	}
	
	public void init() throws TalonException {
	}
	
	public URI getComponentReference(){
		if (componentReference == null){
			componentReference = ComponentReferenceFactory.getComponentReference(this);
		}
		return componentReference;
	}
	
	public URI getTypeReference(){
		if (typeReference == null){
			typeReference = TypeReferenceFactory.getTypeReference(this);
		}
		return typeReference;
	}
	
	public Logger getLogger(){
		try{
			// Looked up through the factory on every call; if that fails, the stack trace is
			// printed and null is returned.
			return (Logger)ComponentFactory.getInstance(ComponentFactory.TALON_DEFAULT_LOGGER);
		}catch (TalonException e){
			e.printStackTrace();
		}
		return null;
	}
	
	public String toString(){
		// Delegates to the handle, so it needs setComponentHandle to have run first.
		return getComponentHandle().toString();
	}
}
