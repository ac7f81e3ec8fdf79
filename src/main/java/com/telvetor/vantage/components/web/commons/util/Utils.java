package com.telvetor.vantage.components.web.commons.util;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;

/**
 * Helpers of the web service facades.
 */
public class Utils {

    /**
     * The bean's properties as text, e.g. "{id=3, name=gw}"; "null" for no bean.
     */
    public static String convertDynaBean(DynaBean db) {
        if (db == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer("{");
        DynaProperty[] props = db.getDynaClass().getDynaProperties();
        for (int i = 0; i < props.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(props[i].getName()).append('=').append(db.get(props[i].getName()));
        }
        return sb.append('}').toString();
    }

    /**
     * Puts the errors in the request where the Struts tags look for them, or removes them when
     * there are none.
     */
    public static void saveErrors(HttpServletRequest request, ActionErrors errors) {
        if (errors == null || errors.isEmpty()) {
            request.removeAttribute(Globals.ERROR_KEY);
            return;
        }
        request.setAttribute(Globals.ERROR_KEY, errors);
    }
}
