/*
 * Stand-in for the management server's UserGroupMgr session bean (local home and bean in one):
 * the user groups in the Store, each a copy of the form it was created from, keyed by gid and
 * listed in creation order. The SUPER group comes first and cannot be deleted.
 */
package standin;

import com.telvetor.vantage.uam.UserGroupLevel;
import com.telvetor.vantage.uam.UserGroupMgrException;
import com.telvetor.vantage.uam.UserGroupMgrLocal;
import com.telvetor.vantage.uam.UserGroupMgrLocalHome;
import com.telvetor.vantage.uam.UserGroupType;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.FinderException;

import org.apache.commons.beanutils.DynaBean;

public class UserGroupMgrBean extends LocalBean implements UserGroupMgrLocalHome, UserGroupMgrLocal {

	static {
		if (Store.userGroups.isEmpty()) {
			Store.userGroups.add(Store.bean(new String[] {"gid", "level"},
					new Object[] {UserGroupType.SUPER.toString(), UserGroupLevel.GLOBAL}));
		}
	}

	/**
	 * create() returns this same object, so all callers share one instance. An EJB container
	 * instead returns a separate local-object reference for each create() call.
	 */
	public UserGroupMgrLocal create() {
		return this;
	}

	public Collection getUserGroupAllByLevel(UserGroupLevel level) {
		Vector ret = new Vector();
		for (Iterator it = Store.userGroups.iterator(); it.hasNext();) {
			DynaBean group = (DynaBean) it.next();
			if (level.equals(group.get("level"))) {
				ret.add(Store.copy(group));
			}
		}
		return ret;
	}

	public DynaBean getUserGroup(DynaBean form) throws FinderException {
		DynaBean group = find((String) form.get("gid"));
		if (group == null) {
			throw new FinderException("no user group " + form.get("gid"));
		}
		return Store.copy(group);
	}

	public void createUserGroup(DynaBean form) throws UserGroupMgrException {
		String gid = (String) form.get("gid");
		if (gid == null || gid.length() == 0 || find(gid) != null) {
			throw new UserGroupMgrException("duplicate or empty gid " + gid);
		}
		Store.userGroups.add(Store.copy(form));
	}

	public void editUserGroup(DynaBean form) throws UserGroupMgrException {
		DynaBean group = find((String) form.get("gid"));
		if (group == null) {
			throw new UserGroupMgrException("no user group " + form.get("gid"));
		}
		Store.userGroups.set(Store.userGroups.indexOf(group), Store.copy(form));
	}

	public void deleteUserGroup(String gid) throws UserGroupMgrException {
		DynaBean group = find(gid);
		if (group == null || UserGroupType.SUPER.toString().equals(gid)) {
			throw new UserGroupMgrException("cannot delete user group " + gid);
		}
		Store.userGroups.remove(group);
	}

	private DynaBean find(String gid) {
		for (Iterator it = Store.userGroups.iterator(); it.hasNext();) {
			DynaBean group = (DynaBean) it.next();
			if (gid != null && gid.equals(group.get("gid"))) {
				return group;
			}
		}
		return null;
	}
}
