/*
 * Holds one int constant, assigned once in its static initializer.
 */
package app.telmebex;

public abstract class LayoutConstants {
    public static final int resId;

    static {
        resId = 2131493030;
    }

}
