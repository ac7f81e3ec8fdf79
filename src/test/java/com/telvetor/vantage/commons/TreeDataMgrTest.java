/*
 * Round-trips beans through TreeDataMgr's XML writers and readers. Each test writes a Vector to a
 * StringWriter with an xxx2Xml method, turns the text back into a reader, parses it with the
 * matching xml2xxx method, and compares fields. JUnit creates a new instance for each test method,
 * so mgr is never shared between tests. treeNodes also shows that object2Xml, given a Writer,
 * leaves the file named by setFileName as it was.
 */
package com.telvetor.vantage.commons;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Vector;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.junit.Test;

public class TreeDataMgrTest {

	TreeDataMgr mgr = new TreeDataMgr();

	/**
	 * Encodes the written text as UTF-8 bytes and decodes them again, so each reader parses a byte
	 * stream as it would a file.
	 */
	static InputStreamReader reader(StringWriter w) throws Exception {
		return new InputStreamReader(new ByteArrayInputStream(w.toString().getBytes("UTF-8")), "UTF-8");
	}

	@Test
	public void treeNodes() throws Exception {
		Vector c = new Vector();
		c.add(new TreeNodeForm("t1", "Lab", "vt", new Byte((byte) 3), "acc", new Long(77), "dev", "ZYWALL2", "ON"));
		// A node built with no arguments checks which defaults survive the round trip.
		c.add(new TreeNodeForm());
		mgr.setCollection(c);
		File f = File.createTempFile("TreeNode", ".xml");
		f.deleteOnExit();
		// Puts four known bytes in the file so the check after object2Xml can show that the file
		// was not rewritten: its length stays 4.
		Files.write(f.toPath(), "kept".getBytes());
		mgr.setFileName(f.getPath());
		StringWriter w = new StringWriter();
		mgr.object2Xml(w);
		assertEquals(4, f.length());
		// Both nodes come back in order, typed as they were written: Byte 3 and Long 77 stay Byte
		// and Long.
		Vector back = (Vector) mgr.xml2Object(reader(w));
		assertEquals(2, back.size());
		TreeNodeForm n = (TreeNodeForm) back.get(0);
		assertEquals("t1", n.getTopoNodeID());
		assertEquals(new Byte((byte) 3), n.getNodeType());
		assertEquals(new Long(77), n.getDeviceID());
		assertEquals("ZYWALL2", n.getDeviceType());
		assertEquals("0.0.0.0", ((TreeNodeForm) back.get(1)).getWanIP());
	}

	@Test
	public void topoIcons() throws Exception {
		TopoDeviceIcon i = new TopoDeviceIcon();
		i.setId(new Long(5));
		i.setName("hq");
		i.setXPos(30);
		i.setYPos(40);
		i.setFwVersion("V3.62");
		i.setStatus("On_Alarm");
		Vector c = new Vector();
		c.add(i);
		StringWriter w = new StringWriter();
		mgr.topoIcon2Xml(c, w);
		// X and Y positions come back as the ints 30 and 40, and the firmware and status strings
		// are unchanged.
		TopoDeviceIcon r = (TopoDeviceIcon) ((Vector) mgr.xml2TopoIcon(reader(w))).get(0);
		assertEquals(new Long(5), r.getId());
		assertEquals(30, r.getXPos());
		assertEquals(40, r.getYPos());
		assertEquals("V3.62", r.getFwVersion());
		assertEquals("On_Alarm", r.getStatus());
	}

	@Test
	public void tunnels() throws Exception {
		// tunnel2Xml takes DynaBeans with these five properties, while xml2Tunnel builds
		// TelveTorTunnel objects whose getters give strings.
		BasicDynaClass dc = new BasicDynaClass("link", null, new DynaProperty[] {
				new DynaProperty("linkId", Long.class), new DynaProperty("linkName", String.class),
				new DynaProperty("status", Byte.class), new DynaProperty("sgidA", Long.class),
				new DynaProperty("sgidZ", Long.class) });
		DynaBean t = dc.newInstance();
		t.set("linkId", new Long(9));
		t.set("linkName", "hq-branch");
		t.set("status", new Byte((byte) 2));
		// sgidZ is left unset, so it is null in the bean; the reader later gives it as the text
		// "null".
		t.set("sgidA", new Long(11));
		Vector c = new Vector();
		c.add(t);
		StringWriter w = new StringWriter();
		mgr.tunnel2Xml(c, w);
		TelveTorTunnel r = (TelveTorTunnel) ((Vector) mgr.xml2Tunnel(reader(w))).get(0);
		// Long 9 and Byte 2 from the bean come back as the strings "9" and "2".
		assertEquals("9", r.getId());
		assertEquals("hq-branch", r.getName());
		assertEquals("2", r.getStatus());
		assertEquals("11", r.getAEndIPSecID());
		assertEquals("null", r.getZEndIPSecID());
	}

	@Test
	public void adminsAndTopoViews() throws Exception {
		Admin a = new Admin();
		a.setId("1");
		a.setName("root");
		Vector c = new Vector();
		c.add(a);
		StringWriter w = new StringWriter();
		mgr.admin2Xml(c, w);
		Vector back = (Vector) mgr.xml2admin(reader(w));
		assertEquals("root", ((Admin) back.get(0)).getName());
		w = new StringWriter();
		// An empty Vector writes a document that reads back as an empty collection, not null.
		mgr.admin2Xml(new Vector(), w);
		assertTrue(mgr.xml2admin(reader(w)).isEmpty());

		TopoViewForm v = new TopoViewForm();
		v.setTopoViewID("7");
		v.setName("east");
		v.setNote("branches");
		c = new Vector();
		c.add(v);
		w = new StringWriter();
		mgr.topoView2Xml(c, w);
		// A topology view keeps its id, name and note through the round trip.
		TopoViewForm r = (TopoViewForm) ((Vector) mgr.xml2topoView(reader(w))).get(0);
		assertEquals("7", r.getTopoViewID());
		assertEquals("east", r.getName());
		assertEquals("branches", r.getNote());
	}
}
