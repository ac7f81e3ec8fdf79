/*
 * Shows that EJBConnectionFactory caches JNDI lookups. The name is bound to a Reference whose
 * factory builds a new Vector on every lookup, so two plain InitialContext lookups give different
 * objects. The factory, by contrast, returns the same object each time.
 */
package com.telvetor.vantage.commons;

import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

import org.junit.Test;

public class EJBConnectionFactoryTest {

    /** Gives a new object on every lookup, so only a cache can return the same one twice. */
    public static class Fresh implements ObjectFactory {
        public Object getObjectInstance(Object o, Name n, Context c, Hashtable env) {
            return new Vector();
        }
    }

    @Test
    public void looksUpOnceAndKeepsTheObject() throws Exception {
        // boot() sets up the naming context that new InitialContext() connects to.
        standin.JBossStandIn.boot();
        InitialContext ctx = new InitialContext();
        // rebind replaces any earlier binding under this name, so the test still works if the
        // context already holds it.
        ctx.rebind("TestConnectionFactory", new Reference(Vector.class.getName(), Fresh.class.getName(), null));
        // This proves the binding really yields fresh objects; without it, the sameness checks
        // below would prove nothing about caching.
        assertNotSame(ctx.lookup("TestConnectionFactory"), ctx.lookup("TestConnectionFactory"));

        EJBConnectionFactory f = EJBConnectionFactory.getInstance();
        Object first = f.lookUpConnectionFactory("TestConnectionFactory");
        assertTrue(first instanceof Vector);
        assertSame(first, f.lookUpConnectionFactory("TestConnectionFactory"));
        assertSame(f.lookUpTopic("TestConnectionFactory"), f.lookUpTopic("TestConnectionFactory"));
        // lookUpTopic keeps an entry separate from lookUpConnectionFactory, so the same name gives
        // a different object through each method.
        assertNotSame(first, f.lookUpTopic("TestConnectionFactory"));
        try {
            // An unbound name is not cached as null; the NameNotFoundException from the lookup
            // reaches the caller.
            f.lookUpTopic("NoSuchTopic");
            fail("found a name never bound");
        } catch (NameNotFoundException e) {
        }
    }
}
