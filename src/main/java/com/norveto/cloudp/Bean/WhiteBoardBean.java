package com.norveto.cloudp.Bean;

/**
 * The whiteboard account the page returns; status "success" when it could be had.
 */
public class WhiteBoardBean implements BaseBean {
    /**
     * Compared with the text "success". Otherwise username and password may be unset.
     */
    public String status;
    public String username;
    public String password;
}
