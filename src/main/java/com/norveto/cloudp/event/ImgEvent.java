package com.norveto.cloudp.event;

/**
 * Asks the main page to show the avatar at url, with the choice of a new one when
 * showSelectionDialog is set.
 */
public class ImgEvent {
    private String url;
    private boolean showSelectionDialog;

    /**
     * With showSelectionDialog false, the avatar at url is only shown and no new one is offered.
     */
    public ImgEvent(String url, boolean showSelectionDialog) {
        this.url = url;
        this.showSelectionDialog = showSelectionDialog;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowSelectionDialog() {
        return showSelectionDialog;
    }
}
