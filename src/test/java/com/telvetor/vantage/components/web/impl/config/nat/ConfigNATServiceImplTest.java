/*
 * Exercises ConfigNATServiceImpl on tab 51. A read before any save throws WebException
 * ROW_NOFOUND. editNAT stores the form's natMode, getNATConfig reads it back, and
 * isFullFeatureExist is true afterwards. editNAT for id -1 throws DEVICE_NOT_REGISTER.
 */
package com.telvetor.vantage.components.web.impl.config.nat;

import static org.junit.Assert.*;

import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.impl.WebFakes;

import org.apache.struts.action.DynaActionForm;
import org.junit.Test;

public class ConfigNATServiceImplTest {

    @Test
    public void editReadFullFeatureAndErrors() throws Exception {
        WebFakes.boot();
        Long dev = WebFakes.register("00A0C5000301", "nat-gw", "ZYWALL70");
        ConfigNATServiceImpl s = new ConfigNATServiceImpl();
        DynaActionForm f = WebFakes.form(WebFakes.mapping("nat", new String[] {"natMode", "java.lang.String"}));
        try {
            s.getNATConfig(dev, 51);
            fail("read a NAT tab never saved");
        } catch (WebException e) {
            assertEquals(ErrorCode.ROW_NOFOUND, WebFakes.code(e));
        }
        // The device value "2" is set directly, with no label; DeviceConstantConvertTest shows
        // that "Full Feature" converts to "2" in zwipNatOptions.
        f.set("natMode", "2");
        s.editNAT(f, dev, 51);
        assertEquals("2", s.getNATConfig(dev, 51).get("natMode"));
        // True once natMode "2" is stored for this device.
        assertTrue(s.isFullFeatureExist(dev));
        try {
            s.editNAT(f, new Long(-1), 51);
            fail("configured a device never registered");
        } catch (WebException e) {
            assertEquals(ErrorCode.DEVICE_NOT_REGISTER, WebFakes.code(e));
        }
    }
}
