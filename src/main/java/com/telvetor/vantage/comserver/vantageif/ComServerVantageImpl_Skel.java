/*
 * Receives RMI calls for a ComServerVantageImpl and runs them. dispatch checks the caller's hash,
 * reads the one operation's eight arguments in a fixed order, calls dynaBeanHandler, and opens an
 * empty normal reply. getOperations hands out a copy of the one-entry operation table.
 */
package com.telvetor.vantage.comserver.vantageif;

public final class ComServerVantageImpl_Skel implements java.rmi.server.Skeleton {

	public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash) throws java.lang.Exception  { 
	// A negative opnum means the caller names the method by hash. Only the one known hash maps to
	// operation 0; any other hash is rejected.
	if( opnum < 0 ) {
	      if( hash ==  4763438392973081198l ) opnum = 0;
	      else 
	      throw new java.rmi.UnmarshalException( "invalid method hash");
	     } else {
	     // A non-negative opnum is accepted only when the caller's interface hash matches.
	     if( hash !=  5521611698373206009l ) throw new java.rmi.server.SkeletonMismatchException( "interface hash mismatch");
	     } ComServerVantageImpl server = (ComServerVantageImpl) obj;
	     
	     switch( opnum ) {
	     	case 0: {
	     		java.io.ObjectInput in;
	     		long sgid; 
	     		java.net.InetAddress agentIP; 
	     		int sgType;
	     		boolean isSuccess;
	     		int functionID;
	     		org.apache.commons.beanutils.DynaBean dynaBean;
	     		int sessionID;
	     		
	     		com.telvetor.vantage.comserver.commons.com.comdata.CipherElement ce;
	     		
	     		try {
		     		in = theCall.getInputStream();
		     		// The reads must follow the order the caller wrote the arguments. Moving any
		     		// read would misread every value after it.
		     		sgid = in.readLong();
		     		agentIP = (java.net.InetAddress) in.readObject();
		     		sgType  = in.readInt();
		     		isSuccess = in.readBoolean();
		     		functionID = in.readInt();
		     		dynaBean = (org.apache.commons.beanutils.DynaBean) in.readObject();
		     		sessionID = in.readInt();
		     		ce      = (com.telvetor.vantage.comserver.commons.com.comdata.CipherElement) in.readObject();
	     		} catch(java.io.IOException e) {
		     			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	     		} catch(java.lang.ClassNotFoundException e) {
	     			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	     		} finally {
	     			// The input stream is released even when unmarshalling fails, and always
	     			// before the server method runs.
	     			theCall.releaseInputStream();
	     		}
	     		// Any exception from the handler propagates out of dispatch.
	     		server.dynaBeanHandler(sgid,agentIP,sgType, isSuccess,functionID, dynaBean,sessionID,ce);
	     		      
	     			try {
	     				// Passing true opens a normal return. Because the method is void, nothing
	     				// is written after the header.
	     				theCall.getResultStream(true);
	     				break;
	     			} catch(java.io.IOException e) {
	     				throw new java.rmi.MarshalException("error marshalling return", e);
	     			}
	     	}
	     	default: 
	     		throw new java.rmi.UnmarshalException("invalid method number");
	     } 
      } 
       private static final java.rmi.server.Operation[] operations = {
              new java.rmi.server.Operation("void dynaBeanHandler" +
   		"(long, java.net.InetAddress, int, boolean, int, org.apache.commons.beanutils.DynaBean, int, com.telvetor.vantage.comserver.commons.com.comdata.CipherElement)")
        };

	public java.rmi.server.Operation[] getOperations() {
	try {
	        // The static table is cloned so that callers cannot alter the shared array.
	        return (java.rmi.server.Operation[]) operations.clone();
	} catch (java.lang.Throwable e) { throw rethrowUnchecked(e); }
	} private static final long interfaceHash = 5521611698373206009l; 
	/**
	 * The unchecked generic cast lets a checked Throwable be rethrown without declaring it. The
	 * return type lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T { throw (T)t; } }
