package com.norveto.cloudp.Bean;

/**
 * A toolbar menu item the web page asks for: res names the icon ("share", "edit", "cancel"),
 * action the page's H5JsBridge function to call when it is chosen.
 */
public class WebMenuItemBean implements BaseBean {
    private String res;
    /**
     * Label text from the page, shown as is.
     */
    private String title;
    private String action;

    public String getRes() {
        return res;
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }
}
