/*
 * Runs a VantageAdapter inside a JBoss service and exposes it as a dynamic JMX MBean. startService
 * creates and starts the adapter, then binds a JNDI Reference for it. stopService stops the
 * adapter, clears the field and unbinds the name. preRegister builds the operation table that
 * getMBeanInfo reports, so registration must happen before the MBean info is read. JMX calls
 * arrive through invoke, which dispatches by name either to the inherited lifecycle methods or to
 * the three forwarding methods, and these pass their DynaData on only while an adapter is held.
 */
package com.telvetor.vantage.comserver.vantageif;

import com.telvetor.vantage.comserver.commons.com.comdata.DynaData;

import java.io.IOException;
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
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.InitialContext;
import javax.naming.Reference;

import org.jboss.system.ServiceMBeanSupport;

/**
 * The VantageAdapterService will run as an JMX MBean for adapter between
 * COMServer and Vantage (VantageAdapter)
 */
public class VantageAdapterService extends ServiceMBeanSupport implements
		DynamicMBean {
	/**
	 * Set by startService and cleared by stopService. While it is null, the forwarding methods do
	 * nothing and return normally, so calls made before start or after stop are dropped without an
	 * error.
	 */
	private VantageAdapter va = null;
	/**
	 * The JNDI name the VantageAdapter reference will be bound to.
	 */
	public static String JNDI_NAME = "/VantageAdapter";
	/** The JMX attributes */
	private MBeanAttributeInfo[] attributes = new MBeanAttributeInfo[] { new MBeanAttributeInfo(
			"JndiName", "java.lang.String",
			"The JNDI name for this MBean",
			true, false, false), };

	/** The JMX operations */
	private MBeanOperationInfo[] operations;

	/** New JMX operation infos */
	MBeanOperationInfo opGetMessage = new MBeanOperationInfo("getMessage",
			"Get data from Processor", null, void.class.getName(),
			MBeanOperationInfo.ACTION);
	/**
	 * Placed at index 5 of the operation table by preRegister.
	 */
	MBeanOperationInfo opGetVantageMessage = new MBeanOperationInfo(
			"getVantageMessage", "Get data from Vantage", null,
			void.class.getName(), MBeanOperationInfo.ACTION);

	MBeanOperationInfo opRegisterComServerToVantage = new MBeanOperationInfo(
			"registerComServerToVantage", "ComServer register to Vantage", null,
			void.class.getName(), MBeanOperationInfo.ACTION);

    public ObjectName preRegister(MBeanServer server, ObjectName name)
    throws Exception
    {
       log.debug("preRegister notification seen in ******* Vantage Adapter Service");
       
    	// Six slots: index 0 is getMessage, 1 to 4 are the lifecycle methods and 5 is
    	// getVantageMessage. The size must grow if another entry is added, or the extra store goes
    	// out of bounds.
    	operations = new MBeanOperationInfo[6];

       // Add the getMessage operation
       Class clazz = this.getClass();

        operations[0] = opGetMessage;

       // add in the ServiceMBean inherited ops
       Class[] opSignature = {};
       // getMethod finds public methods including inherited ones, so the ServiceMBeanSupport
       // lifecycle methods resolve here. A NoSuchMethodException would abort registration.
       Method create = clazz.getMethod("create", opSignature);
       operations[1] = new MBeanOperationInfo("The JBoss Service.create",
             create);
       Method start = clazz.getMethod("start", opSignature);
       operations[2] = new MBeanOperationInfo("The JBoss Service.start",
             start);
       Method stop = clazz.getMethod("stop", opSignature);
       operations[3] = new MBeanOperationInfo("The JBoss Service.stop",
             stop);
       Method destroy = clazz.getMethod("destroy", opSignature);
       operations[4] = new MBeanOperationInfo("The JBoss Service.destroy",
             destroy);
       
       // add in the getVantageMessage operation

       operations[5] = opGetVantageMessage;

       // Returning the given name keeps the ObjectName chosen by the registering caller.
       return name;
    }

	/**
	 * Returns a fixed literal that does not depend on JNDI_NAME. This is the value getAttribute
	 * reports for JndiName.
	 */
	public String getJndiName() {
		return "VantageAdapter";
	}

	/**
	 * getMessage is invoked by a callback from VantageAdapter
	 * 
	 * @param data
	 *            the data object to be processed
	 */

	public void getMessage(DynaData data) throws IOException
	{
		if (va != null) {
			try {
				log.debug("Invoke method in Vantage adapter thread to send dynaData to Vantage server, function ID="
						+ data.functionID);
				va.getMessage(data);
			}
			catch (IOException e) {
				log.error(
						"Error when send dynaData to Vantage server in getMessage of VantageAdapterService: ",
						e);
				// Rethrown after logging, so a call through invoke reaches the JMX caller wrapped
				// in a ReflectionException.
				throw e;
			}
		}
	}

	/**
	 * getVantageMessage is invoked by Vantage Server to Vantage Adapter
	 * 
	 * @param data
	 *            the data object to be processed
	 */
	public void getVantageMessage(DynaData data) throws IOException {
		if (va != null) {
			try {
				log.debug("Invoke method in Vantage adapter thread to process dynaData from Vantage server, function ID="
						+ data.functionID);
				va.getVantageMessage(data);
			}
			catch (IOException e) {
				log
						.error(
								"Error when receive dynaData from Vantage server in getVantageMessage of VantageAdapterService: ",
								e);
				throw e;
			}
		}
	}

	/**
	 * registerComServerToVantage is invoked by COMServer to Vantage through VantageAdapter
	 * 
	 * @param data the data object to be processed
	 */
	public void registerComServerToVantage(DynaData data) {
		if (va != null) {
			log.debug("Invoke method in Vantage adapter thread to send COMServer registration dynaData to Vantage server, function ID="
					+ data.functionID);
			// Unlike the other two forwarders, this declares no IOException, so nothing is caught
			// or logged here.
			va.registerComServerToVantage(data);
		}
	}

	protected void startService() throws Exception {
		try {
			log.info("===== new VantageAdapter");
			// va is assigned before start runs, so if start throws, the field still holds the
			// unstarted adapter.
			va = new VantageAdapter();

			log.info("===== start VantageAdapter");
			va.start();

			log.info("===== VantageAdapter started");
			// The reference is bound only after start returns, so a failed start leaves nothing
			// bound in JNDI.
			bindRef(JNDI_NAME,
					"com.telvetor.vantage.comserver.vantageif.VantageAdapter");
		} catch (Exception e)
		{
			log.error("Error when start VantageAdapterService: ", e);
			// Rethrown so the caller of startService sees the failure.
			throw e;
		}

	}

	protected void stopService() {
		va.stop();
		va = null;
		log.info("===== VantageAdapter stoped");
		// Unbinding comes after the adapter is stopped. A failure here is only logged, so it never
		// propagates out of stopService.
		try {
			InitialContext ctx = new InitialContext();
			ctx.unbind(JNDI_NAME);

		} catch (Exception e) {
			log.error("Error when stop VantageAdapterService: ", e);
		}

	}

	/**
	 * Reports the operations array that preRegister fills; before that runs, the array is null.
	 */
	public MBeanInfo getMBeanInfo() {
		String name = this.getClass().getName();
		return new MBeanInfo(name, "Dynamic MBean to run VantageAdapter.",
				attributes, // attributes
				null, // constructors
				operations, // operations
				null); // notifications
	}

	public Object getAttribute(String attribute)
			throws AttributeNotFoundException, MBeanException,
			ReflectionException
	{
		Object result = null;

		// Only the exact, case-sensitive name "JndiName" is recognised.
		if (attribute.equals("JndiName")) {
			result = getJndiName();
		} else {
			throw new AttributeNotFoundException("Unknown attribute(" + attribute
					+ ") requested");
		}

		return result;
	}

	public AttributeList getAttributes(String[] attributes)
	{
		AttributeList list = new AttributeList();
		// Unknown names are logged and left out, so the result can be shorter than the request.
		// For example, asking for {"JndiName", "Foo"} yields a one-element list.
		for (int a = 0; a < attributes.length; a++) {
			String attr = attributes[a];
			try {
				Object value = getAttribute(attr);
				list.add(new Attribute(attr, value));
			} catch (Exception e) {
				log.error("Failed to find attribute: " + attr, e);
			}
		}

		return list;
	}

	public void NotifyThreads() {
		// notifyAll needs the adapter's monitor, so it is taken here; this wakes every thread
		// waiting on that adapter object.
		synchronized (va) {
			va.notifyAll();
		}
	}

	public void setAttribute(Attribute attr) throws AttributeNotFoundException,
			InvalidAttributeValueException, MBeanException,
			ReflectionException {
		// No settable attributes so this is a read only bean
		String name = attr.getName();
		// Every name is rejected, including JndiName.
		throw new AttributeNotFoundException("Cannot set attribute(" + name
				+ ") requested");
	}

	public AttributeList setAttributes(AttributeList list)
	{
		AttributeList result = new AttributeList();

		// setAttribute always throws, so each entry is skipped and the returned list is always
		// empty.
		for (int a = 0; a < list.size(); a++) {
			Attribute attr = (Attribute) list.get(a);
			try {
				setAttribute(attr);
				result.add(attr);
			} catch (Exception e) {
				// Ignore this
			}
		}

		return result;
	}

       /** Dispatches the named operation to this service.

        @throws ReflectionException any exception raised by the operation, or an
        unknown operation name, is wrapped in a ReflectionException.
       *****************************************/

	public Object invoke(String actionName, Object parms[], String signature[])
			throws MBeanException, ReflectionException
	{
		Object o = null;

		log.info("++++++=======> Begin invoke, actionName="+actionName);
		try {
		    // parms[0] is cast to DynaData without checking the array length or the signature. An
		    // empty array or a wrong type raises an exception that the catch below wraps like any
		    // other.
		    if (actionName.equals("getVantageMessage"))
		    {
				getVantageMessage((DynaData) parms[0]);
				log.info("Result:getProcessorMessage ");
		    }

            else if (actionName.equals("create"))
            {
               // Calls the inherited lifecycle methods through super, bypassing any override in
               // this class.
               super.create();
            }
            else if (actionName.equals("start"))
            {
               super.start();
            }
            else if (actionName.equals("stop"))
            {
               super.stop();
            }
            else if (actionName.equals("destroy"))
            {
               super.destroy();
            }
            else if (actionName.equals("getMessage"))
            {
               getMessage((DynaData) parms[0]);
               log.info("Result:getMessage ");
            }
            else if (actionName.equals("registerComServerToVantage"))
            {
               registerComServerToVantage((DynaData) parms[0]);
               log.info("Result:registerComServerToVantage ");
            }
            else
            {
               // Unknown names throw here, and the catch below turns this into a
               // ReflectionException as well.
               throw new JMRuntimeException("Invalid state, don't know about op=" + actionName);
            }
         }
         catch (Exception e)
         {
            throw new ReflectionException(e,
                  "Invoke method on VantageAdapter MBean failed");
         }
         // Every branch leaves o null, so each operation returns null.
         return o;

      }

      	/**
	 * Utility method to bind a class reference in JNDI
	 * 
	 */
	private void bindRef(String jndiName, String className) throws Exception {
		// The Reference carries the adapter class name and this service's class name as the
		// factory, with no factory location. A lookup resolves it through that factory setting.
		Reference ref = new Reference(className, this.getClass().getName(),
				null);

		InitialContext iniCtx = new InitialContext();
		// bind, unlike rebind, fails with NameAlreadyBoundException if the name is already taken,
		// and startService then logs and rethrows.
		iniCtx.bind(jndiName, ref);
	}

}
