/*
 * Wraps the SGMP UDP listener in a JBoss dynamic MBean. JBoss lifecycle calls create and stop the
 * listener through startService and stopService. Other components then call the startWorking
 * operation to begin receiving and addDataToSend to queue outgoing packets. The operation list
 * that getMBeanInfo reports is built in preRegister, and invoke dispatches on the operation name
 * alone.
 */
package com.telvetor.vantage.comserver.com.udp;

import com.telvetor.vantage.comserver.commons.com.comdata.ComData;

import java.lang.reflect.Method;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.JMRuntimeException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.jboss.system.ServiceMBeanSupport;

public class SgmpUdpService extends ServiceMBeanSupport implements DynamicMBean
{
	private SgmpUdpListener aUdpListener = null;
	private static String JndiName = "SgmpUdpListener";

	/**
	 * The only attribute, and it is read-only; getAttribute answers it and setAttribute rejects
	 * every name.
	 */
	private MBeanAttributeInfo[] attributes = new MBeanAttributeInfo[]
	{
		new MBeanAttributeInfo("JndiName", "java.lang.String", "The JNDI name for this MBean", true, false, false)
	};
							
	/**
	 * Null until preRegister fills it, so getMBeanInfo reports no operations before registration.
	 */
	private MBeanOperationInfo[] operations;

	MBeanOperationInfo opSendPacket = new MBeanOperationInfo(
		"sendPacket", "Send SGMP message using UDP datagram",
		null, 
		void.class.getName(),
		MBeanOperationInfo.ACTION
	);
	MBeanOperationInfo opAddSendingData = new MBeanOperationInfo(
		"addDataToSend", "Add UDP data to send.",
		new MBeanParameterInfo[]
		{
			new MBeanParameterInfo("cd", ComData.class.getName(), "The data packet to be sent.")
		},
		ComData.class.getName(),
		MBeanOperationInfo.ACTION
	);
	MBeanOperationInfo opNotify = new MBeanOperationInfo(
		"startWorking", "Notify the socket layer to receive the packets.",
		null,
		void.class.getName(),
		MBeanOperationInfo.ACTION
	);

	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception
	{
		log.debug("preRegister notification seen in ******* SGMP UDP Service");

		// Six entries: the four lifecycle methods found by reflection, plus addDataToSend and
		// startWorking.
		operations = new MBeanOperationInfo[6];

		Class thisClass = getClass();
		Class[] params = new Class[] {};

		// getMethod throws NoSuchMethodException if a public no-argument method of this name is
		// absent, and that exception fails registration.
		Method create = thisClass.getMethod("create", params);
		operations[0] = new MBeanOperationInfo("The JBoss Service.create", create);
		Method start = thisClass.getMethod("start", params);
		operations[1] = new MBeanOperationInfo("The JBoss Service.start", start);
		Method stop = thisClass.getMethod("stop", params);
		operations[2] = new MBeanOperationInfo("The JBoss Service.stop", stop);
		Method destroy = thisClass.getMethod("destroy", params);
		operations[3] = new MBeanOperationInfo("The JBoss Service.destroy", destroy);

		operations[4] = opAddSendingData;
		operations[5] = opNotify;

		return name;
	}

	/**
	 * Listener failures are logged here and rethrown, so the container sees the service as failed.
	 */
	protected void startService() throws Exception
	{
		try
		{
			// A new listener on each start, so port 1864 is bound again here and released by
			// stopService.
			aUdpListener = new SgmpUdpListener();
			aUdpListener.start();
		}
		catch (Exception e)
		{
			log.error("Error when start SGMP UDP service MBean: ", e);
			throw e;
		}
	}
	
	protected void stopService()
	{
		log.info("Stop SgmpUdpService MBean");
		// Stops the threads and closes the socket; the reference is then dropped so the next start
		// builds a fresh listener.
		aUdpListener.stop();
		aUdpListener = null;
	}

	public MBeanInfo getMBeanInfo()
	{
		String name = getClass().getName();

		return new MBeanInfo(name,
			   "Dynamic MBean to process SGMP UDP packets.",
			   attributes,
			   null, //constructors
			   this.operations, //operations
			   null //notifications
		);
	}

	public Object getAttribute(String name)
	throws AttributeNotFoundException, MBeanException, ReflectionException
	{
		Object result = null;

		// The name must match exactly; any other name, including a case variant, throws.
		if (name.equals("JndiName"))
		{
			result = JndiName;
		}
		else
			throw new AttributeNotFoundException(
				"Unknown attribute(" + name + ") requested");
		return result;
	}

	public AttributeList getAttributes(String[] names)
	{
		AttributeList results = new AttributeList();

		// Unknown names are logged and skipped, so the result can be shorter than the input; for
		// example, ["JndiName", "Foo"] yields one entry.
		for (int i = 0; i < names.length; i++)
		{
			String name = names[i];
			try
			{
				Object value = getAttribute(name);
				results.add(new Attribute(name, value));
			}
			catch (Exception e)
			{
				log.error("Failed to find attribute: " + name, e);
			}
		}

		return results;
	}

	public void setAttribute(Attribute attribute)
	throws AttributeNotFoundException, InvalidAttributeValueException,
	MBeanException, ReflectionException
	{
		String name = attribute.getName();

		// Always throws, whatever the name.
		throw new AttributeNotFoundException("Cannot set attribute(" + name + ") requested");
	}

	public AttributeList setAttributes(AttributeList attributes)
	{
		AttributeList results = new AttributeList();
		for (int i = 0; i < attributes.size(); i++)
		{
			Attribute attribute = (Attribute) attributes.get(i);
			try
			{
				// setAttribute always throws, so every entry lands in the empty catch and the
				// returned list is always empty.
				setAttribute(attribute);
				results.add(attribute);
			}
			catch (Exception e)
			{
			}
		}
		return results;
	}

	/**
	 * Dispatches on the action name only; params is read only for addDataToSend, where params[0]
	 * must be a ComData.
	 */
	public Object invoke(String action, Object[] params, String[] signature)
	throws MBeanException, ReflectionException
	{
		Object result = null;

		log.info("++++++=======> Begin invoke, actionName=" + action);
		try
		{
			if (action.equals("create"))
			{
				// These lifecycle calls go to ServiceMBeanSupport, which in turn runs startService
				// and stopService.
				super.create();
			}
			else if (action.equals("start"))
			{
				super.start();
			}
			else if (action.equals("stop"))
			{
				super.stop();
			}
			else if (action.equals("destroy"))
			{
				super.destroy();
			}
			else if (action.equals("addDataToSend"))
			{
				// The listener is null before start and after stop; the exception that follows is
				// wrapped like any other failure below.
				aUdpListener.addDataToSend((ComData)params[0]);
			}
			else if (action.equals("startWorking"))
			{
				aUdpListener.StartThread();
			}
			else
			{
				throw new JMRuntimeException("Invalid state, don't know about " +
						   "op=" + action);
			}
		}
		catch (Exception e)
		{
		    // Every failure reaches the caller as a ReflectionException, including an unknown
		    // operation name and errors from the listener.
		    throw new ReflectionException(e, "Invoke method on SgmpUdpService MBean failed");
		}

		// Always null, addDataToSend included.
		return result;
	}
}
