/*
 * Declares general settings access: one call fills a form with the settings and the other saves a
 * form's values.
 */
package com.telvetor.vantage.components.web.interfaces.system.preference;

import org.apache.commons.beanutils.DynaBean;

/**
 * General system settings.
 */
public interface IPreferenceGeneralService {

    public void destroy();

    public void setGeneralSystemInfo(DynaBean form);

    public void getGeneralSystemInfo(DynaBean form);
}
