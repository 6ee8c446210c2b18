package com.norveto.cloudp.Bean;

/**
 * The result of an image upload to the whiteboard; status 8 means the image imgId is ready.
 */
public class OnUpLoadBean implements BaseBean {
    public int status;
    /**
     * Usable only once status is 8; until then it may be unset.
     */
    public String imgId;
}
