/*
 * Exercises the firmware management and upgrade services against one shared Struts form, whose
 * firmwareInfos and upgradeDevices vectors the services fill and the tests scan with find. The
 * form is built once for the class, so each test sees whatever earlier calls left in those
 * vectors. One test adds, lists and deletes a firmware alias and expects a second add of the same
 * alias to throw. The other registers a device and expects its status to move from Off to
 * Off_Firmware after an upgrade request, with a repeated request returning false.
 */
package com.telvetor.vantage.components.web.impl.device.firmware;

import static org.junit.Assert.*;

import com.telvetor.vantage.components.web.impl.WebFakes;
import com.telvetor.vantage.maint.firmware.TelveTorFirmwareMgrException;

import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;
import org.apache.struts.action.DynaActionForm;
import org.junit.BeforeClass;
import org.junit.Test;

/** Firmware management and upgrade. */
public class FirmwareServiceImplTest {
    /**
     * Shared by both tests and refilled by each listing call, so an assertion must follow the call
     * that populates the vector it reads.
     */
    static DynaActionForm form;

    @BeforeClass
    public static void boot() throws Exception {
        WebFakes.boot();
        form = WebFakes.form(WebFakes.mapping("firmware", new String[] {"firmwareInfos", "java.util.Vector",
            "upgradeDevices", "java.util.Vector"}));
    }

    /**
     * Linear scan of the named Vector property of the form that returns the first bean whose
     * property equals value, or null when none does; value must be non-null because equals is
     * called on it.
     */
    static DynaBean find(String list, String property, Object value) {
        for (Iterator it = ((Vector) form.get(list)).iterator(); it.hasNext();) {
            DynaBean b = (DynaBean) it.next();
            if (value.equals(b.get(property))) return b;
        }
        return null;
    }

    @Test
    public void addListDelete() throws Exception {
        FirmwareMgtServiceImpl s = new FirmwareMgtServiceImpl();
        s.updateFirmwareInfos("1", "ZYWALL70", "h4-zw70.bin");
        try {
            s.updateFirmwareInfos("1", "ZYWALL70", "h4-zw70.bin");
            fail("added twice");
        } catch (TelveTorFirmwareMgrException e) {
        }
        s.getAllFirmwares(form);
        DynaBean fw = find("firmwareInfos", "fwAlias", "h4-zw70.bin");
        assertTrue(((Vector) fw.get("model")).contains("ZYWALL70"));
        // Setting delActive on the listed bean is how deleteFirmwares is told which entry to
        // remove; a fresh listing is then expected to lack the alias.
        fw.set("delActive", Boolean.TRUE);
        s.deleteFirmwares(form);
        s.getAllFirmwares(form);
        assertNull(find("firmwareInfos", "fwAlias", "h4-zw70.bin"));
    }

    @Test
    public void upgradeMarksDevicesOnce() throws Exception {
        new FirmwareMgtServiceImpl().updateFirmwareInfos("1", "ZYWALL5", "h4-zw5.bin");
        Long id = WebFakes.register("04A400000031", "h4-fw", "ZYWALL5");
        FirmwareUpgradeServiceImpl u = new FirmwareUpgradeServiceImpl();
        assertTrue(u.getDeviceAndFirmwaresByType(form, "ZYWALL", "ZYWALL5", "0"));
        assertNotNull(find("firmwareInfos", "fwAlias", "h4-zw5.bin"));
        assertEquals("Off", find("upgradeDevices", "id", id).get("status"));
        // Listing by device id is expected to narrow upgradeDevices to exactly that one device.
        u.getDeviceAndFirmwaresByID(form, id.longValue());
        assertEquals(1, ((Vector) form.get("upgradeDevices")).size());

        Vector ids = new Vector();
        ids.add(id);
        assertTrue(u.UpgradeDeviceWithFW(form, ids, "ZYWALL5", "0"));
        u.getDeviceAndFirmwaresInTypeView(form, "ZYWALL", "ZYWALL5", "0");
        assertEquals("Off_Firmware", find("upgradeDevices", "id", id).get("status"));
        // The same id vector is expected to yield false once the device is already marked for
        // upgrade.
        assertFalse(u.UpgradeDeviceWithFW(form, ids, "ZYWALL5", "0"));
    }
}
