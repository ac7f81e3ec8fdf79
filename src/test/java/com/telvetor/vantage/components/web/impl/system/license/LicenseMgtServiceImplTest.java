/*
 * Tests license status before and after a key is entered, refusal of an offline upgrade with an
 * activation key, and the com server address setter. The first test asserts that no license is
 * stored yet, so it holds only while nothing has stored one in the booted environment.
 */
package com.telvetor.vantage.components.web.impl.system.license;

import static org.junit.Assert.*;

import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.impl.WebFakes;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;
import org.junit.BeforeClass;
import org.junit.Test;

public class LicenseMgtServiceImplTest {

    @BeforeClass
    public static void boot() throws Exception {
        WebFakes.boot();
    }

    @Test
    public void statusWithoutAndWithAnEnteredLicence() throws Exception {
        LicenseMgtServiceImpl s = new LicenseMgtServiceImpl();
        assertEquals("Sorry! Before you can use Vantage v2 you must have a right license!", s.getLicenseStatus());
        assertTrue(s.isLicenseNull());
        // The count is read before registering, so the check holds whatever earlier tests
        // registered; one registration must raise it by exactly one.
        int devices = s.getCurrentDeviceNumber();
        WebFakes.register("04A400000041", "h4-lic", "ZYWALL10W");
        assertEquals(devices + 1, s.getCurrentDeviceNumber());

        DynaBean licence = new LazyDynaBean();
        licence.set("licenseKey", "H4-TEST-KEY");
        s.editLicense(licence);
        // A key that does not validate changes the status message, makes checkLicense false and
        // leaves the licensed device total at 0, while the key itself is still kept in the license
        // bean.
        assertEquals("Your license is not right! Pls update it!", s.getLicenseStatus());
        assertFalse(s.isLicenseNull());
        assertFalse(s.checkLicense());
        assertEquals(0, s.getTotalDeviceNumber());
        assertEquals("H4-TEST-KEY", s.getLicenseBean().get("licenseKey"));
    }

    @Test
    public void offlineUpgradeIsRefused() throws Exception {
        DynaBean licence = new LazyDynaBean();
        licence.set("actKey", "0123456789");
        licence.set("sku", "H4-SKU");
        try {
            // The test expects this activation key and SKU to be refused with ACT_KEY_INVALID.
            new LicenseMgtServiceImpl().upgradeLicenseOffline(licence);
            fail("upgraded offline");
        } catch (WebException e) {
            assertEquals(ErrorCode.ACT_KEY_INVALID, WebFakes.code(e));
        }
    }

    @Test
    public void comServerAddress() throws Exception {
        LicenseMgtServiceImpl s = new LicenseMgtServiceImpl();
        s.setComServerIP("192.168.1.10");
        assertEquals("192.168.1.10", s.getComServerIP());
    }
}
