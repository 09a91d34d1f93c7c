/*
 * Obtains components three ways: the factory's default property manager, whose logger prints a
 * message, then handles looked up by implementation class and by name, each passed to the factory
 * with the result discarded.
 */
package talon.tests;

import org.arrowhead.testlet.AbstractTestlet;
import org.arrowhead.testlet.TestletContext;

import talon.ComponentFactory;
import talon.ComponentHandle;
import talon.HandleManager;
import talon.components.PropertyManager;
import talon.implementations.SimpleLogger;

public class Test3 extends AbstractTestlet {
  public Test3() {

  }

  public void initialize(TestletContext context) throws Exception {
    PropertyManager pMgr = (PropertyManager)ComponentFactory.getInstance(ComponentFactory.TALON_DEFAULT_PROPERTY_MANAGER);

    pMgr.getLogger().message("It worked...");

    testImplementation();
    testName();
  }

  private void testImplementation() throws Exception {
    ComponentHandle ch = HandleManager.byImplementation(SimpleLogger.class);

    // Only the by-class handle gets a project property; the named handle is used as returned.
    ch.getInitProperties().setString("project", "talon");
    ComponentFactory.getInstance(ch);
  }

  private void testName() throws Exception {
    ComponentHandle ch = HandleManager.byName("default_logger");

    ComponentFactory.getInstance(ch);
  }
}
