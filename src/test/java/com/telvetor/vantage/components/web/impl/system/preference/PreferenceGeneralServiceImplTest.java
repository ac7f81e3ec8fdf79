/*
 * Checks that reading general settings leaves a form's value alone before anything is saved, and
 * that the saved system name and time server come back on a fresh form.
 */
package com.telvetor.vantage.components.web.impl.system.preference;

import static org.junit.Assert.*;

import com.telvetor.vantage.components.web.impl.WebFakes;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.junit.Test;

public class PreferenceGeneralServiceImplTest {

    @Test
    public void savedSettingsAreReadBack() throws Exception {
        WebFakes.boot();
        ActionMapping m = WebFakes.mapping("general", new String[] {"systemName", "java.lang.String",
            "timeServerName", "java.lang.String", "mailServer", "java.lang.String"});
        PreferenceGeneralServiceImpl s = new PreferenceGeneralServiceImpl();
        DynaActionForm read = WebFakes.form(m);
        read.set("systemName", "unchanged");
        // Before any save, getGeneralSystemInfo is expected not to overwrite a value already in
        // the form.
        s.getGeneralSystemInfo(read);
        assertEquals("unchanged", read.get("systemName"));

        DynaActionForm saved = WebFakes.form(m);
        saved.set("systemName", "h4-nms");
        saved.set("timeServerName", "ntp.example.org");
        saved.set("mailServer", "mail.example.org");
        s.setGeneralSystemInfo(saved);
        read = WebFakes.form(m);
        s.getGeneralSystemInfo(read);
        assertEquals("h4-nms", read.get("systemName"));
        assertEquals("ntp.example.org", read.get("timeServerName"));
        // The mail server is not read back: the fresh form yields an empty string even though a
        // value was saved.
        assertEquals("", read.get("mailServer"));
    }
}
