// Stand-in for the Adobe AIR runtime's FREObject: the AIR runtime is the host that loads this
// extension, and no package registry serves it. The host makes objects from an int or a String.
package com.adobe.fre;

public class FREObject {

    private final Object value;

    private FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(int value) {
        return new FREObject(value);
    }

    public static FREObject newObject(String value) {
        return new FREObject(value);
    }

    /** Throws for a value that is no int, as the runtime does. */
    public int getAsInt() {
        if (!(value instanceof Integer)) {
            // The AIR runtime throws FRETypeMismatchException here; this stub throws
            // IllegalStateException instead.
            throw new IllegalStateException("not an int: " + value);
        }
        return (Integer) value;
    }
}
