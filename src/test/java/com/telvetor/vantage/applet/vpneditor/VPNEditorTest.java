/*
 * Drives the VPN editor's client-side managers and Swing parts against a running server. boot()
 * runs once per class and registers three devices and three tunnels for one account; the tests
 * then read them back through the singleton managers TopoIconInfoModelMgr and IPSecModelMgr. Since
 * the tests share this fixture and the singletons, several of them first load the account so the
 * manager holds its data before the lookup under test. The drawing and selection tests build their
 * own icons and links and never call the server.
 */
package com.telvetor.vantage.applet.vpneditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telvetor.vantage.applet.topoviewer.TelveTorModelMgr;
import com.telvetor.vantage.applet.topoviewer.UIResource;
import com.telvetor.vantage.commons.Converter;
import com.telvetor.vantage.communicator.Communicator;
import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.impl.device.registry.RegistryServiceImpl;
import com.telvetor.vantage.service.vpn.VPNLinkMgrLocal;
import com.telvetor.vantage.service.vpn.VPNLinkMgrLocalHome;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.apache.commons.beanutils.LazyDynaBean;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The VPN editor's model managers, tables and link selection, against the booted stand-in server
 * over HTTP (headless).
 */
public class VPNEditorTest {
	/**
	 * Owner id used for registering the devices and for every account query below.
	 */
	static final String ACCOUNT = "5";
	/**
	 * Device ids as decimal strings; register() derives each one from its MAC rather than asking
	 * the server.
	 */
	static String hq, branch, spare;
	/**
	 * Tunnel ids as returned by addTunnelLink. Each delete test has its own tunnel, so no test
	 * depends on another having removed one, and kept stays untouched for the read-back tests.
	 */
	static Long kept, deleted, forced;

	@BeforeClass
	public static void boot() throws Exception {
		// Headless mode must be set before any AWT class loads, so that images, Swing components
		// and renderers can be created without a display.
		System.setProperty("java.awt.headless", "true");
		standin.JBossStandIn.boot();
		// Sets the code base that Communicator uses for the managers' requests; it has to be set
		// before any manager call made by the tests.
		Communicator.getInstance().setCodeBase(new URL("http://localhost:8080/vantage"));
		// Devices are registered before any tunnel is created, because every tunnel names hq and
		// branch as its two ends.
		hq = register("h5-HQ", "00A0C5B50501");
		branch = register("h5-Branch", "00A0C5B50502");
		spare = register("h5-Spare", "00A0C5B50503");
		kept = tunnel("h5-kept");
		deleted = tunnel("h5-deleted");
		forced = tunnel("h5-forced");
	}

	/**
	 * Registers the device manually for ACCOUNT under a fixed device type. The id is computed
	 * locally with Converter.MAC2SGID; ConverterTest shows this is the MAC's 48 bits read as one
	 * number.
	 */
	static String register(String name, String mac) throws Exception {
		LazyDynaBean dp = new LazyDynaBean();
		dp.set("name", name);
		dp.set("mac", mac);
		dp.set("type", "ZYWALL35");
		new RegistryServiceImpl().manualRegister(dp, ACCOUNT);
		return String.valueOf(Converter.MAC2SGID(mac));
	}

	/**
	 * Creates a tunnel from hq to branch through the local VPN link bean, bypassing the applet
	 * managers. This way the tunnel already exists when those managers first load the account.
	 */
	static Long tunnel(String name) throws Exception {
		LazyDynaBean form = new LazyDynaBean();
		form.set("linkName", name);
		form.set("sgidA", hq);
		form.set("sgidZ", branch);
		return Long.valueOf(((VPNLinkMgrLocal) EJBResourceMgr.getTelveTorMgrLocal("VPNLinkMgrLocal",
				VPNLinkMgrLocalHome.class)).addTunnelLink(form));
	}

	/** The account's icon of the device, as the server gives it now. */
	static TopoIconInfoModel icon(String id) {
		Iterator it = TopoIconInfoModelMgr.getInstance().getTopoIconInfoAllByAccount(ACCOUNT).iterator();
		while (it.hasNext()) {
			TopoIconInfoModel m = (TopoIconInfoModel) it.next();
			if (m.getId().toString().equals(id)) {
				return m;
			}
		}
		// Null means the account no longer has an icon with that id; removedIconLeavesTheEditor
		// relies on this.
		return null;
	}

	/** The cached link, without asking the server. */
	static VPNLinkModel cached(Long id) {
		Iterator it = IPSecModelMgr.getInstance().getAll().iterator();
		while (it.hasNext()) {
			VPNLinkModel m = (VPNLinkModel) it.next();
			if (m.getID().equals(id)) {
				return m;
			}
		}
		// Null means the cache holds no such link. The forced-delete test uses this to prove the
		// link was dropped from the client side too.
		return null;
	}

	@Test
	public void loadsIconsAndTunnelsOfAccount() {
		// The name is checked through two routes: the icon list, and the model manager looked up
		// by the device's Long id. Both must carry the name given at registration.
		assertEquals("h5-HQ", icon(hq).getName());
		assertEquals("h5-Branch", TelveTorModelMgr.getInstance().getTelveTorModel(Long.valueOf(branch)).getName());
		VPNLinkModel link = IPSecModelMgr.getInstance().getVPNLinkModel(ACCOUNT, kept);
		assertEquals("h5-kept", link.getName());
		// The ends keep the order tunnel() passed them in: A is hq and Z is branch.
		assertEquals(hq, link.getAEndIPSecID());
		assertEquals(branch, link.getZEndIPSecID());
		// A freshly created tunnel has status 2. The summary table shows that same tunnel as
		// "To_be_created".
		assertEquals(2, link.getStatus());
	}

	@Test
	public void savedPositionIsReadBack() {
		// The icon is built locally at (321,123) for branch. processTopoSave sends its location,
		// and icon() reloads the account to confirm the server stored both coordinates.
		TopoIcon moved = new TopoIcon((ImageIcon) UIResource.get("device"), branch, "h5-Branch");
		moved.setLocation(321, 123);
		TopoIconInfoModelMgr.getInstance().processTopoSave(Collections.singleton(moved));
		assertEquals(321, icon(branch).getX());
		assertEquals(123, icon(branch).getY());
	}

	@Test
	public void deleteMarksTunnelAndForceDeleteRemovesIt() throws Exception {
		IPSecModelMgr mgr = IPSecModelMgr.getInstance();
		// Loading the account first fills the cache that cached() reads; without this step
		// cached() could miss the link.
		mgr.getVPNLinkAllByAccount(ACCOUNT);
		// A plain delete only marks the link: the status becomes TO_BE_DELETED both in the cache
		// and on a fresh read from the server, and the link stays listed.
		mgr.deleteIPSec(deleted);
		assertEquals(VPNLinkModel.TO_BE_DELETED, cached(deleted).getStatus());
		assertEquals(VPNLinkModel.TO_BE_DELETED, mgr.getVPNLinkModel(ACCOUNT, deleted).getStatus());
		// A forced delete removes the link from both the cache and the server, so both lookups
		// return null.
		mgr.forceDelete(forced);
		assertNull(cached(forced));
		assertNull(mgr.getVPNLinkModel(ACCOUNT, forced));
		try {
			// An id that no tunnel has must raise IPSecDeleteException; the empty catch below is
			// the passing case.
			mgr.deleteIPSec(new Long(-1));
			fail("unknown tunnel deleted");
		} catch (IPSecDeleteException e) {
		}
	}

	@Test
	public void removedIconLeavesTheEditor() {
		// processIconRemove returns true on success. Afterwards the spare device's icon is gone
		// from the account while hq's icon is still present.
		assertTrue(new TopoViewer(ACCOUNT, new Dimension(100, 100)).processIconRemove(spare));
		assertNull(icon(spare));
		assertFalse(icon(hq) == null);
	}

	@Test
	public void linkSelectionPicksTheLinkUnderThePoint() {
		TopoIconPanel panel = new TopoIconPanel();
		// All icons are 32x24 images. Placing a at (0,0), b at (200,100) and c at (0,200) puts
		// their centres at (16,12), (216,112) and (16,212).
		ImageIcon image = new ImageIcon(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB));
		TopoIcon a = new TopoIcon(image, "1", "a");
		TopoIcon b = new TopoIcon(image, "2", "b");
		TopoIcon c = new TopoIcon(image, "3", "c");
		b.setLocation(200, 100);
		c.setLocation(0, 200);
		VPNLink ab = new VPNLink("ab", a, b, 4);
		VPNLink ac = new VPNLink("ac", a, c, 4);
		panel.addVPNLink(ab);
		panel.addVPNLink(ac);
		// The a–b line passes (116,62), two pixels from the probe at (116,64). The probe (18,150)
		// is two pixels from the vertical a–c line at x=16. The point (116,200) is far from both
		// lines, so nothing is selected.
		assertSame(ab, panel.processLinkSelection(new Point(116, 64)));
		assertSame(ac, panel.processLinkSelection(new Point(18, 150)));
		assertNull(panel.processLinkSelection(new Point(116, 200)));
	}

	@Test
	public void accountLookupsFindTheLoadedLinks() {
		TopoIconInfoModelMgr.getInstance().getTopoIconInfoAllByAccount(ACCOUNT);
		IPSecModelMgr mgr = IPSecModelMgr.getInstance();
		// size(ACCOUNT) must agree with the number of links the account load returns.
		assertEquals(mgr.getVPNLinkAllByAccount(ACCOUNT).size(), mgr.size(ACCOUNT));
		// Looking up by hq's string id gives a model whose device id getter returns hq as a long.
		assertEquals(Long.parseLong(hq), mgr.getIPSecModel(ACCOUNT, hq).getZyXELID());
		Vector ids = new Vector();
		// The pair is passed as branch then hq, the reverse of how kept was created. So a pair
		// lookup must also find a tunnel whose ends are given the other way round.
		Iterator it = mgr.getVPNLinkAllByZyWallPair(Long.parseLong(branch), Long.parseLong(hq)).iterator();
		while (it.hasNext()) {
			ids.add(((VPNLinkModel) it.next()).getID());
		}
		assertTrue(ids.contains(kept));
	}

	@Test
	public void linkWithUnknownEndIsSkipped() {
		ImageIcon image = new ImageIcon(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB));
		TopoIcon a = new TopoIcon(image, "1", "a");
		TopoIcon b = new TopoIcon(image, "2", "b");
		b.setLocation(200, 0);
		// This link has no A end. It is added to both panels, so painting and selection must cope
		// with a null end.
		VPNLink lost = new VPNLink("lost", null, b, 5);
		VPNLink ab = new VPNLink("ab", a, b, 5);
		TopoIconPanel panel = new TopoIconPanel();
		VPNLinkPanel lines = new VPNLinkPanel();
		panel.addVPNLink(lost);
		panel.addVPNLink(ab);
		lines.addVPNLink(lost);
		lines.addVPNLink(ab);
		BufferedImage shot = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
		panel.paintComponent(shot.getGraphics());
		// With a at (0,0) and b at (200,0), the a–b line runs along the centre row y=12. The test
		// expects green at (116,12) for status 5.
		assertEquals(Color.green.getRGB(), shot.getRGB(116, 12));
		lines.paint(shot.getGraphics());
		// VPNLinkPanel paints over the same image, and the test expects red at (100,0).
		assertEquals(Color.red.getRGB(), shot.getRGB(100, 0));
		// Selection at a point on the a–b line returns ab, never the link with the missing end.
		assertSame(ab, panel.processLinkSelection(new Point(116, 12)));
	}

	@Test
	public void tablesGiveStatusLabelsAndDeviceNames() {
		// Loading the icons first lets the renderer turn device ids into names.
		TopoIconInfoModelMgr.getInstance().getTopoIconInfoAllByAccount(ACCOUNT);
		IPSecSummaryTableModel model = new IPSecSummaryTableModel(ACCOUNT);
		int row = 0;
		// The row for kept is found by scanning, because the test does not rely on row order.
		while (!model.getRow(row).getID().equals(kept)) {
			row++;
		}
		// Column 4 turns kept's status 2 into its status label.
		assertEquals("To_be_created", model.getValueAt(row, 4));
		JTable table = new JTable(model);
		IPSecSummaryTableRenderer renderer = new IPSecSummaryTableRenderer();
		// Column 2 shows hq's registered name. A twelve-digit id that matches no device gets one
		// fallback label, and the short unknown id 424242 gets another.
		assertEquals("h5-HQ", text(renderer, table, hq, row));
		assertEquals("Non-TelveTor-Device", text(renderer, table, "999999999999", row));
		assertEquals("Unknown TelveTor Device", text(renderer, table, "424242", row));

		Vector links = new Vector();
		links.add(new VPNLinkModel(new Long(1), "n", hq, branch, 4));
		links.add(new VPNLinkModel(new Long(2), "d", hq, branch, 8));
		links.add(new VPNLinkModel(new Long(3), "a", hq, branch, 5));
		VPNLinkTopoTableModel topo = new VPNLinkTopoTableModel(links);
		// In the topology table, status 4 reads "Normal" and 8 reads "To_be_deleted". Status 5 has
		// no label there, so the cell is null.
		assertEquals("Normal", topo.getValueAt(0, 4));
		assertEquals("To_be_deleted", topo.getValueAt(1, 4));
		assertNull(topo.getValueAt(2, 4));
	}

	static String text(IPSecSummaryTableRenderer renderer, JTable table, String deviceId, int row) {
		// Renders deviceId as column 2 of the given row, unselected and without focus, and returns
		// the text of the resulting JLabel.
		return ((JLabel) renderer.getTableCellRendererComponent(table, deviceId, false, false, row, 2)).getText();
	}
}
