/*
 * Converts between in-memory collections and Castor-bound XML in both directions. The *2Xml
 * methods wrap each item in a container object such as AdminInfo or TreeNodeInfo, copying fields
 * where the item types differ, and marshal the container to the given Writer. The xml2* list
 * readers unmarshal a container and copy its array into a new Vector. Tree nodes for object2Xml
 * come from a static collection shared by every instance, and the two mapping-based readers depend
 * on setMapping.
 */
package com.telvetor.vantage.commons;

import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.DynaBean;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.xml.Unmarshaller;

public class TreeDataMgr{

	private Mapping mapping;
	/**
	 * Static, so every instance, including the one from getInstance, reads and writes the same
	 * collection; it stays null until setCollection or setData is called.
	 */
	private static Collection c;
	private String fileName = "TreeNode.xml";
	
	public static TreeDataMgr instance;

	/**
	 * Creates the shared instance on first call, so it keeps the default file name and an unset
	 * mapping.
	 */
	public static TreeDataMgr getInstance(){
		if(instance == null){
			instance = new TreeDataMgr();
		}
		return instance;
	}
	public TreeDataMgr(){

	}

	public TreeDataMgr(URL url) throws Exception{

		
		// Only the path part of the URL is kept; for file:/data/TreeNode.xml the stored name is
		// /data/TreeNode.xml.
		setFileName(url.getPath());

	}
	public TreeDataMgr(String fileName) throws Exception{
		
		setFileName(fileName);
	
	}


	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Mapping getMapping() {
		return mapping;
	}

	public void setMapping(Mapping mapping) {
		this.mapping = mapping;
	}

	
	public Collection getCollection(){
		return c;
	}
	public void setCollection(Collection c){
		// Although written through this, the assignment replaces the static collection for all
		// instances, as setData does.
		this.c = c;
	}
	public void setData(Collection c){
		this.c = c;
	}
	public void admin2Xml(Collection c, Writer fw) throws Exception{
		
		AdminInfo ai = new AdminInfo();
		for(Iterator it=c.iterator();it.hasNext();){
			Admin admin = (Admin)it.next();
		    ai.addAdmin(admin);		    
		}		
		ai.marshal(fw);				
	}	
	
	public void topoView2Xml(Collection c, Writer fw) throws Exception{
		
		TopoViewInfo tvi = new TopoViewInfo();
		for(Iterator it=c.iterator();it.hasNext();){
			TopoViewForm tvf = (TopoViewForm)it.next();
			
			TopoView tv = new TopoView();
			tv.setTopoViewID(tvf.getTopoViewID());
			tv.setName(tvf.getName());
			tv.setNote(tvf.getNote());
			tvi.addTopoView(tv);			
		}		
		tvi.marshal(fw);				
	}

	public void topoIcon2Xml(Collection c, Writer fw) throws Exception{		
		TopoIconInfo ti = new TopoIconInfo();
		for(Iterator it=c.iterator();it.hasNext();){
		    TopoDeviceIcon tdi = (TopoDeviceIcon)it.next();
		    ti.addTopoDeviceIcon(tdi);
		}		
		ti.marshal(fw);				
	}
	
	public void tunnel2Xml(Collection c, Writer fw) throws Exception {
		TunnelInfo ti = new TunnelInfo();
		for(Iterator it=c.iterator();it.hasNext();){
			DynaBean t = (DynaBean)it.next();
			
			TelveTorTunnel zt = new TelveTorTunnel();
			// String.valueOf on a null Long yields the text null, while a null status fails at
			// byteValue with NullPointerException; for linkId 42 and status 1 the tunnel gets id
			// "42" and status "1".
			zt.setId(String.valueOf((Long)t.get("linkId")));
			zt.setName((String)t.get("linkName"));
			zt.setStatus(String.valueOf(((Byte)t.get("status")).byteValue()));
			zt.setAEndIPSecID(String.valueOf((Long)t.get("sgidA")));
			zt.setZEndIPSecID(String.valueOf((Long)t.get("sgidZ")));
			ti.addTelveTorTunnel(zt);
		}
		ti.marshal(fw);	
	}
	public void object2Xml(Writer fw) throws Exception{
		TreeNodeInfo mi = new TreeNodeInfo();
		// Reads the static collection, so setCollection or setData must run first; a null
		// collection throws NullPointerException here.
		for(Iterator it=c.iterator();it.hasNext();){
			TreeNodeForm tnf = (TreeNodeForm)it.next();
			TreeNode tn = new TreeNode();
			// Copies by matching property names and converts types, such as the form's Byte node
			// type to String and its Long device ID to long.
			BeanUtils.copyProperties(tn,tnf);
			mi.addTreeNode(tn);
		}
		mi.marshal(fw);
	}

	public Collection xml2admin(InputStreamReader isr) throws Exception{
		AdminInfo ai = AdminInfo.unmarshal(isr);
		Admin[] tn = ai.getAdmin();		
		Vector tnv = new Vector();		
		for(int i=0;i<tn.length;i++) {
			tnv.add(tn[i]);
		}
		return tnv;		
	}
	
	public Collection xml2topoView(InputStreamReader isr) throws Exception{
		TopoViewInfo ai = TopoViewInfo.unmarshal(isr);
		TopoView[] tn = ai.getTopoView();		
		Vector tnv = new Vector();		
		for(int i=0;i<tn.length;i++) {
			TopoView tv = tn[i];
			TopoViewForm tvf = new TopoViewForm();
			tvf.setTopoViewID(tv.getTopoViewID());
			tvf.setName(tv.getName());
			tvf.setNote(tv.getNote());
			tnv.add(tvf);
		}
		return tnv;		
	}
	public Collection xml2Tunnel(InputStreamReader isr) throws Exception {
		TunnelInfo ti = TunnelInfo.unmarshal(isr);
		TelveTorTunnel tn[] = ti.getTelveTorTunnel();
		Vector tnv = new Vector();
		for (int i = 0; i < tn.length; i++) {
			tnv.add(tn[i]);
		}
		return tnv;
	}
	
	public Collection xml2TopoIcon(InputStreamReader isr) throws Exception{
		TopoIconInfo ai = TopoIconInfo.unmarshal(isr);
		Vector tnv = new Vector();
		TopoDeviceIcon[] tdi = ai.getTopoDeviceIcon(); 
		for(int i=0;i<tdi.length;i++) {
			tnv.add(tdi[i]);
		} 
		return tnv;
	}
	public Collection xml2Object(InputStreamReader isr) throws Exception{
		TreeNodeInfo mi = TreeNodeInfo.unmarshal(isr);
		TreeNode[] tn = mi.getTreeNode();
		Vector tnv = new Vector();
		for(int i=0;i<tn.length;i++) {
			TreeNode ttn = tn[i];
			TreeNodeForm tnf = new TreeNodeForm();
			tnf.setTopoNodeID(ttn.getTopoNodeID());
			tnf.setLabel(ttn.getLabel());
			tnf.setViewType(ttn.getViewType());
			// The node type text is parsed as a byte, so "2" becomes Byte 2, while missing or
			// non-numeric text throws NumberFormatException.
			tnf.setNodeType(Byte.valueOf(ttn.getNodeType()));
			tnf.setAccountID(ttn.getAccountID());
			tnf.setDeviceID(new Long(ttn.getDeviceID()));			
			tnf.setName(ttn.getName());
			tnf.setWanIP(ttn.getWanIP());
			tnf.setPath(ttn.getPath());
			tnf.setDeviceType(ttn.getDeviceType());
			tnf.setDeviceStatus(ttn.getDeviceStatus());
			tnf.setIsDeleted(ttn.getIsDeleted());
			tnf.setAlarmNum(ttn.getAlarmNum());
			// Account name and note are not read from the XML node, so they stay null on the
			// returned forms.
			tnv.add(tnf);
		}
		return tnv;
	}

	/**
	 * Performs the unmarshalling of the given Class using the given Reader.
	 * @param clazz	the Class to create an instance of.
	 * @param isr		the Reader used to get the XML data.
	 * @return the unmarshalled Object.
	**/
	public Object xml2Object( Class clazz, InputStreamReader isr ) 
		throws Exception 
	{
		Unmarshaller unmar = new Unmarshaller(clazz);
		// Uses the mapping from the last setMapping call, so it must be set before either
		// mapping-based reader runs.
		unmar.setMapping(mapping);
		return unmar.unmarshal(isr);
	}

	public void xml2Object(InputStreamReader isr, PrintWriter pw) throws
	Exception{
		Unmarshaller unmar = new Unmarshaller(ItemNode.class);
		unmar.setMapping(mapping);
		ItemNode inode = (ItemNode)unmar.unmarshal(isr);
		pw.println(inode);

	}

}
