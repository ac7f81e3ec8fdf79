/*
 * Local EJB view of the backup manager. It creates, lists, fetches and deletes backups by file
 * name, and restores either from a stored backup or from a stream the user supplies. Every call
 * may throw BackupMgrException.
 */
package com.telvetor.vantage.backup;

import java.io.InputStream;
import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * Backups of the management server's data and restore from them.
 */
public interface BackupMgrLocal extends EJBLocalObject {

    public boolean addBackup(String fileName, String description, String fileType) throws BackupMgrException;

    public Collection getBackupAll() throws BackupMgrException;

    public Object getBackupFile(String fileName) throws BackupMgrException;

    public void deleteBackup(String fileName) throws BackupMgrException;

    public void restoreFromVantage(String fileName) throws BackupMgrException;

    public void restoreFromUser(InputStream inputStream) throws BackupMgrException;
}
