/*
 * Holds one shared constant, VERSION, with value 1.
 */
package app.defaults;

public class Defaults {
    public static final int VERSION = 1;
}
