package com.telvetor.vantage.components.web.commons;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.DynaBean;
import org.apache.struts.action.DynaActionForm;

/**
 * Converts one property of a form between the label a page shows and the value the device
 * stores, using an option table of OptionsConstant ({label, value} rows). The bean is changed in
 * place and returned; a value the table does not hold is left as it is.
 */
public class DeviceConstantConvert {

    public static DynaActionForm convert(DynaActionForm form, String name, String[][] options) {
        return (DynaActionForm) convert((DynaBean) form, name, options);
    }

    public static DynaActionForm revert(DynaActionForm form, String name, String[][] options) {
        return (DynaActionForm) revert((DynaBean) form, name, options);
    }

    /**
     * Label to device value.
     */
    public static DynaBean convert(DynaBean db, String name, String[][] options) {
        return replace(db, name, options, 0, 1);
    }

    /**
     * Device value to label.
     */
    public static DynaBean revert(DynaBean db, String name, String[][] options) {
        return replace(db, name, options, 1, 0);
    }

    private static DynaBean replace(DynaBean db, String name, String[][] options, int from, int to) {
        Object value = db.get(name);
        if (value == null) {
            return db;
        }
        for (int i = 0; i < options.length; i++) {
            if (options[i][from].equals(value.toString())) {
                db.set(name, ConvertUtils.convert(options[i][to],
                        db.getDynaClass().getDynaProperty(name).getType()));
                break;
            }
        }
        return db;
    }
}
