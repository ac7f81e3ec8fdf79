/*
 * Client-side proxy for ComServerVantageInt that forwards each dynaBeanHandler call through its
 * RemoteRef to the remote object. A static initializer checks once whether RemoteRef offers
 * invoke(Remote, Method, Object[], long). If it does, calls pass boxed arguments plus a method
 * hash. Otherwise the arguments are written one by one to a RemoteCall opened by operation index
 * and interface hash.
 */
package com.telvetor.vantage.comserver.vantageif;

import java.net.InetAddress;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import org.apache.commons.beanutils.DynaBean;

public final class ComServerVantageImpl_Stub
    extends RemoteStub
    implements ComServerVantageInt
{
    /**
     * The single entry sits at index 0, which is the operation number passed to newCall.
     */
    private static final Operation[] operations = {
	new Operation("void dynaBeanHandler(long, java.net.InetAddress, int, boolean, int, org.apache.commons.beanutils.DynaBean, int, com.telvetor.vantage.comserver.commons.com.comdata.CipherElement)")
    };
    
    /**
     * Used only on the stream path to identify the interface to the remote side.
     */
    private static final long interfaceHash = 5521611698373206009L;

    private static final long serialVersionUID = 2;
    
    private static boolean useNewInvoke;
    private static java.lang.reflect.Method $method_dynaBeanHandler_0;
    
    static {
	try {
	    loadClass("java.rmi.server.RemoteRef") .getMethod("invoke", new Class[] { 
		loadClass("java.rmi.Remote"), 
		loadClass("java.lang.reflect.Method"), 
		loadClass("[Ljava.lang.Object;"), 
		Long.TYPE });
	    useNewInvoke = true;
	    // If this lookup throws NoSuchMethodException, the catch resets useNewInvoke to false even
	    // though it was already set true.
	    $method_dynaBeanHandler_0 = ComServerVantageInt.class.getMethod("dynaBeanHandler", new Class[] { Long.TYPE, loadClass("java.net.InetAddress"), Integer.TYPE, Boolean.TYPE, Integer.TYPE, loadClass("org.apache.commons.beanutils.DynaBean"), Integer.TYPE, loadClass("com.telvetor.vantage.comserver.commons.com.comdata.CipherElement") });
	} catch (java.lang.NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }
    
    // constructors
    public ComServerVantageImpl_Stub() {
	super();
    }
    public ComServerVantageImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    // implementation of dynaBeanHandler(long, InetAddress, int, boolean, int, DynaBean, int, CipherElement)
    public void dynaBeanHandler(long $param_long_1, InetAddress $param_InetAddress_2, int $param_int_3, boolean $param_boolean_4, int $param_int_5, DynaBean $param_DynaBean_6, int $param_int_7, com.telvetor.vantage.comserver.commons.com.comdata.CipherElement $param_CipherElement_8)
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Primitives are boxed to fit the Object[], and the long value identifies the method to
		// the remote side.
		ref.invoke(this, $method_dynaBeanHandler_0, new Object[] { new Long($param_long_1), $param_InetAddress_2, new Integer($param_int_3), new Boolean($param_boolean_4), new Integer($param_int_5), $param_DynaBean_6, new Integer($param_int_7), $param_CipherElement_8 }, 4763438392973081198L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // The write order (long, address, int, boolean, int, bean, int, cipher element) must
		    // match the order in which the receiving side reads them.
		    out.writeLong($param_long_1);
		    out.writeObject($param_InetAddress_2);
		    out.writeInt($param_int_3);
		    out.writeBoolean($param_boolean_4);
		    out.writeInt($param_int_5);
		    out.writeObject($param_DynaBean_6);
		    out.writeInt($param_int_7);
		    out.writeObject($param_CipherElement_8);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		// Releases the call only after invoke returns normally; if invoke throws, this line is
		// skipped.
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Any other checked exception is wrapped so callers only see what the interface declares.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    // stub utility methods
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
             // Turning a missing class into an Error makes the static initializer fail outright
             // rather than leave the stub half set up.
             throw new NoClassDefFoundError(e.getMessage());
        }
    }    
}
