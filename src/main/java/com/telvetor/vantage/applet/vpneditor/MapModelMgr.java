/*
 * Singleton that sends per-account map requests to the server through the shared Communicator:
 * deleting an account's map and fetching it as an image. size and getAll return zero and a new
 * empty Vector.
 */
package com.telvetor.vantage.applet.vpneditor;

import com.telvetor.vantage.communicator.Communicator;

import java.util.Collection;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MapModelMgr
{
    private static MapModelMgr instance = null;

    public static MapModelMgr getInstance()
    {
        if(instance == null){
            instance = new MapModelMgr();
        }
        return instance;
    }
    
    public int size(){
        return 0;
    }
    
    public Collection getAll(){
        return new Vector();
    }
    
    public void deleteMap(String accountID){
        Communicator cm = Communicator.getInstance();
        StringBuffer sb = 
            new StringBuffer("/vantage/Monitor/VPN/AddMap.do?method=deleteMap&uid=");
        sb.append(accountID);
        // The URL is set on the shared Communicator right before the call, which sends to whatever
        // URL was set last.
        cm.setUrl(sb.toString());
        cm.setData2Server();    
    }
    
    public ImageIcon getMap(String accountID){
        Communicator cm = Communicator.getInstance();
        StringBuffer sb = 
            new StringBuffer("/vantage/Monitor/VPN/AddMap.do?method=getMap&uid=");
        sb.append(accountID);
        cm.setUrl(sb.toString());
        // Returns the icon that the Communicator builds from the response to the URL just set.
        return cm.getImageIcon();    
    } 

}
