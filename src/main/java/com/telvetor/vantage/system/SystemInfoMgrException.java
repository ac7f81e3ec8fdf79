package com.telvetor.vantage.system;

import com.telvetor.vantage.commons.DeviceConstrainException;

/**
 * Failure of the system info manager bean; the error vector holds ErrorInfo entries.
 */
public class SystemInfoMgrException extends DeviceConstrainException {

    public SystemInfoMgrException(String msg) {
        super(msg);
    }
}
