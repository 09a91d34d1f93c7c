package talon.util;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import talon.BaseComponent;
import talon.Component;
import talon.components.PropertyManager;
import talon.components.exceptions.RequiredPropertyException;
import talon.implementations.SimplePropertyManager;

/**
 * Base implementation of the PropertyManager interface.
 */
public abstract class BasePropertyManager  
extends BaseComponent 
implements Component, PropertyManager {

  /**
   * Hashtable holds no null keys or values. Since nothing null is ever stored, a null from a
   * getter always means the key is absent.
   */
  private Hashtable props = new Hashtable();
  
  /**
   * Returns the property keyed by 'key' or null if the key does
   * not exist.
   */
  public Object getProperty(String key) {
    return props.get(key);
  }
  
  /**
   * Returns the property keyed by 'key' or 'def' if the key does
   * not exist.
   */
  public Object getProperty(String key, Object def) {
    Object value = props.get(key);
    
    if(value==null)
      value = def;
    
    return value;
  }
  
  /**
   * Returns a boolean property keyed by 'key' or false if the key does
   * not exist.  If the above property exists, but is not a String
   * value, an illegal cast exception will be thrown.
   */
  public boolean getBoolean(String key) {
    String value = getString(key);
    
    if(value==null)
      return false;
    else
      return value.equalsIgnoreCase("true");
  }

  /**
   * Sets as a boolean value.
   */
  public PropertyManager setBoolean(String key, boolean value) {
    // Stored as strings so that getBoolean's String cast succeeds.
    if(value)
      setProperty(key,"true");
    else
      setProperty(key,"false");
    
    return this;  
  }
  
  /**
   * Sets the property value.  Stored and returned as a String.
   */
  public PropertyManager setString(String key, String value) {
    setProperty(key,value);
    return this;
  }
  
  /**
   * Returns the property keyed by 'key' or null if the key does
   * not exist.  If the above property exists, but is not a String
   * value, an illegal cast exception will be thrown.
   */
  public String getString(String key) {
    return (String)getProperty(key);
  }
  
  /**
   * Returns the property keyed by 'key' or 'def' if the key does
   * not exist.  If the above property exists, but is not a String
   * value, an illegal cast exception will be thrown.
   */
  public String getString(String key, String def) {
    // A stored empty string is returned as is. Only absence yields def.
    String value = getString(key);
    
    if(value==null)
      return def;
    else
      return value;
  }
  
  /**
   * Collects the properties named
   * "name"+"."+"0..n" into a Vector, stopping
   * at the first missing index.
   * 
   * Formatting occurs as
   * 
   * first = <name>.0
   * second = <name>.1
   * third = <name>.2
   */
  public Vector getVector(String name) {
    // With name "a" and keys a.0, a.1 and a.3, the result holds two elements and a.3 is never
    // reached. It is empty when a.0 is absent.
    Vector vector = new Vector();
    int index = 0;
    while(true) {
      String property = getString(name + "." + index);
      if(property == null)
        break;
      vector.addElement(property);
      index++;
    }
    return vector;
  }

  /**
   * Gets a group of properties.  For example:
   * 
   * put("org.arrowhead.test.1.property","something");
   * 
   * provided the group name "org.arrowhead.test" the
   * this method would return a PropertyManager with
   * an entry:  "1.property"="something"
   * 
   * try us this method when the group number is not 
   * known apriori.
   * 
   * Returns null if no group exists.
   */
  public PropertyManager getGroup(String groupName) {
    boolean isEmpty = true;
    Enumeration pairs = getKeys();

    PropertyManager result = new SimplePropertyManager();

    while(pairs.hasMoreElements()) {
      String key = (String)pairs.nextElement();
      // Prefix test: matches only keys that start with groupName and a '.' separator, so
      // "talon.component.1" does not take "talon.component.10.*".
      if(key.indexOf(groupName + ".")==0) {
        isEmpty = false;
        Object value = getProperty(key);
        // Skips the prefix plus the separator.
        // "org.arrowhead.test.1.property" becomes "1.property".
        result.setProperty(key.substring(groupName.length()+1,key.length()),value);
      }
    }
    
    // if we haven't found anything we return NULL!
    if (isEmpty) return null;
    
    return result;
  }
  
  /**
   * Sets a property.  Both name and value can not be the
   * null value.
   */
  public PropertyManager setProperty(String name, Object value) {
    // Rejects nulls up front with a clear message. Otherwise Hashtable would throw
    // NullPointerException.
    if(name==null||value==null)
      throw new IllegalArgumentException("Name and value must not be null");
    
    props.put(name,value);
    return this;
  }
  
  /**
   * Returns an Enumeration over the keys that represent the
   * name of the property.
   */
  public Enumeration getKeys( ) {
    return props.keys();
  }
  
  /**
   * Set all properties for this instance.  Do this carefully.
   */
  public void setProperties(Properties properties) {
    // The given object becomes the backing table itself. Earlier entries are discarded and later
    // setters write into it.
    this.props = properties;
  }
  
  /**
   * Called to validate the required properties associated with
   * this ComponentHandle.
   * 
   * Throws an exception if the required properties do not exist.
   */
  public void require(String[] required) 
    throws RequiredPropertyException {
    
    for(int i=0; i<required.length; i++) {
      // Checks presence only, not the type of the value.
      if(!props.containsKey(required[i]))
        throw new RequiredPropertyException(
            "The required property for this component does not exist: "+required[i]);
    }
  }
  
  /**
   * Returns true if the key exists and false if it does not.
   */
  public boolean containsKey(String key) {
    return props.containsKey(key);
  }
  
  /**
   * Checks to see that 'object' is an existing key, regardless
   * of type.
   */
  public boolean contains(Object object) {
    // Tests keys, not values, unlike Hashtable.contains.
    return props.containsKey(object);
  }
  
  public void dump() {
    dump(System.out);
  }
  
  public void dump(PrintStream ps) {
    ps.println(getPrettyPrint());
  }

  private String getPrettyPrint() {
    Enumeration pairs = getKeys();
    StringBuffer buf = new StringBuffer();
    
    buf.append("-- listing properties --\n");

    // Hashtable enumeration order is unspecified, so the listing order is not sorted or stable.
    while(pairs.hasMoreElements()) {
      String key = (String)pairs.nextElement();
      Object value = getProperty(key);
    
      buf.append(key.toString() + " = " + value.toString() + "\n");
    }
    
    return buf.toString();
  }
  
  public int size() {
    return props.size();
  }
  

  /**
   * Returns a Integer property keyed by 'key' or null if the key does
   * not exist.  If the above property exists, but is not a Integer
   * value, an illegal cast exception will be thrown.
   */
  public Integer getInteger(String key) {
    // A value stored with setLong or as a String fails this cast.
    return (Integer)getProperty(key);
  }

  /**
   * Returns the Integer property keyed by 'key' or 'def' if the key does
   * not exist.  If the above property exists, but is not a Integer
   * value, an illegal cast exception will be thrown.
   */
  public Integer getInteger(String key, Integer def) {
    Integer result = getInteger(key);
    
    if(result==null)
      result = def;

    return result;
  }

  /**
   * Stored and returned as a Integer.
   */
  public PropertyManager setInteger(String key, Integer value) {
    setProperty(key,value);
    return this;
  }
  
  /**
   * Stored and returned as a Integer.
   */
  public PropertyManager setInteger(String key, int value) {
    // Boxed so that getInteger's cast succeeds. Reading this key with getLong throws
    // ClassCastException.
    return setInteger(key,new Integer(value));
  }

  /**
   * Returns a Long property keyed by 'key' or null if the key does
   * not exist.  If the above property exists, but is not a Long
   * value, an illegal cast exception will be thrown.
   */
  public Long getLong(String key) {
    return (Long)getProperty(key);
  }

  /**
   * Returns the Long property keyed by 'key' or 'def' if the key does
   * not exist.  If the above property exists, but is not a Long
   * value, an illegal cast exception will be thrown.
   */
  public Long getLong(String key, Long def) {
    Long result = getLong(key);
    
    if(result==null)
      result = def;

    return result;
  }

  /**
   * Stored and returned as a Long.
   */
  public PropertyManager setLong(String key, Long value) {
    setProperty(key,value);
    return this;
  }
  
  /**
   * Stored and returned as a Long.
   */
  public PropertyManager setLong(String key, long value) {
    // Boxed so that getLong's cast succeeds. Reading this key with getInteger throws
    // ClassCastException.
    return setLong(key,new Long(value));
  }
}
