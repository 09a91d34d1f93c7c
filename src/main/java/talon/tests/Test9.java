package talon.tests;

import java.io.Serializable;

import org.arrowhead.testlet.AbstractTestlet;
import org.arrowhead.testlet.TestletContext;

import talon.Component;
import talon.ComponentFactory;
import talon.ComponentHandle;
import talon.references.ReferenceFactory;

public class Test9  extends AbstractTestlet implements Serializable {

  public void initialize(TestletContext context) throws Exception {
    Component component = getTestComponent();

    // Inspects the runtime class of the created component, not the declared Component type.
    Class[] faces = ReferenceFactory.getInterfaces(component.getClass());

    System.out.println("dumping interfaces....");

    for(int i = 0; i < faces.length; i++) {
      System.out.println("Found interface: "+faces[i].getName());
    }

    System.out.println("TypeReference: "+component.getTypeReference());
  }

  public Component getTestComponent() throws Exception {
    // Only the implementation name is set on the handle. It comes from a cached Class object,
    // loaded on first use.
    return ComponentFactory.getInstance(
        new ComponentHandle().setImplementation(
            (simpleLoggerClass==null ? 
                (simpleLoggerClass = loadClass("talon.implementations.SimpleLogger")) : 
                  simpleLoggerClass).getName()));
  }
  
  private static Class simpleLoggerClass;

  /**
   * Turns the checked ClassNotFoundException into an unchecked error, so the lookup can sit inside
   * the expression above.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
}
