/*
 * Stand-in for the management server's UserAccountMgr session bean (local home and bean in
 * one): the user accounts in the Store, each a DynaBean with uid, state (UserAccountState) and
 * permissions (a Collection of UserPassport).
 */
package standin;

import com.telvetor.vantage.uam.UserAccountMgrLocal;
import com.telvetor.vantage.uam.UserAccountMgrLocalHome;
import com.telvetor.vantage.uam.UserAccountState;
import com.telvetor.vantage.uam.UserPassport;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;

public class UserAccountMgrBean extends LocalBean implements UserAccountMgrLocalHome, UserAccountMgrLocal {

	public UserAccountMgrLocal create() {
		return this;
	}

	public Collection getAccountAllByStateDBF(UserAccountState state) {
		Vector ret = new Vector();
		for (Iterator it = Store.accounts.iterator(); it.hasNext();) {
			DynaBean account = (DynaBean) it.next();
			if (state.equals(account.get("state"))) {
				ret.add(account);
			}
		}
		return ret;
	}

	public Collection getAccountAllByPermission(UserPassport permission) {
		Vector ret = new Vector();
		for (Iterator it = Store.accounts.iterator(); it.hasNext();) {
			DynaBean account = (DynaBean) it.next();
			Collection permissions = (Collection) account.get("permissions");
			if (permissions != null && permissions.contains(permission)) {
				ret.add(account);
			}
		}
		return ret;
	}
}
