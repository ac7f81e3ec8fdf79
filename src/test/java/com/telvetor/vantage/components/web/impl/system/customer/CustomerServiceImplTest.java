/*
 * Walks one customer through create, list, edit and delete on the customer service, using a Struts
 * form built from a mapping with id, name, category and email. Each lookup goes through find,
 * which rescans getCustomer by name, so every check sees the stored state and not the local bean.
 */
package com.telvetor.vantage.components.web.impl.system.customer;

import static org.junit.Assert.*;

import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.impl.WebFakes;

import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;
import org.apache.struts.action.ActionMapping;
import org.junit.BeforeClass;
import org.junit.Test;

public class CustomerServiceImplTest {
    static ActionMapping m;

    @BeforeClass
    public static void boot() throws Exception {
        WebFakes.boot();
        m = WebFakes.mapping("customer", new String[] {"id", "java.lang.Long", "name", "java.lang.String",
            "category", "java.lang.Byte", "email", "java.lang.String"});
    }

    /**
     * Returns the first customer with that name, or null when none has it; name must be non-null.
     */
    static DynaBean find(CustomerServiceImpl s, String name) throws Exception {
        for (Iterator it = s.getCustomer().iterator(); it.hasNext();) {
            DynaBean c = (DynaBean) it.next();
            if (name.equals(c.get("name"))) return c;
        }
        return null;
    }

    @Test
    public void createListEditDelete() throws Exception {
        CustomerServiceImpl s = new CustomerServiceImpl();
        DynaBean c = WebFakes.form(m);
        c.set("name", "Acme");
        c.set("category", new Byte((byte) 7));
        s.createCustomer(c);
        DynaBean stored = find(s, "Acme");
        // The category 7 given on creation is expected to be stored as 1, and an id is expected to
        // be assigned.
        assertEquals(new Byte((byte) 1), stored.get("category"));
        assertNotNull(stored.get("id"));

        stored.set("email", "it@acme.example");
        s.saveCustomer(stored);
        assertEquals("it@acme.example", find(s, "Acme").get("email"));

        Vector del = new Vector();
        del.add(stored);
        s.deleteCustomer(del);
        assertNull(find(s, "Acme"));
        // Saving a customer after its deletion must fail with ROW_NOFOUND rather than recreate the
        // row.
        try {
            s.saveCustomer(stored);
            fail("edited a deleted customer");
        } catch (WebException e) {
            assertEquals(ErrorCode.ROW_NOFOUND, WebFakes.code(e));
        }
    }
}
