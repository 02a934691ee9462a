/*
 * Minimal key/value settings contract: read a value with a fallback default, or write one.
 */
package com.evvero.ttlog.provider;

public interface PropertyProviderIF {

    String getProperty(String key, String def);
    void setProperty(String key, String value);
    
    
}
