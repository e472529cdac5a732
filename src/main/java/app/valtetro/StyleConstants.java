/*
 * Holds two int constants, both assigned once in the static initializer.
 */
package app.valtetro;

public abstract class StyleConstants {
    public static final int firstResId;
    public static final int secondResId;

    static {
        firstResId = 2131886840;
        secondResId = 2131886841;
    }

}
