/*
 * Exposes a constant attribute of zero through a static getter.
 */
package ixnotor.rc;

public class Preference {

    public final static int attribut = 0;

    public static int getAttribut() {
        return attribut;
    }
}
