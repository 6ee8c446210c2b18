package com.norveto.cloudp.Bean;

/**
 * A layout change reported by the video-call page; view is the new layout, such as "1:7".
 */
public class LayoutBean implements BaseBean {
    /**
     * Free-form text as the page sends it; "1:7" is one example, and nothing here checks the
     * value.
     */
    public String view;
}
