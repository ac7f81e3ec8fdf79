/*
 * Receives SGMP datagrams on UDP port 1864, hands each one to a processor MBean, and sends queued
 * outgoing packets from the same socket. Three threads share the socket and two FIFO buffers. The
 * receiving thread queues each packet and wakes the processing thread, which passes packets to the
 * MBean server. addDataToSend queues outgoing data and wakes the sending thread, which sends each
 * packet to the address and port it names. Each buffer is touched only while synchronized on
 * itself, and each worker waits on its own monitor while its buffer is empty. start() must run
 * before StartThread(), which begins receiving; stop() clears the run flags, wakes both workers
 * and closes the socket.
 */
package com.telvetor.vantage.comserver.com.udp;

import com.telvetor.vantage.comserver.commons.com.comdata.ComData;
import com.telvetor.vantage.comserver.commons.com.pkt.FIFOBuffer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.apache.log4j.Logger;

public class SgmpUdpListener
{
	// UDP port the SGMP manager listens on
	public static final int          SGMP_MANAGER_PORT          = 1864;
	/**
	 * Size of each receive array; DatagramSocket.receive discards bytes past the array length, so
	 * a longer datagram arrives cut to 1400 bytes.
	 */
	public static final int          MAX_SGMP_MSG_LEN           = 1400;
	protected DatagramSocket         _datagramSocket            = null;

	/**
	 * Asks the OS for an 81920-byte (80 * 1024) receive buffer, which holds incoming datagrams
	 * while the receiving thread is busy or not yet started.
	 */
	private static final int         DATAGRAM_BUF_SIZE          = 80*1024;
	/**
	 * Passed as the size argument to both FIFOBuffer instances created in init().
	 */
	private static final int         MAX_BUF_SIZE               = 65535;
	private UdpServerThread          _udpServerThread           = null;

	/**
	 * Created and started in the UdpServerThread constructor; receivePacket and stop lock and
	 * notify this object, so it must be set before either of them runs.
	 */
	private DataProcessThread        dpThread;
	private SendToDevice             sendToDeviceThread;

	private HealthCheckThread        _healthCheckThread         = null;

	/**
	 * Filled by receivePacket and drained by DataProcessThread; every access locks the buffer
	 * itself.
	 */
	private FIFOBuffer receivedUDPBuffer;
	private FIFOBuffer sendingUDPBuffer;

	/**
	 * MBean name and operation that sendDataToLoadBalancer invokes for each received packet.
	 */
	private final static String NODE = "jboss:service=SgmpProcessorService";
	private final static String METHOD = "addComData";

	protected Logger log   = Logger.getLogger(SgmpUdpListener.class);
	/**
	 * Signature string for that invoke call, which lets the MBean server match the addComData
	 * operation that takes one ComData.
	 */
	private static String comDataClassName = ComData.class.getName();
	
    // This thread receives UDP packets; it also creates and starts the worker threads.
    private static class UdpServerThread extends Thread
    {
        /**
         * Checked on each loop pass; once stop() clears it, the loop ends after the pending
         * receive returns or throws.
         */
        protected boolean _isRunning;
        private final SgmpUdpListener owner;

        /**
         * The two workers start here, so they are already waiting on empty buffers before
         * StartThread begins receiving.
         */
        private UdpServerThread(SgmpUdpListener sgmpUdpListener)
        {
            this.owner = sgmpUdpListener;
            this._isRunning = true;
            sgmpUdpListener.dpThread = new DataProcessThread(sgmpUdpListener);
            sgmpUdpListener.sendToDeviceThread = new SendToDevice(sgmpUdpListener);

            sgmpUdpListener.dpThread.start();
            sgmpUdpListener.sendToDeviceThread.start();
        }

        /**
         * Exceptions are logged and the loop goes on, so a closed socket or a bad packet does not
         * end the thread by itself; only the flag does.
         */
        public void run()
        {
            while(this._isRunning)
            {
                try
                {
                    this.owner.receivePacket();
                }
                catch (Exception ex)
                {
                    this.owner.log.error("Error in UDP server thread: ", ex);
                }
            }
        }
    }

    /**
     * Moves received packets one at a time from the receive buffer to the processor MBean, and
     * waits on its own monitor while the buffer is empty.
     */
    private static class DataProcessThread extends Thread
    {
        protected boolean _isRunning;
        ComData _comData;
        private final SgmpUdpListener owner;

        private DataProcessThread(SgmpUdpListener sgmpUdpListener)
        {
            this.owner = sgmpUdpListener;
            this._isRunning = true;
        }

        /**
         * run holds this thread's monitor for the whole loop, so receivePacket's notify cannot
         * fall between the empty check and wait(). The monitor is released only inside wait(), so
         * the notify is always seen.
         */
        public synchronized void run()
        {
            while(this._isRunning)
            {
                boolean needToWait = false;
                // Only the check and the removal run under the buffer lock; the MBean call below
                // runs outside it, so receivePacket can keep adding packets.
                synchronized(this.owner.receivedUDPBuffer)
                {
                    if(this.owner.receivedUDPBuffer.hasMorePackets())
                        this._comData = this.owner.getReceivedDataToProcess();
                    else
                        needToWait = true;
                }
                if(needToWait)
                {
                    try
                    {
                        // After any wakeup the loop checks the flag and the buffer again, so a
                        // notify from stop() ends the thread and a spurious wakeup just waits
                        // again.
                        wait();
                    }
                    catch (Exception ex)
                    {
                        this.owner.log.error("Error in data process thread: ", ex);
                    }
                }
                else
                {
                    try
                    {
                        this.owner.sendDataToLoadBalancer(this._comData);
                    }
                    catch(IOException e)
                    {
                        this.owner.log.error("Error in data process thread when sendDataToLoadBalancer: ", e);
                    }
                }
            }
        }
    }

    /**
     * Thread to forward data.
     */
    private static class SendToDevice extends Thread
    {
        protected boolean _isRunning;
        private final SgmpUdpListener owner;

        private SendToDevice(SgmpUdpListener sgmpUdpListener)
        {
            this.owner = sgmpUdpListener;
            this._isRunning = true;
        }

        /**
         * Same pattern as DataProcessThread: it holds its own monitor for the whole loop, so the
         * notify from addDataToSend is held back until this thread is in wait().
         */
        public synchronized void run()
        {
            while(this._isRunning)
            {
                boolean needToWait = false;
                ComData data = null;
                synchronized(this.owner.sendingUDPBuffer)
                {
                    if(this.owner.sendingUDPBuffer.hasMorePackets())
                        data = (ComData)this.owner.sendingUDPBuffer.getData();
                    else
                        needToWait = true;
                }
                if(needToWait)
                {
                    try
                    {
                        wait();
                    }
                    catch(Exception ex)
                    {
                        this.owner.log.error("Error in send to device thread: ", ex);
                    }
                }
                else
                {
                    try
                    {
                        // Each ComData carries its own destination, and the packet leaves from the
                        // socket bound to port 1864.
                        DatagramPacket dp = new DatagramPacket(data.data, data.len, data.IP, data.port);
                        this.owner._datagramSocket.send(dp);
                    }
                    catch(Exception ex)
                    {
                        this.owner.log.error("Error in send to device thread when send UDP packet: ", ex);
                    }
                }
            }
        }
    }

    /**
     * Binds port 1864 first. If the port is taken this throws before the buffers exist, and
     * start() logs and rethrows it without creating any threads.
     */
    private void init()
        throws Exception
    {
        this.log.debug("Enter SgmpUdpListener.init.");
        this._datagramSocket = new DatagramSocket(SgmpUdpListener.SGMP_MANAGER_PORT);
        this._datagramSocket.setReceiveBufferSize(DATAGRAM_BUF_SIZE);
        this.receivedUDPBuffer = new FIFOBuffer(MAX_BUF_SIZE, "receive");
        this.sendingUDPBuffer = new FIFOBuffer(MAX_BUF_SIZE, "send");
        this.log.debug("Exit SgmpUdpListener.init.");
    }

    // Blocks until a packet arrives, buffers it and wakes the processing thread.
    private void receivePacket()
        throws IOException
    {
        this.log.debug("Begin SgmpUdpListener.receivePacket.");

        // A new array for each packet, so a ComData queued earlier keeps its bytes when the next
        // datagram arrives.
        DatagramPacket dp = new DatagramPacket(new byte[MAX_SGMP_MSG_LEN], MAX_SGMP_MSG_LEN);
        // Blocks until a datagram arrives; when stop() closes the socket, this call throws
        // instead.
        this._datagramSocket.receive(dp);

        // getLength is at most 1400 here, so the cast to short keeps the exact length.
        ComData data = new ComData(dp.getData(), (short)dp.getLength(), dp.getAddress(), dp.getPort());
        synchronized(this.receivedUDPBuffer)
        {
            this.receivedUDPBuffer.addData(data);
        }
        this.log.debug("Received a packet data into the socket buffer.");

        // The worker gives up its monitor only inside wait(), so while it is busy this thread
        // pauses here until the worker has emptied the buffer.
        synchronized(this.dpThread)
        {
            this.dpThread.notify();
        }
        this.log.debug("Notify the thread to check the buffer.");
    }

    /**
     * Check if there are data packet need to process.
     * @return  True if need to process, false if not.
     */
    private boolean hasMorePackets()
    {
        return this.receivedUDPBuffer.hasMorePackets();
    }

    /**
     * Load the stored data.
     * @return  The data loaded.
     */
    private ComData getReceivedDataToProcess()
    {
        // Called only by DataProcessThread, while it holds the receive buffer lock and after
        // hasMorePackets returned true.
        return (ComData)this.receivedUDPBuffer.getData();
    }

    private void sendDataToLoadBalancer(ComData data)
        throws IOException
    {
        this.log.debug("Enter SgmpProcessor.sendDataToProcessor");
        MBeanServer server;
        ObjectName objNameForSgmpProcessor;
        try
        {
			// Takes the first MBean server registered in this JVM.
			server = (MBeanServer) MBeanServerFactory.findMBeanServer(null).get(0);
	        objNameForSgmpProcessor = new ObjectName(NODE);
	        server.invoke(objNameForSgmpProcessor, METHOD, new Object[] { data }, new String[] { comDataClassName });
        	this.log.debug("Send received SGMP message to Processor MBean, ");
        }
        catch (Exception e)
        {
        	// A failed lookup or invoke is logged and that packet is dropped; nothing puts it back
        	// in the buffer.
        	this.log.error("Error when send data to load balancer MBean: ", e);
        }
        this.log.debug("Exit SgmpProcessor.sendDataToProcessor.");
    }

    // Add a ComData to the send buffer
    public void addDataToSend(ComData data)
        throws IOException
    {
        this.log.debug("Begin SgmpProcessor.addDataToSend.");

        // Locks the same object that SendToDevice locks to check and remove data, so adding and
        // removing never overlap.
        synchronized(this.sendingUDPBuffer)
        {
            this.sendingUDPBuffer.addData(data);
        }

        this.log.debug("Added a sgmp packet data to sending buffer.");
        // SendToDevice gives up its monitor only inside wait(), so the caller pauses here until
        // the send buffer has been emptied.
        synchronized(this.sendToDeviceThread)
        {
            this.sendToDeviceThread.notify();
        }

        this.log.debug("Notified the thread to check the sending buffer.");
    }

    /**
     * init() runs before the server thread is created, so a bind failure leaves no threads
     * running; the null check keeps a server thread that already exists.
     */
    public void start()
        throws Exception
    {
        this.log.debug("Enter SgmpProcessor.start.");
        try
        {
            init();
            if(this._udpServerThread == null)
            {
                this._udpServerThread = new UdpServerThread(this);
            }
        }
        catch (Exception ex)
        {
            this.log.error("Error when starting SGMP UDP thread: ", ex);
            throw ex;
        }
        this.log.debug("Exit SgmpProcessor.start.");
    }

    /**
     * Needs start() to have created the server thread; SgmpUdpService calls this from its
     * startWorking operation.
     */
    public void StartThread()
    {
        // Start waiting for packets
        _udpServerThread.start();
        this.log.debug("SGMP UDP service thread starts ...");
    }

    /**
     * The flags are cleared before each notify, so woken workers see false and exit; the socket is
     * closed last to release the blocked receive.
     */
    public void stop()
    {
        if(_udpServerThread != null)
        {
            // Dropping the reference does not stop the thread; it exits once receive throws after
            // the socket close below and it reads the cleared flag.
            _udpServerThread._isRunning = false;
            _udpServerThread = null;

            this.log.debug("SGMP UDP service thread stops ...");
        }

        if(_healthCheckThread != null)
        {
            _healthCheckThread._isRunning = false;
            _healthCheckThread = null;
        }

        // Cleared before the notify so the woken worker's loop check fails and run returns.
        this.dpThread._isRunning = false;
        // Wake the thread so it sees the stop flag
        synchronized(this.dpThread)
        {
            this.dpThread.notify();
        }
        this.dpThread = null;

        this.sendToDeviceThread._isRunning = false;
        synchronized(this.sendToDeviceThread)
        {
            this.sendToDeviceThread.notify();
        }
        this.sendToDeviceThread = null;

        // The pending receive in the server thread throws; the error is logged, and the loop then
        // sees the cleared flag.
        _datagramSocket.close();
        this.log.debug("Exit SgmpUdpListener.stop.");
    }


    private void reportHealth()
    {

    }

    /**
     * Sleeps 10 s before the first report and between reports, so a cleared flag can take up to 10
     * s to be seen.
     */
    private class HealthCheckThread implements Runnable
    {
        protected boolean _isRunning = true;

        public void run()
        {
            try
            {
                Thread.sleep(1000*10);
            }
            catch(Exception ex)
            {
                SgmpUdpListener.this.log.error("Error in health check thread: ", ex);
            }

            while(_isRunning)
            {
                reportHealth();

                try
                {
                    Thread.sleep(1000*10);
                }
                catch(Exception ex)
                {
                    SgmpUdpListener.this.log.error("Error in health check thread: ", ex);
                }
            }
        }
    }

}
