/*
 * Tests the com server's UDP service through its MBean, after JBossStandIn.boot and with the first
 * MBean server found kept for all tests. A datagram sent to port 1864 must reach the SGMP
 * processor and come back unchanged, the operation advertised for ComData must send a packet,
 * unknown operations are refused, and stop must end the listener threads and free the port. All
 * tests share one running service, so the stop test restarts it in finally.
 */
package com.telvetor.vantage.comserver.com.udp;

import static org.junit.Assert.*;

import com.telvetor.vantage.comserver.commons.com.comdata.ComData;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.Vector;

import javax.management.MBeanOperationInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.ComServerStandIn;
import standin.JBossStandIn;
import standin.SgmpProcessorService;

public class SgmpUdpServiceTest {
	private static MBeanServer server;

	@BeforeClass
	public static void boot() throws Exception {
		JBossStandIn.boot();
		// findMBeanServer(null) returns every registered server; only the first is used.
		server = (MBeanServer) MBeanServerFactory.findMBeanServer(null).get(0);
	}

	@Test
	public void datagramReachesProcessorAndAnswerComesBack() throws Exception {
		// Bound to an ephemeral local port so the processor's ComData can be matched by that port;
		// the 5 s timeout makes receive throw instead of hanging.
		DatagramSocket socket = new DatagramSocket(0, InetAddress.getByName("localhost"));
		socket.setSoTimeout(5000);
		// The last byte, 0xFE, checks that a byte with the high bit set comes through unchanged.
		byte[] sent = new byte[] { 1, 2, 3, (byte) 0xFE };
		socket.send(new DatagramPacket(sent, sent.length, InetAddress.getByName("localhost"), 1864));
		DatagramPacket answer = new DatagramPacket(new byte[100], 100);
		socket.receive(answer);

		assertEquals(sent.length, answer.getLength());
		assertEquals(1864, answer.getPort());
		ComData got = null;
		// Keeps the last ComData from this socket's port, so entries from other senders in the
		// shared list are ignored.
		for (Iterator it = SgmpProcessorService.getComDatas().iterator(); it.hasNext();) {
			ComData c = (ComData) it.next();
			if (c.port == socket.getLocalPort()) {
				got = c;
			}
		}
		assertNotNull(got);
		assertEquals(sent.length, got.len);
		assertEquals(socket.getLocalAddress(), got.IP);
		for (int i = 0; i < sent.length; i++) {
			assertEquals(sent[i], got.data[i]);
			assertEquals(sent[i], answer.getData()[i]);
		}
		socket.close();
	}

	/** The operation the MBean info advertises for data to send is the one invoke handles. */
	@Test
	public void advertisedSendOperationSends() throws Exception {
		ObjectName udp = new ObjectName(ComServerStandIn.UDP);
		MBeanOperationInfo[] ops = server.getMBeanInfo(udp).getOperations();
		String op = null;
		// Picks the operation whose only parameter is a ComData instead of naming it; if none
		// matches, op stays null and invoke fails.
		for (int i = 0; i < ops.length; i++) {
			if (ops[i].getSignature().length == 1
					&& ops[i].getSignature()[0].getType().equals(ComData.class.getName())) {
				op = ops[i].getName();
			}
		}
		DatagramSocket socket = new DatagramSocket(0, InetAddress.getByName("localhost"));
		socket.setSoTimeout(5000);
		// The ComData is addressed to the test's own socket with length 3, so receiving three
		// bytes ending in 9 shows that invoke sent them.
		server.invoke(udp, op, new Object[] { new ComData(new byte[] { 7, 8, 9 }, (short) 3,
				socket.getLocalAddress(), socket.getLocalPort()) }, new String[] { ComData.class.getName() });
		DatagramPacket got = new DatagramPacket(new byte[100], 100);
		socket.receive(got);
		socket.close();
		assertEquals(3, got.getLength());
		assertEquals(9, got.getData()[2]);
	}

	@Test
	public void unknownOperationRefused() throws Exception {
		try {
			server.invoke(new ObjectName(ComServerStandIn.UDP), "noSuchOp", new Object[0], new String[0]);
			fail();
		} catch (ReflectionException e) {
			// The test expects the wrapped exception's message to name the unknown operation.
			assertTrue(e.getTargetException().getMessage().indexOf("noSuchOp") >= 0);
		}
	}

	@Test
	public void stopFreesPortAndEndsThreads() throws Exception {
		Vector workers = threadsOf(SgmpUdpListener.class);
		// Three live threads are expected whose classes are nested in SgmpUdpListener.
		assertEquals(3, workers.size());
		ObjectName udp = new ObjectName(ComServerStandIn.UDP);
		server.invoke(udp, "stop", new Object[0], new String[0]);
		try {
			for (int i = 0; i < workers.size(); i++) {
				Thread t = (Thread) workers.get(i);
				t.join(5000);
				assertFalse(t.getClass().getName(), t.isAlive());
			}
			// Binding 1864 succeeds only if stop released the port, and the socket is closed at
			// once.
			new DatagramSocket(1864).close();
		} finally {
			// Both start and startWorking are needed to bring the service back for the other
			// tests.
			server.invoke(udp, "start", new Object[0], new String[0]);
			server.invoke(udp, "startWorking", new Object[0], new String[0]);
		}
	}

	/**
	 * Selects live threads whose class name is the owner's name followed by a dollar sign, which
	 * matches nested and anonymous classes of owner.
	 */
	static Vector threadsOf(Class owner) {
		Vector v = new Vector();
		for (Iterator it = Thread.getAllStackTraces().keySet().iterator(); it.hasNext();) {
			Thread t = (Thread) it.next();
			if (t.isAlive() && t.getClass().getName().startsWith(owner.getName() + "$")) {
				v.add(t);
			}
		}
		return v;
	}
}
