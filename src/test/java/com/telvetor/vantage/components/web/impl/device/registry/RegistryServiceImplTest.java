/*
 * Tests device registration: manual registration of one device, XML import from an uploaded file
 * followed by registration under an owner id, refusal of empty or malformed files, and the owner
 * list drawn from customers. Uploads are faked by a dynamic proxy of FormFile that serves a fixed
 * byte array, and XML bodies are assembled by the device helper. The import test expects a
 * registered device to appear among the VPN monitor's topology icons for its owner and not for
 * another owner.
 */
package com.telvetor.vantage.components.web.impl.device.registry;

import static org.junit.Assert.*;

import com.telvetor.vantage.commons.Converter;
import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.commons.ErrorInfo;
import com.telvetor.vantage.commons.TelveTorType;
import com.telvetor.vantage.commons.TopoDeviceIcon;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.impl.WebFakes;
import com.telvetor.vantage.components.web.impl.monitor.vpn.VPNMonitorServiceImpl;
import com.telvetor.vantage.components.web.impl.system.customer.CustomerServiceImpl;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;
import org.apache.struts.upload.FormFile;
import org.junit.BeforeClass;
import org.junit.Test;

public class RegistryServiceImplTest {

    @BeforeClass
    public static void boot() throws Exception {
        WebFakes.boot();
    }

    /** The registry form with an uploaded file of this content. */
    static DynaBean upload(String content) {
        // The bytes are captured once; each getInputStream call returns a fresh stream over them,
        // so every read starts at the beginning.
        final byte[] data = content.getBytes();
        DynaBean dp = new LazyDynaBean();
        // The handler answers only getInputStream and getFileData by method name; every other
        // FormFile method returns null.
        dp.set("file", Proxy.newProxyInstance(FormFile.class.getClassLoader(), new Class[] {FormFile.class}, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                return m.getName().equals("getInputStream") ? new ByteArrayInputStream(data) : m.getName().equals("getFileData") ? data : null;
            }
        }));
        return dp;
    }

    /**
     * Builds one device element by plain concatenation, so the values are inserted unescaped and
     * must not contain XML markup characters.
     */
    static String device(String name, String mac, String type) {
        return "<device><name>" + name + "</name><mac>" + mac + "</mac><type>" + type + "</type></device>";
    }

    @Test
    public void manualRegisterRefusesDuplicateName() throws Exception {
        DynaBean dp = new LazyDynaBean();
        dp.set("mac", "04A400000001");
        dp.set("name", "h4-hq");
        dp.set("type", "ZYWALL35");
        // manualRegister returns a collection of result beans; the first is expected to carry the
        // comServer message, the TelveTorType constant for the type string, and an id derived from
        // the MAC through Converter.MAC2SGID.
        DynaBean d = (DynaBean) new RegistryServiceImpl().manualRegister(dp, "7").iterator().next();
        assertEquals("Success!", d.get("comServer"));
        assertEquals(TelveTorType.ZYWALL35, d.get("type"));
        assertEquals(new Long(Converter.MAC2SGID("04A400000001")), d.get("id"));
        // A different MAC under the same name must be refused, and the test expects the exception
        // object to be Integer 1.
        try {
            WebFakes.register("04A400000002", "h4-hq", "ZYWALL35");
            fail("duplicate name registered");
        } catch (WebException e) {
            assertEquals(new Integer(1), e.getObject());
        }
    }

    @Test
    public void xmlImportRegistersForOwner() throws Exception {
        RegistryServiceImpl s = new RegistryServiceImpl();
        // importDevice parses the upload into device beans, which xmlImportRegister then registers
        // under owner id 42.
        Collection devices = s.importDevice(upload("<devices>" + device("h4-a", "04A400000011", "ADSLP660R61") + "</devices>"));
        Collection results = s.xmlImportRegister(new Long(42), devices);
        assertEquals(ErrorCode.DEVICEIMPORT_SUCCESS, ((ErrorInfo) results.iterator().next()).getErrCode());
        VPNMonitorServiceImpl topo = new VPNMonitorServiceImpl();
        // Owner 42's icons include the device while owner 43's do not, so registration is scoped
        // to the owner id given.
        assertTrue(names(topo.getTopoIconByUID("42")).contains("h4-a"));
        assertFalse(names(topo.getTopoIconByUID("43")).contains("h4-a"));
        try {
            // An empty device vector is refused with DEVICEIMPORT_NODEVICE rather than returning
            // an empty result.
            s.xmlImportRegister(new Long(42), new Vector());
            fail("imported nothing");
        } catch (WebException e) {
            assertEquals(ErrorCode.DEVICEIMPORT_NODEVICE, WebFakes.code(e));
        }
    }

    /**
     * Collects the names of TopoDeviceIcon elements in iteration order; any other element type
     * throws ClassCastException.
     */
    static Vector names(Collection icons) {
        Vector v = new Vector();
        for (Iterator it = icons.iterator(); it.hasNext();) v.add(((TopoDeviceIcon) it.next()).getName());
        return v;
    }

    @Test
    public void importRefusesEmptyOrBrokenFile() throws Exception {
        // Both an empty file and an unclosed document must end in the same xml-failed message.
        String[] files = {"", "<devices><device>"};
        for (int i = 0; i < files.length; i++) {
            try {
                new RegistryServiceImpl().importDevice(upload(files[i]));
                fail("read " + files[i]);
            } catch (WebException e) {
                assertEquals("xml-failed", e.getMessage());
            }
        }
    }

    @Test
    public void ownersAreTheCustomers() throws Exception {
        DynaBean c = new LazyDynaBean();
        c.set("id", null);
        c.set("name", "h4-owner");
        c.set("category", null);
        new CustomerServiceImpl().createCustomer(c);
        boolean found = false;
        for (Iterator it = new RegistryServiceImpl().getOwner().iterator(); it.hasNext();) {
            // The compound OR keeps found true once any owner matches, while the scan still runs
            // to the end.
            found |= "h4-owner".equals(((DynaBean) it.next()).get("name"));
        }
        assertTrue(found);
    }
}
