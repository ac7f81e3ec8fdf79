/*
 * Loads an account's topology icons from the server into a vector of TopoIconInfoModel and saves
 * icon positions back. getTopoIconInfoAllByAccount empties the old list and calls populate, which
 * replaces the vector. populate also adds a TelveTorModel per device to TelveTorModelMgr, which
 * IPSecSummaryTableRenderer and IPSecModelMgr query by device id. size and getAll read the vector,
 * which stays null until the first load. processTopoSave does not use the loaded list; it sends
 * one request for each icon it is given.
 */
package com.telvetor.vantage.applet.vpneditor;

import com.telvetor.vantage.applet.topoviewer.TelveTorModel;
import com.telvetor.vantage.applet.topoviewer.TelveTorModelMgr;
import com.telvetor.vantage.commons.TelveTorStatus;
import com.telvetor.vantage.communicator.Communicator;
import com.telvetor.vantage.commons.TopoDeviceIcon;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class TopoIconInfoModelMgr
{
    /**
     * Null until the first load, so size and getAll need getTopoIconInfoAllByAccount to have run
     * first.
     */
    Vector topoIconInfoModel_vec;
    private static TopoIconInfoModelMgr instance = null;

    public static TopoIconInfoModelMgr getInstance()
    {
        if(instance == null){
            instance = new TopoIconInfoModelMgr();
        }
        
        return instance;
    }
    
    public int size()
    {
        return topoIconInfoModel_vec.size();
    }
    
    public Collection getAll()
    {
        return topoIconInfoModel_vec;
    }
    
    /**
     * Rebuilds the icon list from the server. It also registers a TelveTorModel for each icon with
     * TelveTorModelMgr, so the device can be found by id elsewhere.
     */
    private void populate(String accountID)
    {
        System.out.println("TopoIconInfoModelMgr populate "+"accountID="+accountID);
        
        Communicator cm = Communicator.getInstance();
        StringBuffer sb = new StringBuffer(
            "/vantage/monitor/vpn/vpnMonitor.do?method=getAllTopoIconByUID&uid=");
        sb.append(accountID);
        cm.setUrl(sb.toString());
        // The shared Communicator fetches from the URL set just before. A null result means no
        // icons and is handled below.
        Collection topoIconCol = cm.getTopoIcon();
        if(topoIconCol != null){
            System.out.println("TopoIcon size: " + topoIconCol.size());           
        }
        else{
            System.out.println("TopoIconInfoModelMgr-populate Colletion is null");            
        }
        // A new vector is made even when the fetch returned null, so a failed fetch leaves an
        // empty list rather than the previous one.
        topoIconInfoModel_vec = new Vector();
        
        if(topoIconCol == null){
            return;
        }
        
        Iterator iterator = topoIconCol.iterator();
                        
        while(iterator.hasNext() == true){
            TopoDeviceIcon topoDeviceIcon = (TopoDeviceIcon)iterator.next();
            TopoIconInfoModel topoIconInfoModel = new TopoIconInfoModel(
                    topoDeviceIcon.getId(),
                    topoDeviceIcon.getName(),
                    accountID,
                    topoDeviceIcon.getXPos(),
                    topoDeviceIcon.getYPos(),
                    topoDeviceIcon.getFwVersion());
                    
            topoIconInfoModel_vec.add(topoIconInfoModel);
            
            TelveTorModel telvetorModel = new TelveTorModel();
            telvetorModel.setID(topoDeviceIcon.getId());
            telvetorModel.setName(topoDeviceIcon.getName());
            telvetorModel.setAccountUID(accountID);
            // Each device's status code becomes a TelveTorStatus on its model.
            telvetorModel.setTelveTorStatus(TelveTorStatus.
                          getTelveTorStatus(topoDeviceIcon.getStatus()));
            
            // Adds each device to TelveTorModelMgr with this account's id, so it can be looked up
            // by device id.
            TelveTorModelMgr.getInstance().add(telvetorModel);
        }
    }
    
    /**
     * Sends each icon's id and current location, in its parent's coordinates as left by dragging,
     * as query parameters, with one server call per icon. An icon at (105,55) is saved with x 105
     * and y 55.
     */
    public void processTopoSave(Collection iconSet)
    {
        Iterator iterator = iconSet.iterator();
        while(iterator.hasNext())
        {
            TopoIcon topoIcon = (TopoIcon)iterator.next();
            Point location = topoIcon.getLocation();

            Communicator cm = Communicator.getInstance();
            StringBuffer sb = new StringBuffer(
                "/vantage/monitor/vpn/vpnMonitor.do?method=processTopoSave&topoIconId=");
            sb.append(topoIcon.getID());
            sb.append("&xPos=");
            sb.append(location.x);
            sb.append("&yPos=");
            sb.append(location.y);
            cm.setUrl(sb.toString());
            cm.setData2Server();
        }
    }
    
    public Collection getTopoIconInfoAllByAccount(String accountID)
    {
        if(topoIconInfoModel_vec != null && topoIconInfoModel_vec.size() > 0)
        {
            // Empties the vector before populate replaces it, so a collection returned by an
            // earlier call ends up empty rather than stale.
            topoIconInfoModel_vec.removeAllElements();
        }
        
        populate(accountID);
        
        return topoIconInfoModel_vec;
    }
    
}
