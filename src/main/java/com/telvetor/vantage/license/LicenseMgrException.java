package com.telvetor.vantage.license;

import com.telvetor.vantage.commons.DeviceConstrainException;

/**
 * Failure of the licence manager bean; the error vector holds ErrorInfo entries.
 */
public class LicenseMgrException extends DeviceConstrainException {

    public LicenseMgrException(String msg) {
        super(msg);
    }
}
