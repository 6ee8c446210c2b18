/*
 * Describes one meeting room read from the backend. The class has only getters, and equality and
 * hashing use the room number alone, so lookups such as contains or indexOf find a room whatever
 * its name or passwords.
 */
package com.norveto.cloudp.Bean;

import java.util.Objects;

/**
 * One of the user's meeting rooms (VMR). Rooms are the same when their numbers are.
 */
public class MyConferenceBean implements BaseBean {
    private String vmrNum;
    private String name;
    private String hostPassword;
    private String guestPassword;

    public String getVmrNum() {
        return vmrNum;
    }

    public String getName() {
        return name;
    }

    public String getHostPassword() {
        return hostPassword;
    }

    public String getGuestPassword() {
        return guestPassword;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyConferenceBean)) return false;
        // Two rooms without a number are equal to each other.
        return Objects.equals(vmrNum, ((MyConferenceBean) o).vmrNum);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(vmrNum);
    }
}
