/*
 * Holds the Android build number, exposed through its only getter.
 */
package software.valneno.fietskluis.models;

public class AppInfo {
    private int android_build;

    public int getAndroid_build() {
        return android_build;
    }
}
