/*
 * Type-safe enumeration of account permissions. Instances can only come from this class, since the
 * constructor is private. Comparison uses the label rather than identity, so a deserialized
 * MONITORING still equals the constant and hashes alike.
 */
package com.telvetor.vantage.uam;

import java.io.Serializable;

/**
 * Permission of a user account: shared instances, equal by label.
 */
public class UserPassport implements Serializable {

    public static final UserPassport MONITORING = new UserPassport("monitoring");

    private String label;

    private UserPassport(String label) {
        this.label = label;
    }

    public boolean equals(Object o) {
        return o instanceof UserPassport && label.equals(((UserPassport) o).label);
    }

    public int hashCode() {
        return label.hashCode();
    }

    public String toString() {
        return label;
    }
}
