package com.telvetor.vantage.service.alarm;

/**
 * Failure of the alarm manager bean.
 */
public class AlarmMgrException extends Exception {

    public AlarmMgrException(String msg) {
        super(msg);
    }
}
