package talon.references;

import java.net.InetAddress;
import java.net.UnknownHostException;

import talon.Component;
import talon.util.net.URI;

/**
 *
 * Talon Documentation:
 *
 * <pre>
 * talon.references.ComponentReferenceFactory provides a subset of
 * URI reference combinations that can be used to identifier objects
 * in the Talon Framework.
 * </pre>
 *
 *
**/
public class ComponentReferenceFactory extends ReferenceFactory
{
    /**
     * Factory method
     */
    public static URI getComponentReference (Component o)
    {
        // Falls back to "localhost" only when the local host cannot be resolved at all.
        String host = null;
        
        try
        {
            InetAddress localhost = InetAddress.getLocalHost ();
            
            try
            {
                host = localhost.getHostName ();
            }
            catch ( SecurityException e )
            {
                // Host name lookup was denied, so host stays null.
            }
        }
        catch ( UnknownHostException e )
        {
            host = "localhost";
        }
        
        String implementation = o.getComponentHandle().getImplementation ();
        
        Class[] interfaces = getInterfaces (o.getClass ());
        
        return new URI
        (
            "talon-component-reference" + "://" + host + "/component/" +
                implementation + buildInterfaceURIPart(interfaces) + "/hashcode/" + o.hashCode()
        );
    }
    
}
