package talon.references;

import talon.Component;
import talon.ComponentHandle;
import talon.util.net.URI;

/**
 *
 * Talon Documentation:
 *
 * <pre>
 * talon.references.TypeReferenceFactory provides a subset of
 * URI reference combinations that can be used to identifier objects
 * in the Talon Framework.
 * </pre>
 *
 *
**/
public class TypeReferenceFactory extends ReferenceFactory
{
    /**
     * Factory method.
     */
    public static URI getTypeReference (Component component)
    {
        // getInterfaces drops Component itself, so a class implementing only Component gives an
        // empty interface part.
        Class[] interfaces = getInterfaces (component.getClass());
        String intf = buildInterfaceURIPart (interfaces);
        
        return getTypeReference (component.getClass().getName(), intf);        
    }

    /**
     * Factory method.
     */
    public static URI getTypeReference (ComponentHandle handle)
    {
        // If the implementation class cannot be loaded, any Throwable falls back to the one
        // interface named by the handle.
        try
        {
            Class c = Class.forName (handle.getImplementation());
            Class[] interfaces = getInterfaces (c);

            return getTypeReference
            (
                handle.getImplementation (),
                buildInterfaceURIPart (interfaces)
            );
        }
        catch ( Throwable t )
        {
            return getTypeReference
            (
                handle.getImplementation (),
                "/interface/" + handle.getInterface ()
            );
        }
    }

    /**
     * Factory method.
     */
    public static URI getTypeReference (Class c)
    {
        Class[] interfaces = getInterfaces (c);
            
        return getTypeReference
        (
            c.getName(),
            buildInterfaceURIPart (interfaces)
        );        
    }
    
    /**
     * Factory method.
     */
    protected static URI getTypeReference (String implementation, String intf)
    {      
        return new URI
        (
            "talon-type-reference" + ":///" +
                "component" + "/" +
                implementation + intf
        );                
    }    
    
}
