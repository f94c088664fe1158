/*
 * Stand-in for the platform's property store (platform.os.SystemProperties), which no registry
 * serves. Backed by the JVM's system properties, so a run can set e.g. persist.tv.client_sku.
 */
package platform.os;

public class SystemProperties {
    /**
     * Returns the property's value, or "" when it is unset.
     */
    public static String get(String key) {
        return System.getProperty(key, "");
    }
}
