/*
 * Builds a component handle naming an interface and an implementation class, sets a project init
 * property, then asks the factory for an instance and discards it.
 */
package talon.tests;

import org.arrowhead.testlet.AbstractTestlet;
import org.arrowhead.testlet.TestletContext;

import talon.ComponentFactory;
import talon.ComponentHandle;

public class Test1 extends AbstractTestlet {

  public void initialize(TestletContext context) throws Exception {
    ComponentHandle ch = new ComponentHandle("talon.components.PropertyManager", "talon.implementations.FilePropertyManager");
    
    ch.getInitProperties().setProperty("project", "talon");
    
    ComponentFactory.getInstance(ch);
  }
}
