package com.telvetor.vantage.maint.firmware;

/**
 * Failure of the firmware manager bean.
 */
public class TelveTorFirmwareMgrException extends Exception {

    public TelveTorFirmwareMgrException(String msg) {
        super(msg);
    }
}
