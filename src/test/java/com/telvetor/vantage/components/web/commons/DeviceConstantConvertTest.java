/*
 * Checks DeviceConstantConvert, which swaps a displayed label in one DynaBean property for the
 * device value from an option table (convert) and swaps it back (revert). Both work in place on
 * the bean passed in. bean() builds a fresh bean with one String and one Integer property for each
 * test.
 */
package com.telvetor.vantage.components.web.commons;

import static org.junit.Assert.*;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.junit.Test;

public class DeviceConstantConvertTest {

    static DynaBean bean() throws Exception {
        return new BasicDynaClass("wan", null, new DynaProperty[] {new DynaProperty("natMode", String.class),
            new DynaProperty("dialPortSpeed", Integer.class)}).newInstance();
    }

    @Test
    public void labelToDeviceValueAndBack() throws Exception {
        DynaBean b = bean();
        b.set("natMode", "Full Feature");
        // convert returns the bean it was given, so calls can be chained; "Full Feature" becomes
        // "2".
        assertSame(b, DeviceConstantConvert.convert(b, "natMode", OptionsConstant.zwipNatOptions));
        assertEquals("2", b.get("natMode"));
        DeviceConstantConvert.revert(b, "natMode", OptionsConstant.zwipNatOptions);
        assertEquals("Full Feature", b.get("natMode"));
    }

    @Test
    public void keepsThePropertyTypeAndLeavesUnknownValues() throws Exception {
        DynaBean b = bean();
        b.set("dialPortSpeed", new Integer(115200));
        DeviceConstantConvert.convert(b, "dialPortSpeed", OptionsConstant.zwdbkpDialPortSpeedOptions);
        // The property keeps its type: Integer 115200 becomes Integer 4, not the string "4", and
        // revert gives Integer 115200 again.
        assertEquals(new Integer(4), b.get("dialPortSpeed"));
        DeviceConstantConvert.revert(b, "dialPortSpeed", OptionsConstant.zwdbkpDialPortSpeedOptions);
        assertEquals(new Integer(115200), b.get("dialPortSpeed"));
        b.set("natMode", "Bridge");
        // The test expects a label that zwipNatOptions does not map, "Bridge", to stay as it is.
        DeviceConstantConvert.convert(b, "natMode", OptionsConstant.zwipNatOptions);
        assertEquals("Bridge", b.get("natMode"));
    }
}
