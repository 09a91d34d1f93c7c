package talon;

import talon.components.Logger;
import talon.util.net.URI;

/**
 * A TALON component. ComponentFactory creates it from a {@link ComponentHandle}, attaches that
 * handle and then calls init.
 * @see BaseComponent
 * @see ComponentFactory
 */
public interface Component {
	public ComponentHandle getComponentHandle();

	public void setComponentHandle(ComponentHandle handle);

	/**
	 * Called by ComponentFactory after the handle is attached, so the init properties can be read.
	 */
	public void init() throws TalonException;

	public URI getComponentReference();

	public URI getTypeReference();

	/**
	 * The runtime's default logger.
	 */
	public Logger getLogger();
}
