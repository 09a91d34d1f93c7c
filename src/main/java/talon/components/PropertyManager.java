package talon.components;

import java.io.PrintStream;
import java.util.Enumeration;

import talon.Component;
import talon.components.exceptions.RequiredPropertyException;

/**
 * A component that holds named properties. Setters return "this".
 * @see talon.util.BasePropertyManager
 */
public interface PropertyManager extends Component
{
    public Object getProperty(String key);

    public PropertyManager setProperty(String name, Object value);

    public String getString(String key);

    public PropertyManager setString(String key, String value);

    public boolean getBoolean(String key);

    public PropertyManager setBoolean(String key, boolean value);

    /**
     * Returns the properties under groupName with the prefix stripped, or null if none exist.
     */
    public PropertyManager getGroup(String groupName);

    public Enumeration getKeys();

    public void require(String[] required) throws RequiredPropertyException;

    public boolean containsKey(String key);

    public int size();

    public void dump();

    public void dump(PrintStream ps);
}
