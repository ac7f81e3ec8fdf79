/*
 * Drives ConfigLANIPServiceImpl.execute through the WebFakes request and session. The request's
 * actionType chooses a save or a get. Labels such as "DNS Relay" are stored in tab 11 as device
 * values and shown as labels again. bbTag also saves a building block, and a session bbFlag of
 * TRUE with a bbid parameter reads or edits that block. m, dev and session are set once in
 * @BeforeClass and shared; tests that need a device with nothing stored register their own.
 */
package com.telvetor.vantage.components.web.impl.config.lan;

import static org.junit.Assert.*;

import com.telvetor.vantage.commons.Converter;
import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.impl.WebFakes;
import com.telvetor.vantage.config.BBInfoLocal;
import com.telvetor.vantage.config.BBMgrLocal;
import com.telvetor.vantage.config.BBMgrLocalHome;
import com.telvetor.vantage.config.TelveTorDeviceConfigException;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocal;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocalHome;

import java.util.Collection;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.DynaBean;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigLANIPServiceImplTest {
    static ActionMapping m;
    static Long dev;
    static HttpSession session;

    @BeforeClass
    public static void boot() throws Exception {
        WebFakes.boot();
        m = WebFakes.mapping("lanIp", new String[] {"lanIp", "java.lang.String", "firstDNSIp", "java.lang.String",
            "secondDNSIp", "java.lang.String", "thirdDNSIp", "java.lang.String", "remoteDhcpServer", "java.lang.String",
            "firstDNSType", "java.lang.String", "secondDNSType", "java.lang.String", "thirdDNSType", "java.lang.String",
            "ripDirection", "java.lang.String", "ripVersion", "java.lang.String", "multicast", "java.lang.String",
            "lanToWanEn", "java.lang.Boolean", "anyIPsetup", "java.lang.Boolean"});
        // The building-block test uses this shared device and session.
        dev = WebFakes.register("00A0C5000101", "lan-gw", "ZYWALL35");
        session = WebFakes.session(WebFakes.param(dev, "ZYWALL", "ZYWALL35"));
    }

    /**
     * Sets labels rather than device values, so saves exercise the conversion; all other String
     * properties keep their initial "".
     */
    static DynaActionForm filled() throws Exception {
        DynaActionForm f = WebFakes.form(m);
        f.set("lanIp", "192.168.5.1");
        f.set("firstDNSType", "DNS Relay");
        f.set("ripVersion", "RIP-2M");
        f.set("lanToWanEn", Boolean.TRUE);
        f.set("anyIPsetup", Boolean.TRUE);
        return f;
    }

    /**
     * Runs execute on a fresh form and returns that form, which execute filled from the stored
     * data.
     */
    DynaActionForm get(HttpSession s, String[] params) throws Exception {
        DynaActionForm g = WebFakes.form(m);
        new ConfigLANIPServiceImpl().execute(m, g, WebFakes.request(s, params), null);
        return g;
    }

    @Test
    public void saveStoresDeviceValuesAndGetShowsLabels() throws Exception {
        Long dev = WebFakes.register("00A0C5000102", "lan-gw2", "ZYWALL35");
        HttpSession session = WebFakes.session(WebFakes.param(dev, "ZYWALL", "ZYWALL35"));
        // Nothing is stored yet for this device, and the read gives the form's initial "" rather
        // than an error.
        assertEquals("", get(session, new String[0]).get("lanIp"));

        DynaActionForm f = filled();
        assertEquals("success", new ConfigLANIPServiceImpl().execute(m, f,
                WebFakes.request(session, new String[] {"actionType", "save", "anyIPsetup", "on"}), null).getName());
        // After the save the form still holds the label, not the stored device value.
        assertEquals("DNS Relay", f.get("firstDNSType"));
        DynaBean stored = ((TelveTorDeviceConfigLocal) EJBResourceMgr.getTelveTorMgrLocal("TelveTorDeviceConfigLocal",
                TelveTorDeviceConfigLocalHome.class)).getTabDynabean(dev, 11);
        assertEquals("2", stored.get("firstDNSType"));
        assertEquals("2", stored.get("ripVersion"));
        assertEquals("0.0.0.0", stored.get("secondDNSIp"));
        // lanToWanEn is TRUE in the form but has no request parameter, and the test expects it
        // stored as FALSE; anyIPsetup, sent as "on", is stored as TRUE.
        assertEquals(Boolean.FALSE, stored.get("lanToWanEn"));
        assertEquals(Boolean.TRUE, stored.get("anyIPsetup"));

        DynaActionForm g = get(session, new String[] {"actionType", "get"});
        assertEquals("192.168.5.1", g.get("lanIp"));
        assertEquals("DNS Relay", g.get("firstDNSType"));
        assertEquals("RIP-2M", g.get("ripVersion"));
    }

    @Test
    public void failedSaveOfDeviceOrBlockReportsTheError() throws Exception {
        // This id comes from a MAC that is never registered. The first save targets the device;
        // the second uses bbFlag "true" and bbid "-1" from the request. Both must throw
        // TelveTorDeviceConfigException instead of returning a forward.
        Hashtable p = WebFakes.param(new Long(Converter.MAC2SGID("00A0C50001FF")), "ZYWALL", "ZYWALL35");
        String[][] saves = {{"actionType", "save"}, {"actionType", "save", "bbFlag", "true", "bbid", "-1"}};
        for (int i = 0; i < saves.length; i++) {
            try {
                new ConfigLANIPServiceImpl().execute(m, filled(), WebFakes.request(WebFakes.session(p), saves[i]), null);
                fail("failed save shown as success");
            } catch (TelveTorDeviceConfigException e) {
            }
        }
    }

    @Test
    public void saveAsBuildingBlockThenEditAndReadTheBlock() throws Exception {
        // Both saves use the same bbTag, and the test expects one block holding the second save's
        // values, not two blocks.
        String[] save = {"actionType", "save", "bbTag", "office-lan"};
        new ConfigLANIPServiceImpl().execute(m, filled(), WebFakes.request(session, save), null);
        DynaActionForm f = filled();
        f.set("lanIp", "10.1.1.1");
        new ConfigLANIPServiceImpl().execute(m, f, WebFakes.request(session, save), null);

        BBMgrLocal bb = (BBMgrLocal) EJBResourceMgr.getTelveTorMgrLocal("BBMgrLocal", BBMgrLocalHome.class);
        // The block is found by tag, device type, block type "ZYWALLLAN" and the session user
        // "admin".
        Collection c = bb.getBBInfoByNameAndTypeAndOwner("office-lan", "ZYWALL35", "ZYWALLLAN", "admin");
        assertEquals(1, c.size());
        Long bbId = ((BBInfoLocal) c.iterator().next()).getId();
        // The block stores device values too: "DNS Relay" is "2" there.
        assertEquals("2", bb.getBBDynaBean(bbId, 11).get("firstDNSType"));

        Hashtable p = WebFakes.param(dev, "ZYWALL", "ZYWALL35");
        p.put("bbFlag", Boolean.TRUE);
        HttpSession bbSession = WebFakes.session(p);
        // bbFlag TRUE in the session plus the bbid parameter makes the get read the block instead
        // of the device.
        DynaActionForm g = get(bbSession, new String[] {"actionType", "get", "bbid", bbId.toString()});
        assertEquals("10.1.1.1", g.get("lanIp"));
        assertEquals("DNS Relay", g.get("firstDNSType"));

        g.set("lanIp", "10.2.2.2");
        // No bbid is sent with this save, yet the test expects the block read just before to
        // receive 10.2.2.2.
        new ConfigLANIPServiceImpl().execute(m, g, WebFakes.request(bbSession, new String[] {"actionType", "save"}), null);
        assertEquals("10.2.2.2", bb.getBBDynaBean(bbId, 11).get("lanIp"));
        assertEquals("10.1.1.1", get(session, new String[0]).get("lanIp"));
    }
}
