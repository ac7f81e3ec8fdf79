/*
 * Type-safe enumeration of group levels, built the same way as the other label enums. No new
 * levels can be made from outside, and equality is by label, so a copy read back from serialized
 * form still matches GLOBAL.
 */
package com.telvetor.vantage.uam;

import java.io.Serializable;

/**
 * Level of a user group: shared instances, equal by label.
 */
public class UserGroupLevel implements Serializable {

    public static final UserGroupLevel GLOBAL = new UserGroupLevel("global");

    private String label;

    private UserGroupLevel(String label) {
        this.label = label;
    }

    public boolean equals(Object o) {
        return o instanceof UserGroupLevel && label.equals(((UserGroupLevel) o).label);
    }

    public int hashCode() {
        return label.hashCode();
    }

    public String toString() {
        return label;
    }
}
