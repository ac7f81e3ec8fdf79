/*
 * Stand-in for the SGMP protocol processor MBean (jboss:service=SgmpProcessorService), which is
 * not in this repository. It decodes nothing: a datagram from the UDP listener is queued back
 * to its sender through the UDP service, and a DynaData from the management server is handed
 * back to the adapter as the device's answer. It records what it receives.
 */
package standin;

import com.telvetor.vantage.comserver.commons.com.comdata.ComData;
import com.telvetor.vantage.comserver.commons.com.comdata.DynaData;

import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

public class SgmpProcessorService implements SgmpProcessorServiceMBean {
	private static Vector comDatas = new Vector();
	private static Vector dynaDatas = new Vector();

	public void addComData(ComData data) throws Exception {
		comDatas.add(data);
		server().invoke(new ObjectName("jboss:service=SgmpUdpService"), "addDataToSend",
				new Object[] { data }, new String[] { ComData.class.getName() });
	}

	public void addDataToConvertToSGMP(DynaData data) throws Exception {
		dynaDatas.add(data);
		server().invoke(new ObjectName("jboss:service=VantageAdapterService"), "getMessage",
				new Object[] { data }, new String[] { DynaData.class.getName() });
	}

	private MBeanServer server() {
		return (MBeanServer) MBeanServerFactory.findMBeanServer(null).get(0);
	}

	/** The datagrams received so far, oldest first. */
	public static Vector getComDatas() {
		return comDatas;
	}

	/** The DynaData received from the adapter so far, oldest first. */
	public static Vector getDynaDatas() {
		return dynaDatas;
	}
}
