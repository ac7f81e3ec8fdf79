/*
 * Reads and writes the general system settings through SystemInfoMgrLocal, which is looked up on
 * each call. setGeneralSystemInfo hands the whole form to the manager, and getGeneralSystemInfo
 * copies "systemName" and "timeServerName" from the manager's bean into the form. Neither method
 * throws: manager errors are logged at info level, one line per entry, with ROW_NOFOUND told apart
 * from other codes. Any other exception is logged at error level, so callers see a normal return
 * on failure.
 */
package com.telvetor.vantage.components.web.impl.system.preference;

import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.commons.ErrorInfo;
import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.interfaces.system.preference.IPreferenceGeneralService;
import com.telvetor.vantage.system.SystemInfoMgrException;
import com.telvetor.vantage.system.SystemInfoMgrLocal;
import com.telvetor.vantage.system.SystemInfoMgrLocalHome;

import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

public class PreferenceGeneralServiceImpl implements IPreferenceGeneralService {

    public void destroy() {

    }

    /**
     * The form is passed as is; which of its properties get stored is decided by the manager.
     */
    public void setGeneralSystemInfo(DynaBean form) {

        logger.debug("Enter setGeneralSystemInfo");

        try {
            EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();
            SystemInfoMgrLocal systemInfoMgrLocal = (SystemInfoMgrLocal)
                                                     ejbRsrcMgr.getTelveTorMgrLocal("SystemInfoMgrLocal", SystemInfoMgrLocalHome.class);
            systemInfoMgrLocal.setGeneralSystemBean(form);

        } catch (SystemInfoMgrException e1) {

            Vector exceptions = e1.getErrVector();
            ErrorInfo ei = null;

            // One log line per entry in the error vector: a vector holding one ROW_NOFOUND and one
            // other code gives one message of each kind.
            for (Iterator itr = exceptions.iterator(); itr.hasNext(); ) {
                ei = (ErrorInfo) itr.next();
                if (ei.getErrCode() == ErrorCode.ROW_NOFOUND) {
                    logger.info("YY_Message: Nothing in database! ");
                } else {
                    logger.info("YY_Message:  SystemInfoMgrException occurs !");
                }
            }
        } catch (Exception e2) {
            logger.error("setGeneralSystemInfo: "+e2.getMessage(), e2);
        }

        logger.debug("Exit setGeneralSystemInfo");

    }


    public void getGeneralSystemInfo(DynaBean form) {

        logger.debug("Enter getGeneralSystemInfo");


        try {
            EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();
            SystemInfoMgrLocal systemInfoMgrLocal = (SystemInfoMgrLocal)
                                                     ejbRsrcMgr.getTelveTorMgrLocal("SystemInfoMgrLocal", SystemInfoMgrLocalHome.class);
            // A null bean means there is no stored row; the method returns early and leaves the
            // form untouched.
            DynaBean backupData = systemInfoMgrLocal.getGeneralSystemBean();

            if (backupData == null) {
                logger.info("YY_NOTE:Noting in database!");
                return;

            }
            // Both values must be Strings or null, or the cast throws and the generic catch logs
            // it before the form is changed.
            String sysName = (String) backupData.get("systemName");
            String timeServerName = (String) backupData.get("timeServerName");

            form.set("systemName", sysName);
            form.set("timeServerName", timeServerName);

        } catch (SystemInfoMgrException e1) {

            Vector exceptions = e1.getErrVector();
            ErrorInfo ei = null;

            for (Iterator itr = exceptions.iterator(); itr.hasNext(); ) {
                ei = (ErrorInfo) itr.next();
                if (ei.getErrCode() == ErrorCode.ROW_NOFOUND) {
                    logger.info("YY_Message: Nothing in database! ");
                } else {
                    logger.info("YY_Message:  SystemInfoMgrException occurs !");
                }
            }
        } catch (Exception e2) {
            logger.error("getGeneralSystemInfo: "+e2.getMessage(), e2);
        }


        logger.debug("Exit getGeneralSystemInfo");
    }

    /**
     * Created at construction, so every method can use it; it is named after the runtime class.
     */
    Logger logger = Logger.getLogger(this.getClass());
}
