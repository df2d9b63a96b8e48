/*
 * Holds one GlideLoader made at class load and hands that same instance to every caller.
 */
package com.brirezo.educationApp.imageloader;

public class ILFactory {
    private static final ILoader loader = new GlideLoader();

    public static ILoader getLoader() {
        return loader;
    }
}
