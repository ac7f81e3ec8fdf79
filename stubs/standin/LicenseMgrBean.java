/*
 * Stand-in for the management server's LicenseMgr session bean (local home and bean in one).
 * The licence check stays in force: nothing here can validate a key, so a stored licence is
 * never right (status 1), no device is licensed, and the vendor's licence server, which
 * checkSKUmFrMyTelveTor stands for, always refuses.
 */
package standin;

import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.commons.ErrorInfo;
import com.telvetor.vantage.license.LicenseMgrException;
import com.telvetor.vantage.license.LicenseMgrLocal;
import com.telvetor.vantage.license.LicenseMgrLocalHome;

import org.apache.commons.beanutils.DynaBean;

public class LicenseMgrBean extends LocalBean implements LicenseMgrLocalHome, LicenseMgrLocal {

	public LicenseMgrLocal create() {
		return this;
	}

	public void editLicense(DynaBean license) {
		Store.system.put("license", Store.copy(license));
	}

	public byte checkLicense() {
		return (byte) (Store.system.get("license") == null ? 0 : 1);
	}

	public int getTotalDeviceNumber() {
		return 0;
	}

	public int getCurrentDeviceNumber() {
		return Store.devices.size();
	}

	public DynaBean getLicenseBean() {
		return (DynaBean) Store.system.get("license");
	}

	public void checkSKUmFrMyTelveTor(String actKey, String sku) throws LicenseMgrException {
		LicenseMgrException e = new LicenseMgrException("licence server refuses " + sku);
		e.addError(new ErrorInfo(ErrorCode.ACT_KEY_INVALID, "actKey"));
		throw e;
	}
}
