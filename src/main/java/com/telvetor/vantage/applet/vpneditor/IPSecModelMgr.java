/*
 * Keeps one shared cache of VPN tunnels (links) and their IPSec end models, fetched from the
 * server through Communicator and updated when delete requests are sent there. Each link is held
 * twice: in an ordered vector that the summary table reads by row, and in a hashtable keyed by
 * Long tunnel id that the delete paths look up. Every method that adds or removes links updates
 * both. Reading an account's links calls populateVPNLinkAllByAccount, which replaces the cache
 * contents and rebuilds that account's IPSec map. The vector therefore holds only the account
 * loaded last, and pair and IPSec lookups read those maps.
 */
package com.telvetor.vantage.applet.vpneditor;

import com.telvetor.vantage.applet.topoviewer.TelveTorModelMgr;
import com.telvetor.vantage.communicator.Communicator;
import com.telvetor.vantage.commons.TelveTorTunnel;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class IPSecModelMgr
{
    /**
     * Ordered list of cached links. The summary table reads it by row index, so its order is the
     * row order.
     */
    private Vector VPNLinkVector = new Vector();
    /**
     * The same links keyed by their Long tunnel id. A lookup with an Integer or String of the same
     * value finds nothing, because Long.equals does not match those types.
     */
    private Hashtable VPNLinkMap = new Hashtable();
    private static IPSecModelMgr instance = null;
    /**
     * Maps an account id to a map of IPSec id to IPSecModel. An account's entry is rebuilt each
     * time its links are populated.
     */
    private Map accountIPSec_map = new Hashtable();
    /**
     * Checked by getVPNLinkAllByAccount to decide whether an account has to be loaded.
     */
    private Map accountVPNLink_map = new Hashtable();
    
    public void addIPSec(IPSecModel aEndModel,IPSecModel zEndModel,IPSecIkeModel ikeModel) throws IPSecAddException
    {
    }
    
    public void editIPSec(IPSecModel aEndModel,IPSecModel zEndModel,IPSecIkeModel ikeModel) throws IPSecEditException
    {
    }
    
    /**
     * Asks the server to delete the tunnel, then marks the cached link TO_BE_DELETED. The link
     * stays in both collections, so it still shows as a row. Any exception from the request or
     * from the status update is rethrown as IPSecDeleteException carrying the tunnel id.
     */
    public void deleteIPSec(Long tunnelId) throws IPSecDeleteException
    {
        try
        {
            Communicator cm = Communicator.getInstance();
            StringBuffer sb = new StringBuffer(
                "/vantage/monitor/vpn/vpnMonitor.do?method=deleteTunnelById&tunnelId=");
            sb.append(tunnelId);
            // The Communicator is shared, so the URL has to be set right before the call that
            // sends to it.
            cm.setUrl(sb.toString());
            cm.setData2Server();
            
            VPNLinkModel vpnLinkModel = (VPNLinkModel)VPNLinkMap.get(tunnelId);
            vpnLinkModel.setStatus(VPNLinkModel.TO_BE_DELETED);
            
        }
        catch(Exception e)
        {
            throw new IPSecDeleteException("IPSec delete fail for tunnel = " + 
                                            tunnelId);
        }
    }
    
    
    /**
     * Asks the server to delete the tunnel outright, then drops the link from both the map and the
     * vector so the two stay in step. If the server call throws, the cache is left unchanged.
     */
    public void forceDelete(Long tunnelId) throws IPSecDeleteException
    {
        try
        {
            VPNLinkModel vpnLinkModel = (VPNLinkModel)VPNLinkMap.get(tunnelId);
            Communicator cm = Communicator.getInstance();
            StringBuffer sb = new StringBuffer(
        "/vantage/monitor/vpn/vpnMonitor.do?method=forceDeleteById&tunnelId=");
            sb.append(tunnelId);
            cm.setUrl(sb.toString());
            cm.setData2Server();
            
            vpnLinkModel = (VPNLinkModel)VPNLinkMap.remove(tunnelId);
            VPNLinkVector.remove(vpnLinkModel);
            
        }
        catch(Exception e){
            throw new IPSecDeleteException("IPSec delete fail for tunnel = " + 
                                            tunnelId);
        }
    }
    
    public int size()
    {
        return VPNLinkVector.size();
    }
    
    /**
     * Returns the internal vector itself, not a copy. Callers see later refreshes, and changes
     * made through it alter the cache.
     */
    public Collection getAll()
    {
        return VPNLinkVector;
    }
    
    /**
     * Loads the account if needed, then counts the shared vector.
     */
    public int size(String accountId)
    {
        return getVPNLinkAllByAccount(accountId).size();
    }
    
    public Collection getAll(String accountId)
    {
        return (Vector) getVPNLinkAllByAccount(accountId);
    }
    
    
    /**
     * The manager is created on the first call, and every later call returns the same one, so all
     * views share one cache.
     */
    public static IPSecModelMgr getInstance()
    {
        if(null == instance)
            instance = new IPSecModelMgr();
        return instance;
    }    
    
    
    /**
     * Returns null when the account has no IPSec map yet or when the id is not in that map.
     */
    public IPSecModel getIPSec(String accountId, String ipsecID)
    {
        Map map = (Map) accountIPSec_map.get(accountId);
        if(map != null)
        {
            return (IPSecModel)map.get(ipsecID);
        }
        return null;
    }
    
    public Collection getIPSecAll()
    {   
        return null;
    }
    
    public boolean isVPNLinkModelExist(Long id)
    {
        return VPNLinkMap.containsKey(id);
    }
    
    public Collection getIPSecAllByZyWall(String a_ZyWallID)
    {
        try
        {
            return new Vector();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
    
    public int getActivateIPSecCountByDeviceID(long deviceId)
    {
        int count = 0;
        Collection ipsecCol = getIPSecAllByZyWall(String.valueOf(deviceId));
        
        return count;
    }
    
    /**
     * Searches the account's links one by one, comparing ids with Long.equals, and returns null
     * when none matches.
     */
    public VPNLinkModel getVPNLinkModel(String accountId, Long id)
    {
        System.out.println(getClass().getName() + ".getVPNLinkModel " 
            + accountId + ", " + id);
        Collection col = getVPNLinkAllByAccount(accountId);
        Iterator it = col.iterator();
        while(it.hasNext())
        {
            VPNLinkModel vpnLinkModel = (VPNLinkModel)it.next();
            if(vpnLinkModel.getID().equals(id))
                return vpnLinkModel;
        }
        return null;
    }
    
    /**
     * The account's IPSec map must already exist. It is created when the account's links are
     * populated.
     */
    public IPSecModel getIPSecModel(String accountId, String id)
    {
        System.out.println(getClass().getName() + ".getIPSecModel " 
            + accountId + ", " + id);
        return (IPSecModel)((Map) accountIPSec_map.get(accountId)).get(id);
    }
    
    /**
     * Loads the account when accountVPNLink_map has no entry for it. It then returns the shared
     * vector, which holds the links of whichever account was populated last.
     */
    public Collection getVPNLinkAllByAccount(String accountId)
    {
        System.out.println(getClass().getName() + ".getVPNLinkAllByAccount "
            + accountId);
        if(!accountVPNLink_map.containsKey(accountId))
        {        
            populateVPNLinkAllByAccount(accountId);
        }
        return VPNLinkVector;        
    }
    
    /**
     * Finds the account through the first device, then keeps each link whose two ends are the two
     * devices, in either order. For devices 5 and 7, a link from 7 to 5 matches as well as one
     * from 5 to 7, but a link from 5 to 9 does not.
     */
    public Vector getVPNLinkAllByZyWallPair(long zyWallId, long peerZyWallId)
    {
        String accountId = TelveTorModelMgr.getInstance()
                                .getTelveTorModel(zyWallId).getAccountUID();
        Vector pairLinks = new Vector();
        Vector vpnLinkVector = (Vector) getVPNLinkAllByAccount(accountId);
        if(vpnLinkVector != null)
        {
            Iterator it = vpnLinkVector.iterator();
            while(it.hasNext())
            {
                VPNLinkModel vpnLinkModel = (VPNLinkModel)it.next();
                IPSecModel aEndIPSecModel = getIPSec(accountId, 
                                                vpnLinkModel.getAEndIPSecID());
                IPSecModel zEndIPSecModel = getIPSec(accountId, 
                                                vpnLinkModel.getZEndIPSecID());
                if((aEndIPSecModel.getZyXELID() == zyWallId && 
                    zEndIPSecModel.getZyXELID() == peerZyWallId) ||
                    (aEndIPSecModel.getZyXELID() == peerZyWallId && 
                    zEndIPSecModel.getZyXELID() == zyWallId))
                {
                    pairLinks.add(vpnLinkModel);
                }
            }
        }
        return pairLinks;
    }
    
    /**
     * Reads the IPSec map built while the account's links were populated, so the account has to be
     * populated first.
     */
    public Collection getIPSecAllByAccount(String accountId)
    {
        if(!accountIPSec_map.containsKey(accountId))
        {
        }
        return ((Map) accountIPSec_map.get(accountId)).values();
    }
    
    private void populateIPSecIkeAllByAccount(String accountId)
    {
    }
    
    /**
     * Replaces the whole cache with the server's tunnel list for this account. An exception before
     * the clearing keeps the old links. One raised inside the loop leaves only the links added so
     * far. The account's IPSec map is refilled alongside with the ends of those links.
     */
    private void populateVPNLinkAllByAccount(String accountId)
    {
        try
        {
            Communicator cm = Communicator.getInstance();
            StringBuffer sb = new StringBuffer(
                    "/vantage/monitor/vpn/vpnMonitor.do?method=getAllTunnelSummaryByUID&uid=");
            sb.append(accountId);
            cm.setUrl(sb.toString());
            Collection tunnels = cm.getTunnel();
            System.out.println("populateVPNLinkAllByAccount++++++" 
                                    + "size" + tunnels.size());
            // The vector and the map are cleared together, so a tunnel id is in the map exactly
            // when its link is in the vector.
            if(VPNLinkVector.size() > 0)
            {
                VPNLinkVector.removeAllElements();
                VPNLinkMap.clear();
            }
            Map ipsecMap = new Hashtable();
            // The new map is registered before the loop, so ends already added stay visible if the
            // loop stops early.
            accountIPSec_map.put(accountId, ipsecMap);
            
            Iterator itr = tunnels.iterator();
            while(itr.hasNext()){
                TelveTorTunnel telvetorTunnel = (TelveTorTunnel)itr.next();
                // The status string is parsed as an int. A non-numeric status ends the loop in the
                // same way a bad IPSec id does.
                VPNLinkModel vpnLinkModel = new VPNLinkModel(Long.valueOf(
                            telvetorTunnel.getId()), 
                            telvetorTunnel.getName() , 
                            telvetorTunnel.getAEndIPSecID(), 
                            telvetorTunnel.getZEndIPSecID(),
                            Integer.parseInt(telvetorTunnel.getStatus()));
                
                VPNLinkVector.add(vpnLinkModel);
                // Keyed by a Long, so deleteIPSec and forceDelete find the link with their Long
                // tunnelId.
                VPNLinkMap.put(vpnLinkModel.getID(), vpnLinkModel);
                // An end's IPSec ID is the ID of its device (the server's sgidA and sgidZ). A
                // non-numeric one ends the loop as well.
                ipsecMap.put(vpnLinkModel.getAEndIPSecID(), 
                            new IPSecModel(Long.parseLong(vpnLinkModel.getAEndIPSecID())));
                ipsecMap.put(vpnLinkModel.getZEndIPSecID(), 
                            new IPSecModel(Long.parseLong(vpnLinkModel.getZEndIPSecID())));
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Adds to both collections without checking for an existing id. A repeated id gives a second
     * row, while the map keeps only the newer link.
     */
    public void addVPNLink(VPNLinkModel vpnLinkModel)
    {
        VPNLinkVector.add(vpnLinkModel);
        VPNLinkMap.put(vpnLinkModel.getID(), vpnLinkModel);
    }
}
