/*
 * Part of the JBoss stand-in's boot for the communication server: what JBoss does for its MBean
 * services. It creates the MBeanServer, registers the stand-ins of the SGMP processor and the
 * manager MBeans and the product's SgmpUdpService and VantageAdapterService under their
 * jboss:service names, creates and starts the two services and lets the UDP service receive.
 * Then, as the manager MBean does once the services are up, it has the adapter register the
 * communication server with the management server, on a daemon thread (the adapter waits 25 s).
 */
package standin;

import com.telvetor.vantage.comserver.com.udp.SgmpUdpService;
import com.telvetor.vantage.comserver.commons.com.comdata.DynaData;
import com.telvetor.vantage.comserver.vantageif.ComServerVantageInt;
import com.telvetor.vantage.comserver.vantageif.VantageAdapterService;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;

public class ComServerStandIn {
	private static Logger logger = Logger.getLogger(ComServerStandIn.class);
	public static final String UDP = "jboss:service=SgmpUdpService";
	public static final String ADAPTER = "jboss:service=VantageAdapterService";

	public static void start() throws Exception {
		MBeanServer server = MBeanServerFactory.createMBeanServer();
		server.registerMBean(new SgmpProcessorService(), new ObjectName("jboss:service=SgmpProcessorService"));
		server.registerMBean(new ComServerManagerService(), new ObjectName("jboss:service=ComServerManagerService"));
		server.registerMBean(new SgmpUdpService(), new ObjectName(UDP));
		server.registerMBean(new VantageAdapterService(), new ObjectName(ADAPTER));
		String[] names = new String[] { UDP, ADAPTER };
		for (int i = 0; i < names.length; i++) {
			server.invoke(new ObjectName(names[i]), "create", new Object[0], new String[0]);
			server.invoke(new ObjectName(names[i]), "start", new Object[0], new String[0]);
		}
		server.invoke(new ObjectName(UDP), "startWorking", new Object[0], new String[0]);
		final MBeanServer mbeans = server;
		Thread register = new Thread("ComServer registration") {
			public void run() {
				try {
					DynaData data = new DynaData(0, null, 0, true, 0, new BasicDynaClass("registration", null,
							new DynaProperty[] { new DynaProperty("comserverInt", ComServerVantageInt.class) })
							.newInstance(), 0, null);
					mbeans.invoke(new ObjectName(ADAPTER), "registerComServerToVantage", new Object[] { data },
							new String[] { DynaData.class.getName() });
				} catch (Exception e) {
					logger.error("ComServer registration failed", e);
				}
			}
		};
		register.setDaemon(true);
		register.start();
	}
}
