package com.norveto.cloudp.Bean;

/**
 * A time zone from the assets' timezone lists: id is the java.util.TimeZone id, name the label
 * shown, such as "GMT+08:00 China".
 */
public class TimezoneBean implements BaseBean {
    /**
     * Passed to java.util.TimeZone; TimeZone.getTimeZone returns GMT, not an error, for an id it
     * does not know.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
