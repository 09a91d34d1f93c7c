package talon.tests;

import org.arrowhead.testlet.AbstractTestlet;
import org.arrowhead.testlet.TestletContext;

import talon.ComponentFactory;
import talon.ComponentHandle;
import talon.HandleManager;
import talon.components.PropertyManager;

public class Test3 extends AbstractTestlet {
  public Test3() {

  }

  public void initialize(TestletContext context) throws Exception {
    PropertyManager pMgr = (PropertyManager)ComponentFactory.getInstance(ComponentFactory.TALON_DEFAULT_PROPERTY_MANAGER);

    pMgr.getLogger().message("It worked...");

    testImplementation();
    testName();
  }

  private static Class simpleLoggerClass;
  
  private void testImplementation() throws Exception {
    // The class is loaded on first use and cached in a static field shared by all instances. Later
    // calls reuse it.
    ComponentHandle ch = HandleManager.byImplementation(
        (simpleLoggerClass==null ? 
            (simpleLoggerClass = loadClass("talon.implementations.SimpleLogger")) : 
              simpleLoggerClass));

    ch.getInitProperties().setString("project", "talon");
    ComponentFactory.getInstance(ch);
  }

  private void testName() throws Exception {
    ComponentHandle ch = HandleManager.byName("default_logger");

    ComponentFactory.getInstance(ch);
  }
  
  /**
   * Turns the checked ClassNotFoundException into an unchecked error, so the lookup can sit inside
   * an expression.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
}
