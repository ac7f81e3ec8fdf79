/*
 * Stand-in for the EJB container's part of a local session bean: one object serves as the
 * bean's local home (create() gives the object itself) and as its local interface, as the
 * management server's session-bean stand-ins in this package do.
 */
package standin;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

public abstract class LocalBean {

	public EJBLocalHome getEJBLocalHome() {
		return (EJBLocalHome) this;
	}

	public Object getPrimaryKey() {
		throw new EJBException("session beans have no primary key");
	}

	public boolean isIdentical(EJBLocalObject o) {
		return o == this;
	}

	public void remove() {
	}

	public void remove(Object primaryKey) {
		throw new EJBException("session beans have no primary key");
	}
}
