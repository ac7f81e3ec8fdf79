/*
 * Type-safe enumeration of account states. The private constructor means outside code cannot
 * create new states. Because equals and hashCode use the label, a serialized and reloaded copy
 * still equals its constant and finds the same hash bucket.
 */
package com.telvetor.vantage.uam;

import java.io.Serializable;

/**
 * State of a user account: shared instances, equal by label.
 */
public class UserAccountState implements Serializable {

    public static final UserAccountState LOGIN = new UserAccountState("login");

    private String label;

    private UserAccountState(String label) {
        this.label = label;
    }

    public boolean equals(Object o) {
        return o instanceof UserAccountState && label.equals(((UserAccountState) o).label);
    }

    public int hashCode() {
        return label.hashCode();
    }

    public String toString() {
        return label;
    }
}
