package com.telvetor.vantage.util.xmlimport;

import com.telvetor.vantage.commons.DeviceConstrainException;

/**
 * Failure of the device import bean; the error vector holds ErrorInfo entries.
 */
public class ImportDeviceException extends DeviceConstrainException {

    public ImportDeviceException(String msg) {
        super(msg);
    }
}
