/*
 * Fetches the default property manager, takes the group of properties under the prefix
 * talon.component.1, and prints each key and string value separated by a tab.
 */
package talon.tests;

import java.util.Enumeration;

import org.arrowhead.testlet.AbstractTestlet;
import org.arrowhead.testlet.TestletContext;

import talon.ComponentFactory;
import talon.components.PropertyManager;

public class Test4 extends AbstractTestlet {
  
  public void initialize(TestletContext context) throws Exception {
    System.out.println("Testing example group properties...");
    
    PropertyManager pMgr = (PropertyManager)ComponentFactory.getInstance(ComponentFactory.TALON_DEFAULT_PROPERTY_MANAGER);
    
    
    String key = "talon.component.1";
    PropertyManager props = pMgr.getGroup(key);
    
    System.out.println("Found the following properties for key: "+key);
    Enumeration keys = props.getKeys();
    
    while(keys.hasMoreElements()) {
      // The variable key is reused here, so from now on it holds a group-relative key rather than
      // the prefix.
      key = (String)keys.nextElement();
      String val = props.getString(key);

      System.out.println(key+"\t"+val);
    }
  }
}
