package com.norveto.cloudp.Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts down the department contact loads a selection waits for.
 */
public class ContactSelectedCountDownBean implements BaseBean {
    public int count;
    /**
     * Starts as an empty list rather than null.
     */
    public List<String> contactDepIdList = new ArrayList<>();
}
