/*
 * Looks up the handle named test_component, prints its init properties and the value of foo, then
 * checks that each name in REQUIRED_PROPERTIES is present.
 */
package talon.tests;

import org.arrowhead.testlet.AbstractTestlet;
import org.arrowhead.testlet.TestletContext;

import talon.ComponentHandle;
import talon.HandleManager;

public class Test7 extends AbstractTestlet {

  public static final String[] REQUIRED_PROPERTIES = {
    "foo"
  };

  public void initialize(TestletContext context) throws Exception {
    ComponentHandle handle = HandleManager.byName("test_component");
    handle.getInitProperties().dump();

    System.out.println("foo=="+handle.getInitProperties().getString("foo"));
    
    // Runs last, so the listing is printed even if this check throws.
    handle.getInitProperties().require(REQUIRED_PROPERTIES);
  }
}
