package com.telvetor.vantage.components.web.impl.config;

/**
 * Base of the configuration services.
 */
public class ConfigurationServiceImpl {

    public void destroy() {
    }
}
