/*
 * Stand-in for the management server's remote session bean VantageComMgr (home and bean in one),
 * which receives the communication server's messages. It records each receiveHandler call and
 * keeps the comserverInt that a registration carries, through which the server side calls the
 * communication server back (dynaBeanHandler). State is shared by all instances.
 */
package standin;

import com.telvetor.vantage.com.VantageComMgr;
import com.telvetor.vantage.com.VantageComMgrHome;
import com.telvetor.vantage.comserver.commons.com.comdata.DynaData;
import com.telvetor.vantage.comserver.vantageif.ComServerVantageInt;

import java.net.InetAddress;
import java.util.Vector;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

public class VantageComMgrBean implements VantageComMgrHome, VantageComMgr {
	private static Logger logger = Logger.getLogger(VantageComMgrBean.class);
	private static Vector received = new Vector();
	private static ComServerVantageInt comserver = null;

	public VantageComMgr create() {
		return this;
	}

	public void receiveHandler(long sgid, InetAddress agentIP, int sgType, boolean isSuccess,
			int functionID, DynaBean dynaBean, int sessionID) {
		logger.info("receiveHandler sgid=" + sgid + " functionID=" + functionID);
		received.add(new DynaData(sgid, agentIP, sgType, isSuccess, functionID, dynaBean, sessionID, null));
		if (dynaBean != null && dynaBean.getDynaClass().getDynaProperty("comserverInt") != null
				&& dynaBean.get("comserverInt") != null) {
			comserver = (ComServerVantageInt) dynaBean.get("comserverInt");
		}
	}

	/** Every call received so far, oldest first, as DynaData. */
	public static Vector getReceived() {
		return received;
	}

	/** The communication server that registered last, or null. */
	public static ComServerVantageInt getComServer() {
		return comserver;
	}

	public void remove() {
	}

	public void remove(Handle handle) {
	}

	public void remove(Object primaryKey) {
		throw new EJBException("session beans have no primary key");
	}

	public EJBHome getEJBHome() {
		return this;
	}

	public Object getPrimaryKey() {
		throw new EJBException("session beans have no primary key");
	}

	public Handle getHandle() {
		return null;
	}

	public boolean isIdentical(EJBObject obj) {
		return obj == this;
	}

	public EJBMetaData getEJBMetaData() {
		return null;
	}

	public HomeHandle getHomeHandle() {
		return null;
	}
}
