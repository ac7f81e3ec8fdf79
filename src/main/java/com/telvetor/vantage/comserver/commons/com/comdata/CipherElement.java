package com.telvetor.vantage.comserver.commons.com.comdata;

import java.io.Serializable;

/**
 * The cipher key of a device session, carried with a DynaData.
 */
public class CipherElement implements Serializable {
}
