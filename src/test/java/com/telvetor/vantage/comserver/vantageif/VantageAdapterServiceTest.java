/*
 * Tests the adapter that passes DynaData messages between the com server and the management side
 * through the adapter MBean. Messages are injected through dynaBeanHandler or by invoking
 * getMessage and getVantageMessage, then looked for in the lists that SgmpProcessorService and
 * VantageComMgrBean expose, with polling because worker threads deliver them. Other tests check
 * registration with ComServerManagerService, refusal of unknown operations, failures when the
 * service is gone or its JNDI name is taken, and that stop ends both workers. Each test that stops
 * the adapter starts it again in finally, so the shared service stays up for the rest.
 */
package com.telvetor.vantage.comserver.vantageif;

import static org.junit.Assert.*;

import com.telvetor.vantage.comserver.commons.com.comdata.DynaData;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.InitialContext;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.ComServerManagerService;
import standin.ComServerStandIn;
import standin.JBossStandIn;
import standin.SgmpProcessorService;
import standin.VantageComMgrBean;

public class VantageAdapterServiceTest {
	/**
	 * sgType value that these tests treat as SGMP.
	 */
	private static final int SGMP = 0x01000000;
	private static MBeanServer server;
	private static ObjectName adapter;

	@BeforeClass
	public static void boot() throws Exception {
		JBossStandIn.boot();
		server = (MBeanServer) MBeanServerFactory.findMBeanServer(null).get(0);
		adapter = new ObjectName(ComServerStandIn.ADAPTER);
	}

	/**
	 * Each call builds a new dynamic class with the single Object property comserverInt, so every
	 * bean is distinct and can be compared by identity.
	 */
	private static DynaBean bean() throws Exception {
		return new BasicDynaClass("msg", null, new DynaProperty[] {
				new DynaProperty("comserverInt", Object.class) }).newInstance();
	}

	/**
	 * In this constructor the fifth argument becomes functionID and the seventh sessionID, as the
	 * handler test traces with 33 and 9; here they are 17 and 5, with a fresh bean each time.
	 */
	private static DynaData data(long sgid, int sgType) throws Exception {
		return new DynaData(sgid, InetAddress.getByName("localhost"), sgType, true, 17, bean(), 5, null);
	}

	private static void invoke(String op, DynaData d) throws Exception {
		server.invoke(adapter, op, new Object[] { d }, new String[] { DynaData.class.getName() });
	}

	private static DynaData find(Vector list, long sgid) {
		// Iterates over a copy, so a worker adding to the list meanwhile cannot cause a
		// ConcurrentModificationException here.
		for (Iterator it = new Vector(list).iterator(); it.hasNext();) {
			DynaData d = (DynaData) it.next();
			if (d.sgid == sgid) {
				return d;
			}
		}
		return null;
	}

	/** Waits up to 5 s for a DynaData of that sgid in the list. */
	private static DynaData await(Vector list, long sgid) throws Exception {
		// Up to 50 tries with 100 ms sleeps bound the wait at about 5 s; the final find returns
		// null if nothing arrived.
		for (int i = 0; i < 50 && find(list, sgid) == null; i++) {
			Thread.sleep(100);
		}
		return find(list, sgid);
	}

	@Test
	public void dynaBeanHandlerReachesProcessor() throws Exception {
		DynaBean b = bean();
		new ComServerVantageImpl().dynaBeanHandler(101L, InetAddress.getByName("localhost"), SGMP, true, 33, b, 9, null);
		DynaData d = await(SgmpProcessorService.getDynaDatas(), 101L);
		assertNotNull(d);
		assertEquals(SGMP, d.sgType);
		assertEquals(33, d.functionID);
		assertEquals(9, d.sessionID);
		assertSame(b, d.dynaBean);
	}

	@Test
	public void unknownProtocolTypeDropped() throws Exception {
		// 102 is sent before 103, so once 103 has arrived, the missing 102 is taken as dropped
		// rather than delayed; this relies on messages being handled in order.
		invoke("getVantageMessage", data(102L, 0x03000000));
		invoke("getVantageMessage", data(103L, 0x04000000));
		assertNotNull(await(SgmpProcessorService.getDynaDatas(), 103L));
		assertNull(find(SgmpProcessorService.getDynaDatas(), 102L));
	}

	@Test
	public void getMessageReachesVantageComMgr() throws Exception {
		DynaData sent = data(104L, SGMP);
		invoke("getMessage", sent);
		DynaData d = await(VantageComMgrBean.getReceived(), 104L);
		assertNotNull(d);
		assertEquals(17, d.functionID);
		// assertSame shows that the bean arrives as the same object that was sent.
		assertSame(sent.dynaBean, d.dynaBean);
	}

	@Test
	public void registerComServerToVantage() throws Exception {
		Vector responses = ComServerManagerService.getResponses();
		// Polls for up to 40 s until a TRUE response appears, then requires exactly one response,
		// so the com server registered only once.
		for (int i = 0; i < 400 && !responses.contains(Boolean.TRUE); i++) {
			Thread.sleep(100);
		}
		assertEquals(1, responses.size());
		assertEquals(Boolean.TRUE, responses.get(0));
		assertTrue(VantageComMgrBean.getComServer() instanceof ComServerVantageImpl);
	}

	@Test
	public void unknownOperationRefused() throws Exception {
		try {
			invoke("noSuchOp", data(106L, SGMP));
			fail();
		} catch (ReflectionException e) {
			assertTrue(e.getTargetException().getMessage().indexOf("noSuchOp") >= 0);
		}
	}

	/** The adapter's worker threads that are alive. */
	private static Vector workers() {
		Vector workers = new Vector();
		for (Iterator it = Thread.getAllStackTraces().keySet().iterator(); it.hasNext();) {
			Thread t = (Thread) it.next();
			// Matches classes nested in VantageAdapter by the dollar sign that follows the outer
			// name.
			if (t.isAlive() && t.getClass().getName().startsWith(VantageAdapter.class.getName() + "$")) {
				workers.add(t);
			}
		}
		return workers;
	}

	/**
	 * With the adapter service gone, a message of the management server fails to its caller; a
	 * start whose JNDI name is taken fails to the container; NotifyThreads does not throw.
	 */
	@Test
	public void failuresReachTheirCallers() throws Exception {
		// Stopping and unregistering the adapter leaves dynaBeanHandler with no service to reach,
		// so it must throw RemoteException.
		server.invoke(adapter, "stop", new Object[0], new String[0]);
		server.unregisterMBean(adapter);
		VantageAdapterService fresh = new VantageAdapterService();
		try {
			try {
				new ComServerVantageImpl().dynaBeanHandler(107L, InetAddress.getByName("localhost"), SGMP, true, 33, bean(), 9, null);
				fail();
			} catch (RemoteException e) {
			}
			// Binding the JNDI name first makes the fresh service's start fail; the MBean server
			// wraps that failure in ReflectionException, and the state string becomes Failed.
			new InitialContext().bind(VantageAdapterService.JNDI_NAME, "taken");
			server.registerMBean(fresh, adapter);
			try {
				server.invoke(adapter, "start", new Object[0], new String[0]);
				fail();
			} catch (ReflectionException e) {
			}
			assertEquals("Failed", fresh.getStateString());
			fresh.NotifyThreads();
		} finally {
			// Cleanup depends on how far the test got: a registered fresh service is stopped,
			// otherwise it is registered now; leftover workers are joined before start, so no old
			// thread is still running when the adapter restarts.
			if (server.isRegistered(adapter)) {
				fresh.stopService();
			} else {
				server.registerMBean(fresh, adapter);
			}
			Vector left = workers();
			for (int i = 0; i < left.size(); i++) {
				((Thread) left.get(i)).join(5000);
			}
			server.invoke(adapter, "start", new Object[0], new String[0]);
		}
	}

	@Test
	public void stopEndsBothWorkers() throws Exception {
		Vector workers = workers();
		// Two live worker threads are expected while the adapter runs.
		assertEquals(2, workers.size());
		server.invoke(adapter, "stop", new Object[0], new String[0]);
		try {
			for (int i = 0; i < workers.size(); i++) {
				Thread t = (Thread) workers.get(i);
				t.join(5000);
				assertFalse(t.getClass().getName(), t.isAlive());
			}
		} finally {
			server.invoke(adapter, "start", new Object[0], new String[0]);
		}
	}
}
