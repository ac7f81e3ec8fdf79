package com.telvetor.vantage.service.vpn;

import com.telvetor.vantage.commons.DeviceConstrainException;

/**
 * Failure of the VPN link manager; the error vector says why (e.g. VPN11_DUPLICATE_NAME).
 */
public class VPNLinkMgrException extends DeviceConstrainException {

    public VPNLinkMgrException() {
        super();
    }

    public VPNLinkMgrException(String msg) {
        super(msg);
    }
}
