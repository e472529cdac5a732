/*
 * Holds two int constants, both assigned once in the static initializer.
 */
package app.telmebex;

public abstract class StringConstants {
    public static final int firstResId;
    public static final int secondResId;

    static {
        firstResId = 2131296885;
        secondResId = 2131296886;
    }

}
