/*
 * Declares backup handling: back up to a named file with a description and type, restore from a
 * name or a stream, and list, fetch or delete backups.
 */
package com.telvetor.vantage.components.web.interfaces.system.maintenance;

import java.io.InputStream;
import java.util.Collection;

/**
 * Backup and restore of the management server's data.
 */
public interface IMaintenanceService {

    public void restore(String fileName) throws Exception;

    /**
     * Spelled resotre, unlike restore above; takes the data as a stream.
     */
    public void resotre(InputStream inputStream) throws Exception;

    /**
     * Returns a boolean, whereas restore returns nothing.
     */
    public boolean backup(String fileName, String description, String fileType) throws Exception;

    public Object getBackupFile(String fileName) throws Exception;

    public void delete(Collection fileNames) throws Exception;

    public Collection getBackupAll() throws Exception;

    public void destroy();
}
