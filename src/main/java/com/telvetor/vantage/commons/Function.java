/*
 * Holds a set of optional properties for serialization and Castor validation, pairing each int or
 * boolean value with a flag that records whether it has been set. Setters store the value and
 * raise its flag, delete methods lower only the flag, and the has methods report it, so callers
 * should check the flag before reading a value. The name is a plain reference with no flag.
 * validate hands the whole object to a Castor Validator, and isValid turns that failure into
 * false.
 */
package com.telvetor.vantage.commons;

import java.io.Serializable;

public abstract class Function implements Serializable
{
    private int _funcID;
    private boolean _has_funcID;
    private boolean _VS2CS;
    private boolean _has_VS2CS;
    private String _name;
    private int _respID;
    private boolean _has_respID;
    private int _corresGetID;
    private boolean _has_corresGetID;
    private int _tabID;
    private boolean _has_tabID;
    /**
     * The stored value stays in place, so getCorresGetID still returns it after this call; every
     * delete method works the same way.
     */
    public void deleteCorresGetID()
    {
        this._has_corresGetID = false;
    }
    public void deleteFuncID()
    {
        this._has_funcID = false;
    }
    public void deleteRespID()
    {
        this._has_respID = false;
    }
    public void deleteTabID()
    {
        this._has_tabID = false;
    }
    public void deleteVS2CS()
    {
        this._has_VS2CS = false;
    }
    /**
     * An int that was never set reads 0, so only hasCorresGetID tells an explicit 0 apart from an
     * absent value.
     */
    public int getCorresGetID()
    {
        return this._corresGetID;
    }
    public int getFuncID()
    {
        return this._funcID;
    }
    public String getName()
    {
        return this._name;
    }
    public int getRespID()
    {
        return this._respID;
    }
    public int getTabID()
    {
        return this._tabID;
    }
    public boolean getVS2CS()
    {
        return this._VS2CS;
    }
    public boolean hasCorresGetID()
    {
        return this._has_corresGetID;
    }
    public boolean hasFuncID()
    {
        return this._has_funcID;
    }
    public boolean hasRespID()
    {
        return this._has_respID;
    }
    public boolean hasTabID()
    {
        return this._has_tabID;
    }
    public boolean hasVS2CS()
    {
        return this._has_VS2CS;
    }
    /**
     * Only a ValidationException becomes false; any other exception thrown by validate still
     * reaches the caller.
     */
    public boolean isValid()
    {
        try {
            this.validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }
    public void setCorresGetID(int corresGetID)
    {
        this._corresGetID = corresGetID;
        this._has_corresGetID = true;
    }
    public void setFuncID(int funcID)
    {
        this._funcID = funcID;
        this._has_funcID = true;
    }
    public void setName(String name)
    {
        this._name = name;
    }
    public void setRespID(int respID)
    {
        this._respID = respID;
        this._has_respID = true;
    }
    public void setTabID(int tabID)
    {
        this._tabID = tabID;
        this._has_tabID = true;
    }
    public void setVS2CS(boolean VS2CS)
    {
        this._VS2CS = VS2CS;
        this._has_VS2CS = true;
    }
    public void validate()
    throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
