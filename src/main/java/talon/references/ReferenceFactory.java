package talon.references;

import java.util.Vector;

import talon.Component;

/**
 *
 * Talon Documentation:
 *
 * <pre>
 * talon.references.ReferenceFactory  provides a subset of URI reference
 * combinations that can be used to identifier objects in the Talon Framework.
 * </pre>
 *
 *
**/
public class ReferenceFactory
{
    /**
     * A static helper method for building the interface sect of the URI.
     */
    protected static String buildInterfaceURIPart (Class[] interfaces)
    {
        StringBuffer buff = new StringBuffer();
        
        // Each interface becomes its own "/interface/<name>" segment in array order. An empty
        // array gives an empty string.
        for ( int t = 0; t < interfaces.length; t++ )
        {
            buff.append ("/interface/");
            buff.append (interfaces[t].getName());
        }

        return buff.toString();
    }
    
    /**
     * A static helper method for getting the list of interfaces that
     * are implemented by the passed in Class object and extend talon.Component.
     */
    public static Class[] getInterfaces (Class c)
    {
        Vector interfaces = new Vector ();

        // Only interfaces named directly by c or one of its superclasses are collected; interfaces
        // they extend are not added. The contains check keeps the first occurrence when a subclass
        // and superclass name the same interface.
        while (c != null)
        {
            Class[] thoseInterfaces = c.getInterfaces();

            for ( int i = 0; i < thoseInterfaces.length; i++ )
            {
                if ( ! interfaces.contains(thoseInterfaces[i]) )
                {
                    interfaces.addElement (thoseInterfaces[i]);
                }
            }

            c = c.getSuperclass ();
        }

        /*
         *  Loops through the interface Vector, removing talon.Component
         *  itself and every interface that does not extend it.
         */
        for ( int k = 0; k < interfaces.size(); k++ )
        {
            Class _interface = (Class)interfaces.elementAt (k);

            // Comparing by name also removes a talon.Component loaded by another class loader,
            // where equals would fail.
            if (
                 (_interface.equals (Component.class)) ||
                 (_interface.getName().equals (Component.class.getName()))
               )
            {
                interfaces.removeElement (_interface);
                // removeElement shifts later elements left, so k steps back to avoid skipping the
                // next one.
                k--;
            }
            else if (! Component.class.isAssignableFrom (_interface))
            {
                interfaces.removeElement (_interface);
                k--;
            }
        }

        Class[] classes = new Class[interfaces.size()];
        interfaces.copyInto (classes);

        return classes;
    }
}
