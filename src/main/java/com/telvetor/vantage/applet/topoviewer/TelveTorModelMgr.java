package com.telvetor.vantage.applet.topoviewer;

import java.util.Hashtable;

/**
 * Singleton. The device models the applet has seen, by their Long ID. Adding a model with an ID
 * already known replaces the earlier one.
 */
public class TelveTorModelMgr
{
    private static TelveTorModelMgr instance = null;
    private Hashtable telvetorModel_map = new Hashtable();

    public static TelveTorModelMgr getInstance()
    {
        if(instance == null){
            instance = new TelveTorModelMgr();
        }
        return instance;
    }

    public void add(TelveTorModel model)
    {
        telvetorModel_map.put(model.getID(), model);
    }

    public TelveTorModel getTelveTorModel(Long id)
    {
        return (TelveTorModel)telvetorModel_map.get(id);
    }
}
