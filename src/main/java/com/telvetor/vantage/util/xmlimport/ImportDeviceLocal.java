package com.telvetor.vantage.util.xmlimport;

import java.io.Reader;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.EJBLocalObject;

/**
 * Reads device lists from XML files and registers their devices.
 */
public interface ImportDeviceLocal extends EJBLocalObject {

    /** The devices of the file, as DynaBeans. */
    public Collection unmarshallFile(Reader reader) throws DeviceValidateException;

    /** Registers each device for the owner; one result per device. */
    public Vector deviceImport(Collection devices, Long ownerId) throws ImportDeviceException;
}
