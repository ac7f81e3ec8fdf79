package com.telvetor.vantage.config;

import com.telvetor.vantage.commons.DeviceConstrainException;

/**
 * Failure of the device configuration bean; the error vector says why (e.g. ROW_NOFOUND).
 */
public class TelveTorDeviceConfigException extends DeviceConstrainException {

    public TelveTorDeviceConfigException() {
        super();
    }

    public TelveTorDeviceConfigException(String msg) {
        super(msg);
    }
}
