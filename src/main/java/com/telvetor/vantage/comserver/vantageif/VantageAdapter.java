package com.telvetor.vantage.comserver.vantageif;

import com.telvetor.vantage.com.VantageComMgr;
import com.telvetor.vantage.com.VantageComMgrHome;
import com.telvetor.vantage.comserver.commons.Int.IntNum;
import com.telvetor.vantage.comserver.commons.com.comdata.DumpDynaBean;
import com.telvetor.vantage.comserver.commons.com.comdata.DynaData;
import com.telvetor.vantage.comserver.commons.com.pkt.FIFOBuffer;

import java.io.IOException;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.apache.log4j.Logger;

/*
 * The adapter class that acts between SMIBComServer server and VantageServer. 
 * As VantageAdapter acts as the recipient from both VantageServer (getter) 
 * and SMIBComServer Server(putter). It implements two working threads: 
 * SendToProcessor and SendToVantage.
 */
public class VantageAdapter {

	private static final int MAX_BUF_SIZE = 65535;

	private int counter = 0;
	private static final int REGISTER_RETRY_COUNT = 10; // retry registering to Vantage server 10 times
	private static final long REGISTER_RETRY_DELAY = 25000; // delay is 25 seconds
	private static final float REGISTER_RETRY_DELAY_FACTOR = 1.5F;
	private ComServerVantageImpl comserverImpl = null;
	private Logger log = Logger.getLogger(VantageAdapter.class);
	private FIFOBuffer putDataBuffer; // Data buffer that receives DynaData objects from
																		// VantageServer, waiting for putting to SgmpProcessor
	private FIFOBuffer getDataBuffer; // Data buffer that receives DynaData objects to
																		// be sent to VantageServer, i.e. processed data from
																		// Processor
	private SendToProcessor _sendToProcessor = null;
	private SendToVantage _sendToVantage = null;
	private static VantageComMgr csMgr = null;

	/*
	 * Initialize the buffers to hold the packets received from
	 * SgmpProcessor (to be sent to VantageServer) and the packets
	 * received by VantageServer (to be sent to SgmpProcessor).
	 */
	protected void init() throws Exception {
		putDataBuffer = new FIFOBuffer(MAX_BUF_SIZE, "sending");
		getDataBuffer = new FIFOBuffer(MAX_BUF_SIZE, "receiving");
	}

	/*
	 * Start the adapter. It should be called after VantageAdapter
	 * object construction.
	 */
	public void start() {
		try {
			init();
			if (_sendToVantage == null) {
				_sendToVantage = new SendToVantage(this);
				_sendToVantage.start();
				log.info("SendToVantage thread starts ......");
			}

			if (_sendToProcessor == null) {
				_sendToProcessor = new SendToProcessor(this);
				_sendToProcessor.start();
				log.info("SendToProcessor thread starts ......");
			}
		} catch (Exception e) {
			log.error("Error when start threads in VantageAdapter: ", e);
			log.error("VantageAdapter.start :" + e.getMessage(), e);
		}
	}

	/*
	 * Stop the adapter.
	 */
	public void stop() {
		if (_sendToVantage != null) {
			_sendToVantage._isRunning = false;
			synchronized (_sendToVantage) {
				_sendToVantage.notify();
			}
			log.info("SendToVantage thread stops ......");
		}
		if (_sendToProcessor != null) {
			_sendToProcessor._isRunning = false;
			synchronized (_sendToProcessor) {
				_sendToProcessor.notify();
			}
			log.info("SendToProcessor thread stops ......");
		}
		try {
			if (csMgr != null) {
				csMgr.remove();
			}
		} catch (Exception e) {
			log.error("Error when remove Vantage server JNDI RMI interface (session bean)", e);
		}
	}

	/**
	 * @param data
	 */
	protected void putMessage(DynaData data) {
		try {
			/**
			 * Pick the processor service by the protocol type held in
			 * the high byte of sgType.
			 */
			byte ProtocolType = IntNum.getHigh_8( IntNum.getHigh_16( data.sgType ));
			String ProcessorName = null;
			if ( 0x01 ==  ProtocolType ) {
				ProcessorName = new String("jboss:service=SgmpProcessorService");
			} else if ( 0x02 ==  ProtocolType ) {
				ProcessorName = new String("jboss:service=GsxpProcessorService");
			} else if ( 0x04 ==  ProtocolType ) { // Put to SgmpProcessor
				ProcessorName = new String("jboss:service=SgmpProcessorService");
			}
			
			if ( null ==  ProcessorName ) {
				log.info("Unknown ProtocolType when putMessage to Processor. ");
				log.info("DynaData Dropped. ");
				return;
			}
			
			log.info("VantageAdapter.putMessage : calling SgmpProcessor.addDataToConvertToSGMP");
			MBeanServer mServer = (MBeanServer) MBeanServerFactory.findMBeanServer(null).get(0);
			mServer.invoke(new ObjectName(ProcessorName), "addDataToConvertToSGMP", new Object[] { data },
					new String[] { DynaData.class.getName() });
		} catch (Exception e) {
			log.error("Error when putMessage in VantageAdapter: ", e);
			log.error("VantageAdapter.putMessage :" + e.getMessage(), e);
		}
	}

	/*
	 * Retrieve DynaData objects from SgmpProcessor (to be sent to VantageServer).
	 */
	public void getMessage(DynaData data) throws IOException {
		log.info("Add received dynaData from SgmpProcessor to getDataBuffer");
		synchronized (getDataBuffer) {
			getDataBuffer.addData(data);
		}
		synchronized (_sendToVantage) {
			_sendToVantage.notify();
		}
		log.info("Notify SendToVantage thread to process the dynaData being sent to VantageServer");
	}

	/*
	 * Retrieve DynaData objects from VantageServer (to be sent to SgmpProcessor).
	 */
	public void getVantageMessage(DynaData data) throws IOException {
		log.info("Received dynaData from Vantage server:");
		log.info("FunctionID in DynaData : " + data.functionID);

		log.info("Add received dynaData from Vantage Server to putDataBuffer");
		synchronized (putDataBuffer) {
			putDataBuffer.addData(data);
			log.info("putDataBuffer added");
		}
		synchronized (_sendToProcessor) {
			_sendToProcessor.notify();
		}
		log.info("Notify SendToProcessor thread to process the dynaData");
	}

	/**
	 * Health reporting; currently does nothing.
	 */
	private void reportHealth() {
	}

	/*
	 * Registers this ComServer with the VantageServer, retrying with a
	 * growing delay while the VantageServer is not yet reachable, and then
	 * reports the result to the ComServer manager service.
	 */
	public void registerComServerToVantage(DynaData data) {
		log.info("ComServer is waiting for VantageServer to start...");

		if (comserverImpl == null) {
			comserverImpl = new ComServerVantageImpl();
		}

		data.dynaBean.set("comserverInt",comserverImpl);

		log.info("ComServer registration dynaData:");
		log.info(data.toString());

		log.info("--------ComServer Reg dynaBean to VantageServer Display Begin--------");
		log.info(new DumpDynaBean(data.dynaBean).toString());

		log.info("--------ComServer Reg dynaBean to VantageServer Display End--------");

		boolean registerSuccess = false;

		int retry = REGISTER_RETRY_COUNT;
		long delay = REGISTER_RETRY_DELAY;

		while (retry-- > 0 && !registerSuccess) {
			try {
				Thread.sleep(delay);
			} catch (Exception ie) {
			}

			try {
				log.info("ComServer register to VantageServer Begin..." + (REGISTER_RETRY_COUNT - retry));

				if(csMgr == null) {
					csMgr = getComServerMgrHome().create();
				}
				csMgr.receiveHandler(data.sgid, data.agentIP, data.sgType, data.isSuccess, data.functionID, data.dynaBean, data.sessionID);
				registerSuccess = true;
			} catch (com.telvetor.vantage.comserver.commons.com.ComServerException e) {
				delay *= REGISTER_RETRY_DELAY_FACTOR;
			} catch (java.rmi.RemoteException e) {
				log.error("Error when VantageComMgr create.", e);
				log.error("VantageAdapter.registerComServerToVantage :" + e.getMessage(), e);
			} catch (javax.ejb.CreateException e) {
				log.error("Error when VantageComMgr create.", e);
				log.error("VantageAdapter.registerComServerToVantage :" + e.getMessage(), e);
			} catch (Exception e) {
				log.error("System Exception.", e);
				log.error("VantageAdapter.registerComServerToVantage :" + e.getMessage(), e);
			}
		}

		if (!registerSuccess) {
			log.error("Error: ComServer register to VantageServer failed");
		} else {
			log.info("ComServer registered to VantageServer successfully");
		}

		// call the registerResponse method of manager service bean to
		// notify the bean even if the registration fails.
		MBeanServer mServer;
		try {
			mServer = (MBeanServer) MBeanServerFactory.findMBeanServer(null).get(0);
			mServer.invoke(new ObjectName("jboss:service=ComServerManagerService"), "registerResponseFromVantage",
					new Object[] { new Boolean(registerSuccess) }, new String[] { Boolean.class.getName() });
		} catch (Exception e) {
			log.error("Error when invoke registerResponseFromVantage operation of COMServer manager: ", e);
			log.error("VantageAdapter.registerComServerToVantage :" + e.getMessage(), e);
		}
	}

	/**
	 * <p>
	 * Get a manager home for VantageComServer from vantageserver
	 * </p>
	 * @return the VantageComMgr home
	 * @throws com.telvetor.vantage.comserver.commons.com.ComServerException if the JNDI lookup fails
	 */
	private VantageComMgrHome getComServerMgrHome() throws com.telvetor.vantage.comserver.commons.com.ComServerException, Exception {
		VantageComMgrHome vantageComMgrHome = null;

		try {
			Properties p = new Properties();
			p.put("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
			p.put("java.naming.provider.url", "localhost:1099");
			Context ctx = new InitialContext(p);
			Object obj = ctx.lookup("VantageComMgr");

			vantageComMgrHome = (VantageComMgrHome) PortableRemoteObject.narrow(obj, VantageComMgrHome.class);
		} catch (NamingException e) {
			log.info("Waiting for Vantage server JNDI RMI interface (session bean) up ......");
			throw new com.telvetor.vantage.comserver.commons.com.ComServerException();
		} catch (Exception e) {
			log.error("Error when get Vantage server JNDI RMI interface (session bean)," + "system exception", e);
			log.error("VantageAdapter.getComServerMgrHome :" + e.getMessage(), e);
			throw new Exception();
		}

		return vantageComMgrHome;
	}

	/*
	 * This method is called from its working threads _sendToVantage
	 * to send received DynaData object (from SmibComServer server) to VantageServer.
	 */
	protected void sendDataToVantage(DynaData data) {
		try {
			log.info("Sending DynaData to Vantage Server ........");
			log.info("FunctionID in DynaData : " + data.functionID);

			if (csMgr == null) {
				csMgr = getComServerMgrHome().create();
			}

			csMgr.receiveHandler(data.sgid, data.agentIP, data.sgType, data.isSuccess, data.functionID, data.dynaBean, data.sessionID);

		} catch (Exception e) {
			log.error("Error in sendDataToVantage in VantageAdapter: ", e);
			log.error("VantageAdapter.sendDataToVantage :" + e.getMessage(), e);
		}
	}

	/*
	 * This working thread calls reportHealth once an hour.
	 */
	private class HealthCheckThread implements Runnable {
		protected boolean _isRunning = true;

		public void run() {
			// Perform the first health report (10 sec later after it is started)
			try {
				Thread.sleep(10000); // wait 10 seconds
			} catch (Exception e) {
				log.error("Error in HealthCheckThread of VantageAdapter (a): ", e);
				log.error("HealthCheckThread.run :" + e.getMessage(), e);
			}

			while (_isRunning) {
				reportHealth();

				// Sleep 1 hour
				try {
					Thread.sleep(3600000); // wait 1 hour
				} catch (Exception e) {
					log.error("Error in HealthCheckThread of VantageAdapter (b): ", e);
					log.error("HealthCheckThread.run :" + e.getMessage(), e);
				}
			}
		}
	}

	/*
	 * This working thread will get the data packet (in the form of DynaData)
	 * from the buffer for received packets and send it to VantageServer.
	 * Data packets will be sent to VantageServer one by one.
	 */
	private static class SendToVantage extends Thread {
		protected boolean _isRunning;
		DynaData dd;
		private final VantageAdapter outer;

		/**
		 * This working thread takes the data packets from SgmpProcessor
		 * off the buffer and sends them to VantageServer.
		 */
		private SendToVantage(VantageAdapter host) {
			outer = host;
			_isRunning = true;
			this.setPriority(NORM_PRIORITY + 1);
		}

		public synchronized void run() {
			while (_isRunning) {
				// If the buffer is not empty, get one data packet for process
				boolean isWait = false;
				synchronized (outer.getDataBuffer) {
					if (outer.getDataBuffer.hasMorePackets()) {
						dd = (DynaData) outer.getDataBuffer.getData();
					} else {
						isWait = true;
						outer.log.info("Receiving getDataBuffer is empty now.");
					}
				}

				if (isWait) {
					// If receiving buffer is empty, wait
					try {
						wait();
					} catch (Exception e) {
						outer.log.error("Error in SendToVantage thread: ", e);
						outer.log.error("SendToVantage.run :" + e.getMessage(), e);
					}
				} else {
					// If there are data packets in the receiving buffer,
					// deliver it to VantageServer
					outer.log.info("Send dynaData to VantageServer, functionID="+dd.functionID);
					
					outer.sendDataToVantage(dd);
				}
			}
		}
	}

	/*
	 * This working thread will get the data packet for VantageServer
	 * from the buffer for sending packets and delivers it to SgmpProcessor.
	 */
	private static class SendToProcessor extends Thread {
		protected boolean _isRunning;
		private final VantageAdapter outer;

		/**
		 * This working thread takes the data packets received from
		 * VantageServer off the buffer and sends them to the processor.
		 */
		private SendToProcessor(VantageAdapter host) {
			outer = host;
			_isRunning = true;
		}

		public synchronized void run() {
			while (_isRunning) {
				// If the buffer is not empty, get one data packet for process
				boolean isWait = false;
				DynaData d = null;
				synchronized (outer.putDataBuffer) {
					if (outer.putDataBuffer.hasMorePackets()) {
						d = (DynaData) outer.putDataBuffer.getData();
					} else {
						isWait = true;
						outer.log.info("putDataBuffer : Sending Buffer is empty now.");
					}
				}

				if (isWait) {
					// If the buffer is empty, wait
					try {
						wait();
					} catch (Exception e) {
						outer.log.error("Error in SendToProcessor thread in VantageAdapter: ", e);
						outer.log.error("SendToProcessor.run :" + e.getMessage(), e);
					}
				} else {
					// If there are data packets in the buffer,
					// deliver it to SgmpProcessor
					outer.log.info("Send dynaData to SgmpProcessor");
					outer.putMessage(d);
				}
			}
		}
	}
}
