package com.telvetor.vantage.config;

import com.telvetor.vantage.commons.BBLevel;

import javax.ejb.EJBLocalObject;

/**
 * One building block (a named, saved configuration section).
 */
public interface BBInfoLocal extends EJBLocalObject {

    public Long getId();

    public BBLevel getLevel();

    public String getNote();
}
