/*
 * Stand-in for the JBoss application server that hosts the management server, the web
 * application and the communication-server MBeans. It is not JBoss: it starts the real JNP
 * naming server (jnpserver) in this process on localhost:1099 and binds the homes of the
 * management server's session-bean stand-ins there, as JBoss binds local homes. Product code
 * never imports it; tests call boot(), and main() boots and keeps the process alive.
 */
package standin;

import javax.naming.InitialContext;

import org.apache.log4j.Logger;
import org.jboss.naming.NonSerializableFactory;
import org.jnp.server.Main;
import org.jnp.server.NamingBeanImpl;

public class JBossStandIn {
	private static Logger logger = Logger.getLogger(JBossStandIn.class);
	private static boolean booted = false;

	public static synchronized void boot() throws Exception {
		if (booted) {
			return;
		}
		NamingBeanImpl naming = new NamingBeanImpl();
		naming.setInstallGlobalService(true);
		naming.start();
		Main main = new Main();
		main.setNamingInfo(naming);
		main.setPort(1099);
		main.setBindAddress("localhost");
		main.setRmiBindAddress("localhost");
		main.setRmiPort(0);
		main.start();
		logger.info("naming server on localhost:1099");
		bindHomes(new InitialContext());
		ComServerStandIn.start();
		WebContainer.start();
		booted = true;
	}

	/** Binds a local home the way JBoss does: the object stays in this JVM. */
	static void bindLocal(InitialContext ctx, String name, Object home) throws Exception {
		NonSerializableFactory.rebind(ctx, name, home);
	}

	private static void bindHomes(InitialContext ctx) throws Exception {
		bindLocal(ctx, "VantageComMgr", new VantageComMgrBean());
		bindLocal(ctx, "TelveTorDeviceConfigLocal", new TelveTorDeviceConfigBean());
		bindLocal(ctx, "BBMgrLocal", new BBMgrBean());
		bindLocal(ctx, "VPNLinkMgrLocal", new VPNLinkMgrBean());
		bindLocal(ctx, "TopologyMgrLocal", new TopologyMgrBean());
		bindLocal(ctx, "AlarmMgrLocal", new AlarmMgrBean());
		bindLocal(ctx, "UserAccountMgrLocal", new UserAccountMgrBean());
		bindLocal(ctx, "UserGroupMgrLocal", new UserGroupMgrBean());
		bindLocal(ctx, "BackupMgrLocal", new BackupMgrBean());
		bindLocal(ctx, "SystemInfoMgrLocal", new SystemInfoMgrBean());
		bindLocal(ctx, "LicenseMgrLocal", new LicenseMgrBean());
		bindLocal(ctx, "TelveTorFirmwareMgrLocal", new TelveTorFirmwareMgrBean());
		bindLocal(ctx, "ImportDeviceLocal", new ImportDeviceBean());
	}

	public static void main(String[] args) throws Exception {
		boot();
		logger.info("stand-in server started");
		Thread.currentThread().join();
	}
}
