/*
 * Tests user group management: adding a group, listing groups with super first, editing, and
 * deleting, including refusals of a duplicate add and of deleting super or a missing group. Every
 * call gets a fresh form from form, with gid and yyNewGid both set to the given gid. The test
 * changes standin.Store.userGroups around the listing and restores it in finally.
 */
package com.telvetor.vantage.components.web.impl.system.preference;

import static org.junit.Assert.*;

import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.impl.WebFakes;
import com.telvetor.vantage.uam.UserGroupLevel;

import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.junit.Test;

public class AdminNormalPermitServiceImplTest {

    /**
     * Builds a userGroup form from a new mapping on each call, so no state carries over between
     * calls.
     */
    static DynaActionForm form(String gid) throws Exception {
        ActionMapping m = WebFakes.mapping("userGroup", new String[] {"gid", "java.lang.String", "yyNewGid", "java.lang.String",
            "level", UserGroupLevel.class.getName(), "note", "java.lang.String", "yyGidIdx", "java.lang.Integer",
            "yyAvalibleGids", "java.util.Vector", "yyDelGidIdxs", "java.util.Vector"});
        DynaActionForm f = WebFakes.form(m);
        f.set("gid", gid);
        f.set("yyNewGid", gid);
        return f;
    }

    static boolean listed(AdminNormalPermitServiceImpl s, String gid) {
        for (Iterator it = s.getUserGroups().iterator(); it.hasNext();) {
            if (gid.equals(((DynaBean) it.next()).get("gid"))) return true;
        }
        return false;
    }

    /**
     * call picks the operation: the word add adds group h4-ops again, and any other value is taken
     * as a gid to delete; the exception message must equal message.
     */
    static void refused(AdminNormalPermitServiceImpl s, String call, String message) throws Exception {
        try {
            if (call.equals("add")) s.addUserGroup(form("h4-ops"));
            else s.deleteUserGroup(call);
            fail(call + " accepted");
        } catch (WebException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void addEditDeleteWithSuperFirst() throws Exception {
        WebFakes.boot();
        AdminNormalPermitServiceImpl s = new AdminNormalPermitServiceImpl();
        DynaActionForm f = form("h4-ops");
        // With gid blank, addUserGroup is expected to return the name from yyNewGid, set yyGidIdx
        // to 1 and default the level to GLOBAL.
        f.set("gid", "");
        assertEquals("h4-ops", s.addUserGroup(f));
        assertEquals(new Integer(1), f.get("yyGidIdx"));
        assertEquals(UserGroupLevel.GLOBAL, f.get("level"));
        refused(s, "add", "duplicate gid error");

        // the manager may list other groups before SUPER
        f = form("h4-first");
        f.set("level", UserGroupLevel.GLOBAL);
        // Inserting at index 0 puts this group ahead of all others in the store, and the finally
        // block removes it again.
        standin.Store.userGroups.add(0, f);
        try {
            s.getUserGroups(f = form(""));
        } finally {
            standin.Store.userGroups.remove(0);
        }
        // The available gids are expected to start with super and then the inserted group, with
        // one delete index per gid.
        Vector gids = (Vector) f.get("yyAvalibleGids");
        assertEquals("super", gids.get(0));
        assertEquals("h4-first", gids.get(1));
        assertTrue(gids.contains("h4-ops"));
        assertEquals(gids.size(), ((Vector) f.get("yyDelGidIdxs")).size());

        f = form("h4-ops");
        f.set("note", "night shift");
        assertEquals("h4-ops", s.editUserGroup(f));
        assertEquals("night shift", s.getUserGroupDetail(form("h4-ops")).get("note"));
        f = form("super");
        f.set("note", "changed");
        // Editing super is accepted even though deleting it is refused below.
        assertEquals("super", s.editUserGroup(f));

        s.deleteUserGroup("h4-ops");
        assertFalse(listed(s, "h4-ops"));
        // A deleted group's detail is null, and deleting it again fails with the same message as
        // deleting super.
        assertNull(s.getUserGroupDetail(form("h4-ops")));
        refused(s, "h4-ops", "delete fail");
        refused(s, "super", "delete fail");
        assertTrue(listed(s, "super"));
    }
}
