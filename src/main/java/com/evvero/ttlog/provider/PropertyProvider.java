/*
 * Hands out one shared PropertyFileProvider, created on the first call. The group argument names
 * its file only on that first call and is ignored afterwards.
 */
package com.evvero.ttlog.provider;

public class PropertyProvider {

    private static PropertyProviderIF defaultInstance = null;

    public static PropertyProviderIF getDefaultProvider(String group) {
        if (defaultInstance == null) {
            defaultInstance = new PropertyFileProvider(group);
        };
        return defaultInstance;
    }

}
