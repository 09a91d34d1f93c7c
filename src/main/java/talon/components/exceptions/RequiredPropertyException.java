package talon.components.exceptions;

import talon.TalonException;

/**
 * Talon Documentation:
 *
 * <pre>
 * Implements a TalonException that is thrown when a requried property
 * is asked for with the getProperty() method of talon.util.PropertyManager
 * or talon.util.BaseComponent, or at initialization time by invoking
 * the require() method of talon.util.PropertyManager.
 * </pre>
 *
**/
public class RequiredPropertyException
        extends TalonException
{
    /**
     * Both constructors only pass through to TalonException, so callers can catch this type
     * separately while generic TalonException handlers still see it.
     */
    public RequiredPropertyException()
    {
        super();
    }
    
    public RequiredPropertyException(String msg)
    {
        super(msg);
    }
    
}
