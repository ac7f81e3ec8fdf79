package com.telvetor.vantage.uam;

import java.io.Serializable;

/**
 * Type of a user group (the label is the gid of that group): shared instances, equal by label.
 */
public class UserGroupType implements Serializable {

    public static final UserGroupType SUPER = new UserGroupType("super");

    private String label;

    private UserGroupType(String label) {
        this.label = label;
    }

    public boolean equals(Object o) {
        return o instanceof UserGroupType && label.equals(((UserGroupType) o).label);
    }

    public int hashCode() {
        return label.hashCode();
    }

    public String toString() {
        return label;
    }
}
