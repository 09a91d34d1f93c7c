package talon.implementations;

import talon.util.BasePropertyManager;

/**
 * A PropertyManager that holds its properties in memory.
 * @see talon.util.BasePropertyManager
 */
public class SimplePropertyManager extends BasePropertyManager
{
}
