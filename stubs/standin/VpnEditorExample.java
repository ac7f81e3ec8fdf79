/*
 * The README's example (not a stand-in): so that the VPN editor has something to show, it boots the
 * stand-in server (as JBossStandIn.main does), registers three devices, places their icons and
 * adds two tunnels between them through the web tier's service facades and the VPNLinkMgr home,
 * then keeps serving.
 * Argument: the account ID (default 1).
 */
package standin;

import com.telvetor.vantage.commons.Converter;
import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.impl.device.registry.RegistryServiceImpl;
import com.telvetor.vantage.components.web.impl.monitor.vpn.VPNMonitorServiceImpl;
import com.telvetor.vantage.service.vpn.VPNLinkMgrLocal;
import com.telvetor.vantage.service.vpn.VPNLinkMgrLocalHome;

import org.apache.commons.beanutils.LazyDynaBean;

public class VpnEditorExample {
	public static void main(String[] args) throws Exception {
		String account = args.length > 0 ? args[0] : "1";
		JBossStandIn.boot();
		String[] names = {"HQ", "Branch-A", "Branch-B"};
		int[][] pos = {{80, 60}, {420, 100}, {240, 300}};
		String[] ids = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			LazyDynaBean dp = new LazyDynaBean();
			dp.set("name", names[i]);
			dp.set("mac", "00A0C500000" + (i + 1));
			dp.set("type", "ZYWALL35");
			new RegistryServiceImpl().manualRegister(dp, account);
			ids[i] = String.valueOf(Converter.MAC2SGID((String) dp.get("mac")));
			new VPNMonitorServiceImpl().updateTopoIconInfoPos(ids[i], pos[i][0], pos[i][1]);
		}
		VPNLinkMgrLocal links = (VPNLinkMgrLocal) EJBResourceMgr.getTelveTorMgrLocal("VPNLinkMgrLocal",
				VPNLinkMgrLocalHome.class);
		for (int i = 1; i < names.length; i++) {
			LazyDynaBean form = new LazyDynaBean();
			form.set("linkName", "HQ-" + names[i]);
			form.set("sgidA", ids[0]);
			form.set("sgidZ", ids[i]);
			links.addTunnelLink(form);
		}
		System.out.println("example account " + account + " ready");
		Thread.currentThread().join();
	}
}
