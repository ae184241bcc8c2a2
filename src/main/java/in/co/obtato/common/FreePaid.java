/*
 * Holds a static pro-version flag, false by default, and a package name.
 */
package in.co.obtato.common;

public class FreePaid {
    public static boolean proVersion;
    public static String packageName = "in.co.obtato.civilengineering.free";
    public FreePaid() {
    }

}
