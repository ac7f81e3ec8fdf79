/*
 * Wraps the backup manager for the web layer: restore from a named backup or from an uploaded
 * stream, create a backup, fetch one, delete several, and list them all. The class holds no
 * fields, and each method looks up the backup manager through the EJBResourceMgr singleton on
 * every call. Both restore methods and backup first ask the user account manager for logged-in
 * accounts, and refuse with a WebException carrying that collection if any exist.
 * BackupMgrException failures are rethrown as WebException holding the manager's error vector,
 * while other exceptions pass through unchanged.
 */
package com.telvetor.vantage.components.web.impl.system.maintenance;

import com.telvetor.vantage.backup.BackupMgrException;
import com.telvetor.vantage.backup.BackupMgrLocal;
import com.telvetor.vantage.backup.BackupMgrLocalHome;
import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.interfaces.system.maintenance.IMaintenanceService;
import com.telvetor.vantage.uam.UserAccountMgrLocal;
import com.telvetor.vantage.uam.UserAccountMgrLocalHome;
import com.telvetor.vantage.uam.UserAccountState;

import java.io.InputStream;
import java.util.Collection;
import java.util.Vector;

public class MaintenanceServiceImpl implements IMaintenanceService {

    /**
     * Restores from a stored backup named fileName, but only when no account is logged in. The
     * WebException wraps the whole list of online accounts, so the caller has them at hand.
     */
    public void restore(String fileName) throws Exception {
        try {
            System.out.println("entry MaintenanceAction::restore");
            // The cast requires the account manager to return a Vector; an empty one means nobody
            // is logged in and the restore goes ahead.
            Vector onlineUsers = (Vector) checkAndGetLoginedUser();
            if (onlineUsers.size() > 0) {
                throw new WebException((Object)onlineUsers);
            }

            EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();
            BackupMgrLocal backupMgrLocal = (BackupMgrLocal) ejbRsrcMgr.getTelveTorMgrLocal("BackupMgrLocal", BackupMgrLocalHome.class);
            backupMgrLocal.restoreFromVantage(fileName);

        } catch (BackupMgrException e) {
            throw new WebException(e.getErrVector());
        }
    }


    /**
     * Same login guard as restore, but the backup data is read from the given stream through
     * restoreFromUser.
     */
    public void resotre(InputStream inputStream) throws Exception {
        try {
            System.out.println("entry MaintenanceAction::restore");
            Vector onlineUsers = (Vector) checkAndGetLoginedUser();
            if (onlineUsers.size() > 0) {
                throw new WebException((Object)onlineUsers);
            }

            EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();
            BackupMgrLocal backupMgrLocal = (BackupMgrLocal) ejbRsrcMgr.getTelveTorMgrLocal("BackupMgrLocal", BackupMgrLocalHome.class);
            backupMgrLocal.restoreFromUser(inputStream);

        } catch (BackupMgrException e) {
            throw new WebException(e.getErrVector());
        }
    }


    /**
     * Returns addBackup's boolean unchanged. Here the wrapping WebException also keeps the
     * BackupMgrException as its cause and sets the error vector through the setter.
     */
    public boolean backup(String fileName, String description, String fileType) throws Exception {
        try {
            System.out.println("entry MaintenanceImpl::backup");
            Vector onlineUsers = (Vector) checkAndGetLoginedUser();
            if (onlineUsers.size() > 0) {
                throw new WebException((Object)onlineUsers);
            }

            EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();
            BackupMgrLocal backupMgrLocal = (BackupMgrLocal) ejbRsrcMgr.getTelveTorMgrLocal("BackupMgrLocal", BackupMgrLocalHome.class);
            return backupMgrLocal.addBackup(fileName, description, fileType);

        } catch (BackupMgrException e) {
            WebException webException = new WebException(e);
            webException.setExceptionVector(e.getErrVector());
            throw webException;
        }
    }


    /**
     * Runs without the login check and returns whatever object the manager gives for this name.
     */
    public Object getBackupFile(String fileName) throws Exception {
        try {
            EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();
            BackupMgrLocal backupMgrLocal = (BackupMgrLocal) ejbRsrcMgr.getTelveTorMgrLocal("BackupMgrLocal", BackupMgrLocalHome.class);
            return backupMgrLocal.getBackupFile(fileName);
        } catch (BackupMgrException e) {
            throw new WebException(e.getErrVector());
        }
    }


    /**
     * fileNames must really be a Vector of Strings, because elements are read with elementAt. An
     * empty collection deletes nothing, though the manager is still looked up.
     */
    public void delete(Collection fileNames) throws Exception {
        try {
            System.out.println("entry MaintenanceAction::delete");

            EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();
            BackupMgrLocal backupMgrLocal = (BackupMgrLocal) ejbRsrcMgr.getTelveTorMgrLocal("BackupMgrLocal", BackupMgrLocalHome.class);
            // Walks from the last index down: with three names it deletes elements 2, 1, then 0. A
            // failure stops the loop, so entries at higher indexes are already gone and lower ones
            // are untouched.
            for (int i = fileNames.size(); i > 0; i--) {
                backupMgrLocal.deleteBackup((String) ((Vector) fileNames).elementAt(i-1));
            }

        } catch (BackupMgrException e) {
            throw new WebException(e.getErrVector());
        }
    }

    public Collection getBackupAll() throws Exception {
        try {
            System.out.println("entry MaintenanceAction::unspecified");

            EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();
            BackupMgrLocal backupMgrLocal = (BackupMgrLocal) ejbRsrcMgr.getTelveTorMgrLocal("BackupMgrLocal", BackupMgrLocalHome.class);
            return backupMgrLocal.getBackupAll();

        } catch (BackupMgrException e) {
            throw new WebException(e.getErrVector());
        }
    }

    public void destroy() {
    }
    
    /**
     * Shared guard for the restore and backup methods. It returns every account the account
     * manager reports in the LOGIN state.
     */
    private Collection checkAndGetLoginedUser() throws Exception {
        EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();
        UserAccountMgrLocal userAccountMgrLocal = (UserAccountMgrLocal) ejbRsrcMgr.getTelveTorMgrLocal("UserAccountMgrLocal", UserAccountMgrLocalHome.class);

        return userAccountMgrLocal.getAccountAllByStateDBF(UserAccountState.LOGIN);
    }
}
