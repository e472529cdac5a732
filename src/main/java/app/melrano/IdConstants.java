/*
 * Holds one int constant, set once in a static initializer and never changed.
 */
package app.melrano;

public abstract class IdConstants {
    public static final int resId;

    static {
        resId = 2131296730;
    }

}
