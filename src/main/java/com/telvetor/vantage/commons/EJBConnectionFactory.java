/*
 * Gives the program one shared JNDI context, built on the first getInstance call from a fixed
 * factory class and provider address, and caches what it looks up. lookUpConnectionFactory and
 * lookUpTopic each check their own map, fall back to a context lookup on a miss, and store the
 * result, so a name is resolved from the naming service once per map.
 */
package com.telvetor.vantage.commons;

import java.util.HashMap;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class EJBConnectionFactory {
	
	private static EJBConnectionFactory me = null;
	private Context context;
	private HashMap factorys = null;
	private HashMap topics = null;
	
	private EJBConnectionFactory() throws NamingException {
		this.context = this.getInitialContext();
		this.factorys = new HashMap();
		this.topics = new HashMap();
	}
	
	public static EJBConnectionFactory getInstance() throws NamingException {
		if(null == me) {
			me = new EJBConnectionFactory(); 
		}
		return me;
	}
	
	public Object lookUpConnectionFactory(String strCF) throws NamingException {
		
		Object obj = null;
		obj = this.factorys.get(strCF);
		if(null == obj) {
			// If lookup throws, nothing is stored and the next call for this name tries again.
			obj = this.context.lookup(strCF);
			this.factorys.put(strCF, obj);
		}
		return obj;
	}
	
	public Object lookUpTopic(String strTopic) throws NamingException {
		
		Object obj = null;
		obj = this.topics.get(strTopic);
		if(null == obj) {
			obj = this.context.lookup(strTopic);
			this.topics.put(strTopic, obj);
		}
		return obj;
	}
	
	private Context getInitialContext() throws NamingException {
		
		Properties pro = new Properties();
		
		pro.put(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
		pro.put(Context.PROVIDER_URL, "localhost:1099");
        
        return new InitialContext(pro);
		
	}
}
