/*
 * Tests backup files: create, list, fetch, restore by name or from a stream, delete, and refusal
 * while an account is logged in. A restore is expected to roll back device registrations made
 * after the backup, which lets the same device be registered again after each one. Logged-in
 * accounts are taken from standin.Store.accounts, and a refused call carries those accounts in the
 * exception object.
 */
package com.telvetor.vantage.components.web.impl.system.maintenance;

import static org.junit.Assert.*;

import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.impl.WebFakes;
import com.telvetor.vantage.uam.UserAccountState;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;
import org.junit.BeforeClass;
import org.junit.Test;

public class MaintenanceServiceImplTest {

    @BeforeClass
    public static void boot() throws Exception {
        WebFakes.boot();
    }

    /**
     * Scans getBackupAll for an entry with that fileName and returns true on the first match.
     */
    static boolean listed(MaintenanceServiceImpl s, String fileName) throws Exception {
        for (Iterator it = s.getBackupAll().iterator(); it.hasNext();) {
            if (fileName.equals(((DynaBean) it.next()).get("fileName"))) return true;
        }
        return false;
    }

    @Test
    public void backupListRestoreDelete() throws Exception {
        MaintenanceServiceImpl s = new MaintenanceServiceImpl();
        assertTrue(s.backup("h4-1.bak", "before h4-late", "all"));
        assertTrue(listed(s, "h4-1.bak"));
        File file = (File) s.getBackupFile("h4-1.bak");
        assertTrue(file.length() > 0);

        // each restore takes away the device registered after the backup, so its name is free again
        WebFakes.register("04A400000021", "h4-late", "ZYWALL2");
        s.restore("h4-1.bak");
        WebFakes.register("04A400000021", "h4-late", "ZYWALL2");
        // resotre reads a backup from a stream; here it is the same file opened through a
        // FileInputStream.
        s.resotre(new FileInputStream(file));
        WebFakes.register("04A400000021", "h4-late", "ZYWALL2");
        try {
            // Bytes that are not a backup are refused with INVALID_USER_BACKUP_FILE.
            s.resotre(new ByteArrayInputStream("not a backup".getBytes()));
            fail("restored from garbage");
        } catch (WebException e) {
            assertEquals(ErrorCode.INVALID_USER_BACKUP_FILE, WebFakes.code(e));
        }

        Vector names = new Vector();
        names.add("h4-1.bak");
        // Deletion is expected to remove both the list entry and the file on disk, after which a
        // restore by name fails with ROW_NOFOUND.
        s.delete(names);
        assertFalse(listed(s, "h4-1.bak"));
        assertFalse(file.exists());
        try {
            s.restore("h4-1.bak");
            fail("restored a deleted backup");
        } catch (WebException e) {
            assertEquals(ErrorCode.ROW_NOFOUND, WebFakes.code(e));
        }
    }

    @Test
    public void refusedWhileAnAccountIsLoggedIn() throws Exception {
        MaintenanceServiceImpl s = new MaintenanceServiceImpl();
        DynaBean user = new LazyDynaBean();
        user.set("uid", "h4-op");
        user.set("state", UserAccountState.LOGIN);
        standin.Store.accounts.add(user);
        try {
            // The loop runs backup when i is 0 and restore when i is 1, so both operations are
            // checked against the same logged-in account.
            for (int i = 0; i < 2; i++) {
                try {
                    if (i == 0) s.backup("h4-2.bak", "", "all");
                    else s.restore("h4-2.bak");
                    fail("ran while logged in");
                } catch (WebException e) {
                    assertTrue(((Vector) e.getObject()).contains(user));
                }
            }
        } finally {
            // Removing the account in finally keeps later tests from being refused because of it,
            // even when an assertion fails.
            standin.Store.accounts.remove(user);
        }
        // The refused backup must not leave an entry behind.
        assertFalse(listed(s, "h4-2.bak"));
    }
}
