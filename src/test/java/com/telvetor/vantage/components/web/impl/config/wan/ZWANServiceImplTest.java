/*
 * Drives ZWANServiceImpl.execute. The request's "type" chooses the General, ISP, IP or DialBackup
 * tab, and "action" save stores the form; without it the tab is read. Labels are stored as device
 * values in tabs 31, 32 and 33 and shown as labels on a read. bbTag also saves a building block of
 * type "ZYWALLWAN". A refused IP save leaves ActionErrors under Globals.ERROR_KEY in the request
 * and stores nothing, and a PRESTIGE session gets a different forward. dev, session and config are
 * set once in @BeforeClass and shared.
 */
package com.telvetor.vantage.components.web.impl.config.wan;

import static org.junit.Assert.*;

import com.telvetor.vantage.commons.Converter;
import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.commons.ErrorInfo;
import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.impl.WebFakes;
import com.telvetor.vantage.config.BBMgrLocal;
import com.telvetor.vantage.config.BBMgrLocalHome;
import com.telvetor.vantage.config.TelveTorDeviceConfigException;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocal;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocalHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.junit.BeforeClass;
import org.junit.Test;

public class ZWANServiceImplTest {
    static Long dev;
    static HttpSession session;
    /**
     * Reads stored tabs directly, so a test can check device values without going through the
     * facade.
     */
    static TelveTorDeviceConfigLocal config;

    @BeforeClass
    public static void boot() throws Exception {
        WebFakes.boot();
        dev = WebFakes.register("00A0C5000401", "wan-gw", "ZYWALL35");
        session = WebFakes.session(WebFakes.param(dev, "ZYWALL", "ZYWALL35"));
        config = (TelveTorDeviceConfigLocal) EJBResourceMgr.getTelveTorMgrLocal("TelveTorDeviceConfigLocal",
                TelveTorDeviceConfigLocalHome.class);
    }

    /**
     * Turns a comma list into name and type pairs, all String except autoWANIP, which is Byte. For
     * example "a,autoWANIP" gives {"a", "java.lang.String", "autoWANIP", "java.lang.Byte"}.
     */
    static String[] props(String names) {
        String[] n = names.split(",");
        String[] p = new String[n.length * 2];
        for (int i = 0; i < n.length; i++) {
            p[2 * i] = n[i];
            p[2 * i + 1] = n[i].equals("autoWANIP") ? "java.lang.Byte" : "java.lang.String";
        }
        return p;
    }

    static String run(ActionMapping m, DynaActionForm f, HttpSession s, String[] params) throws Exception {
        // Returns the path of the forward that execute chose.
        return new ZWANServiceImpl().execute(m, f, WebFakes.request(s, params), null).getPath();
    }

    @Test
    public void generalSaveGetAndSaveAsBuildingBlock() throws Exception {
        ActionMapping m = WebFakes.mapping("wanGeneral", props("wanPriority,connectivityCheck"));
        DynaActionForm f = WebFakes.form(m);
        f.set("wanPriority", "2");
        run(m, f, session, new String[] {"type", "General", "action", "save"});
        DynaActionForm g = WebFakes.form(m);
        // With no parameters at all the read still fills wanPriority with "2", so the test expects
        // General to be the default tab.
        run(m, g, session, new String[0]);
        assertEquals("2", g.get("wanPriority"));

        run(m, f, session, new String[] {"type", "General", "action", "save", "bbTag", "wan-default"});
        BBMgrLocal bb = (BBMgrLocal) EJBResourceMgr.getTelveTorMgrLocal("BBMgrLocal", BBMgrLocalHome.class);
        // This lookup takes only tag, device type and block type, with no owner.
        assertEquals(1, bb.getBBInfoByNameAndType("wan-default", "ZYWALL35", "ZYWALLWAN").size());

        HttpSession prestige = WebFakes.session(WebFakes.param(dev, "PRESTIGE", "ADSLP660R61"));
        // The same device with node type PRESTIGE and device type ADSLP660R61 is sent to a
        // different page.
        assertEquals("/Config/WAN/configWANPSetup.do", run(m, f, prestige, new String[0]));
    }

    @Test
    public void ispStoresDeviceValuesAndShowsLabels() throws Exception {
        ActionMapping m = WebFakes.mapping("wanIsp", props("encapsulation,serviceType,userName"));
        DynaActionForm f = WebFakes.form(m);
        f.set("encapsulation", "PPPoE");
        f.set("serviceType", "Standard");
        f.set("userName", "isp-user");
        run(m, f, session, new String[] {"type", "ISP", "action", "save"});
        // "PPPoE" is stored in tab 31 as "1", while the form keeps the label.
        assertEquals("1", config.getTabDynabean(dev, 31).get("encapsulation"));
        assertEquals("PPPoE", f.get("encapsulation"));
        DynaActionForm g = WebFakes.form(m);
        run(m, g, session, new String[] {"type", "ISP"});
        assertEquals("PPPoE", g.get("encapsulation"));
        assertEquals("isp-user", g.get("userName"));
    }

    @Test
    public void ipRefusesGatewayOutsideSubnetAndSavesAValidOne() throws Exception {
        // A separate device, so tab 33 has no row until a save succeeds.
        Long dev = WebFakes.register("00A0C5000402", "wan-ip", "ZYWALL35");
        HttpSession session = WebFakes.session(WebFakes.param(dev, "ZYWALL", "ZYWALL35"));
        ActionMapping m = WebFakes.mapping("wanIp", props("autoWANIP,myWANIP,myWANIPMask,remoteIP,remoteIPMask,natMode,"
                + "privateFlag,ripDir,ripVer,multicast,lanToWanFlag,triggerDialFlag,wanGateway"));
        DynaActionForm f = WebFakes.form(m);
        f.set("autoWANIP", new Byte((byte) 1));
        f.set("myWANIP", "10.0.0.2");
        f.set("myWANIPMask", "255.255.255.0");
        f.set("wanGateway", "10.0.1.1");
        f.set("natMode", "Full Feature");
        HttpServletRequest req = WebFakes.request(session, new String[] {"type", "IP", "action", "save"});
        new ZWANServiceImpl().execute(m, f, req, null);
        // The facade stores its errors through the request proxy's setAttribute, so they can be
        // read here.
        ActionErrors errors = (ActionErrors) req.getAttribute(Globals.ERROR_KEY);
        assertTrue(errors.get("error.wanip.notInSegment").hasNext());
        try {
            // The refused save stored nothing, so reading tab 33 still gives ROW_NOFOUND.
            config.getTabDynabean(dev, 33);
            fail("a refused WAN IP was stored");
        } catch (TelveTorDeviceConfigException e) {
            assertEquals(ErrorCode.ROW_NOFOUND, ((ErrorInfo) e.getErrVector().get(0)).getErrCode());
        }

        f.set("wanGateway", "10.0.0.1");
        req = WebFakes.request(session, new String[] {"type", "IP", "action", "save"});
        new ZWANServiceImpl().execute(m, f, req, null);
        assertNull(req.getAttribute(Globals.ERROR_KEY));
        // "Full Feature" is stored as "2" and shown as the label again on the read below.
        assertEquals("2", config.getTabDynabean(dev, 33).get("natMode"));
        DynaActionForm g = WebFakes.form(m);
        run(m, g, session, new String[] {"type", "IP"});
        assertEquals("Full Feature", g.get("natMode"));
        assertEquals("10.0.0.1", g.get("wanGateway"));
    }

    @Test
    public void saveOfEachTabForAnUnregisteredDeviceReportsTheError() throws Exception {
        // The id comes from a MAC that is never registered, so every tab's save must throw
        // DEVICE_NOT_REGISTER.
        HttpSession gone = WebFakes.session(WebFakes.param(new Long(Converter.MAC2SGID("00A0C50004FF")), "ZYWALL", "ZYWALL35"));
        // One form carries the properties of all four tabs, so the same form can be sent to each
        // one.
        ActionMapping m = WebFakes.mapping("wanAll", props("autoWANIP,myWANIP,myWANIPMask,remoteIP,remoteIPMask,natMode,privateFlag,"
                + "ripDir,ripVer,multicast,lanToWanFlag,triggerDialFlag,wanGateway,encapsulation,serviceType,dialPortSpeed,"
                + "authentication,multicastVer,pppEncap"));
        DynaActionForm f = WebFakes.form(m);
        // autoWANIP is a Byte property and starts as null, so it is given a value before any save.
        f.set("autoWANIP", new Byte((byte) 0));
        String[] tabs = {"General", "ISP", "IP", "DialBackup"};
        for (int i = 0; i < tabs.length; i++) {
            try {
                run(m, f, gone, new String[] {"type", tabs[i], "action", "save"});
                fail(tabs[i] + ": failed save shown as success");
            } catch (TelveTorDeviceConfigException e) {
                assertEquals(ErrorCode.DEVICE_NOT_REGISTER, ((ErrorInfo) e.getErrVector().get(0)).getErrCode());
            }
        }
    }

    @Test
    public void dialBackupSaveGetAndSaveAsBuildingBlock() throws Exception {
        ActionMapping m = WebFakes.mapping("wanBackup", props("dialPortSpeed,authentication,multicastVer,ripDir,ripVer,pppEncap,phone"));
        DynaActionForm f = WebFakes.form(m);
        f.set("dialPortSpeed", "115200");
        f.set("authentication", "CHAP");
        f.set("phone", "5551234");
        run(m, f, session, new String[] {"type", "DialBackup", "action", "save"});
        // "115200" is stored as the string "4" here, where DeviceConstantConvertTest keeps an
        // Integer property as Integer 4.
        assertEquals("4", config.getTabDynabean(dev, 32).get("dialPortSpeed"));
        DynaActionForm g = WebFakes.form(m);
        run(m, g, session, new String[] {"type", "DialBackup"});
        assertEquals("115200", g.get("dialPortSpeed"));
        assertEquals("CHAP", g.get("authentication"));

        run(m, f, session, new String[] {"type", "DialBackup", "action", "save", "bbTag", "backup-line"});
        BBMgrLocal bb = (BBMgrLocal) EJBResourceMgr.getTelveTorMgrLocal("BBMgrLocal", BBMgrLocalHome.class);
        // The dial backup tab saves its block under the same block type, "ZYWALLWAN", as the
        // General tab.
        assertEquals(1, bb.getBBInfoByNameAndType("backup-line", "ZYWALL35", "ZYWALLWAN").size());
    }
}
