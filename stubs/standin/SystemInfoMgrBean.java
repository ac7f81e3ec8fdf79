/*
 * Stand-in for the management server's SystemInfoMgr session bean (local home and bean in
 * one): the general system settings and the communication server's address, in the Store.
 */
package standin;

import com.telvetor.vantage.system.SystemInfoMgrLocal;
import com.telvetor.vantage.system.SystemInfoMgrLocalHome;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;

public class SystemInfoMgrBean extends LocalBean implements SystemInfoMgrLocalHome, SystemInfoMgrLocal {

	public SystemInfoMgrLocal create() {
		return this;
	}

	public void setGeneralSystemBean(DynaBean form) {
		Store.system.put("general", Store.copy(form));
	}

	public DynaBean getGeneralSystemBean() {
		return (DynaBean) Store.system.get("general");
	}

	public DynaBean getServerBean() {
		DynaBean server = new LazyDynaBean();
		server.set("comserverIP", Store.system.get("comserverIP"));
		return server;
	}

	public void saveComServerIP(String comServerIP) {
		Store.system.put("comserverIP", comServerIP);
	}
}
