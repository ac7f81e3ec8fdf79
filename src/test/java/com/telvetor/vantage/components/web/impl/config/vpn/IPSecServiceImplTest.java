/*
 * Covers a tunnel's life across both facades: detail adds, reads and edits, while ipsec reads
 * status, lists by device, deletes and force-deletes. m and the two facade objects are static and
 * shared by both tests. tunnel() builds an add form, and addRefused returns the error code of an
 * add that must fail.
 */
package com.telvetor.vantage.components.web.impl.config.vpn;

import static org.junit.Assert.*;

import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.impl.WebFakes;
import com.telvetor.vantage.service.vpn.VPNLinkMgrException;

import java.util.Collection;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.junit.BeforeClass;
import org.junit.Test;

/** IPSecDetailServiceImpl and IPSecServiceImpl on the same tunnels. */
public class IPSecServiceImplTest {
    static ActionMapping m;
    static IPSecDetailServiceImpl detail = new IPSecDetailServiceImpl();
    static IPSecServiceImpl ipsec = new IPSecServiceImpl();

    @BeforeClass
    public static void boot() throws Exception {
        WebFakes.boot();
        m = WebFakes.mapping("ipsecDetail", new String[] {"linkId", "java.lang.String", "linkName", "java.lang.String",
            "sgidA", "java.lang.String", "sgidZ", "java.lang.String", "preSharedKey", "java.lang.String"});
    }

    /**
     * linkId stays "" for an add; the edit sets it to the returned id.
     */
    static DynaActionForm tunnel(String name, Long a, Long z) throws Exception {
        DynaActionForm f = WebFakes.form(m);
        f.set("linkName", name);
        f.set("sgidA", a.toString());
        f.set("sgidZ", z.toString());
        f.set("preSharedKey", "secret");
        return f;
    }

    static int addRefused(DynaActionForm f) throws Exception {
        try {
            detail.addTunnelLink(f);
            fail("tunnel added");
        } catch (WebException e) {
            return WebFakes.code(e);
        }
        // fail throws AssertionError, which the catch does not take, so this return is only
        // reached by the compiler.
        return 0;
    }

    @Test
    public void addReadEditStatusDeleteAndForceDelete() throws Exception {
        Long a = WebFakes.register("00A0C5000501", "hq", "ZYWALL70");
        Long z = WebFakes.register("00A0C5000502", "branch", "ZYWALL2");
        // addTunnelLink returns the new id as a String.
        String id = detail.addTunnelLink(tunnel("hq-branch", a, z));
        assertEquals("hq-branch", detail.getTunnelLink(id).get("linkName"));
        // A newly added tunnel has status Byte 2.
        assertEquals(new Byte((byte) 2), ipsec.getTunnelStatusByID(id).get("status"));
        // The same name with the ends swapped is refused with VPN11_DUPLICATE_NAME.
        assertEquals(ErrorCode.VPN11_DUPLICATE_NAME, addRefused(tunnel("hq-branch", z, a)));

        DynaActionForm edit = tunnel("hq-branch-2", a, z);
        edit.set("linkId", id);
        edit.set("preSharedKey", "other");
        detail.editTunnelLink(edit);
        assertEquals("other", detail.getTunnelLink(id).get("preSharedKey"));
        // The renamed tunnel is still the only one listed for z under "tunnelLinks".
        assertEquals(1, ((Collection) ipsec.getTunnelLinkAllByDevice(z).get("tunnelLinks")).size());

        // deleteTunnelLink does not remove the row. The status becomes Byte 8, the tunnel stays
        // readable, and an edit is refused with VPN_EDIT_TUNNEL_STATUS_ERROR.
        ipsec.deleteTunnelLink(id);
        assertEquals(new Byte((byte) 8), ipsec.getTunnelStatusByID(id).get("status"));
        try {
            detail.editTunnelLink(edit);
            fail("edited a tunnel to be deleted");
        } catch (WebException e) {
            assertEquals(ErrorCode.VPN_EDIT_TUNNEL_STATUS_ERROR, WebFakes.code(e));
        }
        // Only the forced delete removes the tunnel: getTunnelLink then throws
        // VPNLinkMgrException, and z lists none.
        ipsec.forceDeleteTunnelLink(id);
        try {
            detail.getTunnelLink(id);
            fail("read a removed tunnel");
        } catch (VPNLinkMgrException e) {
        }
        assertEquals(0, ((Collection) ipsec.getTunnelLinkAllByDevice(z).get("tunnelLinks")).size());
    }

    @Test
    public void tenIPSecEntriesFillADevice() throws Exception {
        // End a is a ZYWALL5, and the test expects ten tunnels to use up all of its IPSec entries.
        Long a = WebFakes.register("00A0C5000511", "full-a", "ZYWALL5");
        Long z = WebFakes.register("00A0C5000512", "big-z", "ZYWALL70");
        String first = null;
        for (int i = 0; i < 10; i++) {
            assertTrue(detail.isMoreAvailableIPSecEntry(a));
            String id = detail.addTunnelLink(tunnel("full-" + i, a, z));
            // Keeps the id of the first tunnel added.
            first = first == null ? id : first;
        }
        assertFalse(detail.isMoreAvailableIPSecEntry(a));
        // With the id of one of the ten passed as well, the check is expected to report room
        // again.
        assertTrue(detail.isMoreAvailableIPSecEntry(a, Long.valueOf(first)));
        // The eleventh add is refused with IPSEC_FULL.
        assertEquals(ErrorCode.IPSEC_FULL, addRefused(tunnel("full-10", a, z)));
    }
}
