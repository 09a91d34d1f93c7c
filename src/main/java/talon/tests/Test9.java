/*
 * Creates a component from a handle that names only an implementation class, then prints each
 * interface the reference factory reports for the component's class, followed by its type
 * reference.
 */
package talon.tests;

import java.io.Serializable;

import org.arrowhead.testlet.AbstractTestlet;
import org.arrowhead.testlet.TestletContext;

import talon.Component;
import talon.ComponentFactory;
import talon.ComponentHandle;
import talon.implementations.SimpleLogger;
import talon.references.ReferenceFactory;

public class Test9  extends AbstractTestlet implements Serializable {

  public void initialize(TestletContext context) throws Exception {
    Component component = getTestComponent();

    // Uses the runtime class of the returned instance, so the list reflects whichever class the
    // factory actually built.
    Class[] interfaces = ReferenceFactory.getInterfaces(component.getClass());

    System.out.println("dumping interfaces....");

    for(int i = 0; i < interfaces.length; i++) {
      System.out.println("Found interface: "+interfaces[i].getName());
    }

    System.out.println("TypeReference: "+component.getTypeReference());
  }

  public Component getTestComponent() throws Exception {
    // Only the implementation name is set on the handle.
    return ComponentFactory.getInstance(
        new ComponentHandle().setImplementation(SimpleLogger.class));
  }
}
