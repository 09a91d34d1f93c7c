/*
 * Creates a logger component through the factory from a handle carrying project and stdout init
 * properties, then logs the component and type reference URIs the logger reports.
 */
package talon.tests;

import org.arrowhead.testlet.AbstractTestlet;
import org.arrowhead.testlet.TestletContext;

import talon.ComponentFactory;
import talon.ComponentHandle;
import talon.components.Logger;

public class Test2  extends AbstractTestlet {
  
  public void initialize(TestletContext context) throws Exception {
    ComponentHandle handle = new ComponentHandle("talon.components.Logger", "talon.implementations.SimpleLogger");
    handle.getInitProperties().setProperty("project","Test2");
    // Set before getInstance, because the handle is only handed to the factory there.
    handle.getInitProperties().setBoolean("stdout", true);

    Logger logger = (Logger)ComponentFactory.getInstance(handle);
    
    logger.message(this,"Using Component Reference URI: "+logger.getComponentReference());
    logger.message(this,"Using Type Reference URI: "+logger.getTypeReference());
  }
}
