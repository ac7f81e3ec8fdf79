package com.telvetor.vantage.components.web.commons;

import java.util.Vector;

/**
 * Failure reported by a web service facade: the server's error vector (ErrorInfo entries), or an
 * object or message telling what went wrong.
 */
public class WebException extends Exception {

    private Vector exceptionVector = new Vector();

    private Object object = null;

    public WebException(Vector errors) {
        super(String.valueOf(errors));
        this.exceptionVector = errors;
    }

    public WebException(Object object) {
        super(String.valueOf(object));
        this.object = object;
    }

    public WebException(String message) {
        super(message);
    }

    public WebException(Exception cause) {
        super(cause);
    }

    public Vector getExceptionVector() {
        return exceptionVector;
    }

    public void setExceptionVector(Vector errors) {
        this.exceptionVector = errors;
    }

    public Object getObject() {
        return object;
    }
}
