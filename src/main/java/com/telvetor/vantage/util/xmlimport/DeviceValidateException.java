package com.telvetor.vantage.util.xmlimport;

/**
 * A device file that cannot be read as a device list.
 */
public class DeviceValidateException extends Exception {

    public DeviceValidateException() {
        super();
    }

    public DeviceValidateException(String msg) {
        super(msg);
    }
}
