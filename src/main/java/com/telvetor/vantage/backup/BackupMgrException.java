package com.telvetor.vantage.backup;

import com.telvetor.vantage.commons.DeviceConstrainException;

/**
 * Failure of the backup manager bean; the error vector holds ErrorInfo entries.
 */
public class BackupMgrException extends DeviceConstrainException {

    public BackupMgrException(String msg) {
        super(msg);
    }
}
