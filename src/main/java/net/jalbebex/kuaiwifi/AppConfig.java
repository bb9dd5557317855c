/*
 * Holds one global boolean constant flag, currently set to false.
 */
package net.jalbebex.kuaiwifi;

public final class AppConfig {
    /**
     * Java inlines this constant into callers, so changing it means recompiling them too.
     */
    public static final boolean debugMode = false;
}
