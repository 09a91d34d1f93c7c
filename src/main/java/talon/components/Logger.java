package talon.components;

import talon.Component;

/**
 * A component that writes log messages.
 * @see talon.implementations.SimpleLogger
 */
public interface Logger extends Component
{
    public void message(String message);

    /**
     * @param source  The object that relates to this message or null.
     * @param message The message to log.
     */
    public void message(Object source, String message);

    public void debug(String message);

    public void debug(Object source, String message);
}
