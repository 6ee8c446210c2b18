package com.norveto.cloudp.Bean;

import java.util.List;

/**
 * The main-screen settings of the layout screen, sent to and received from the video-call page
 * (its JSON keys are the field names): ifAuto lets the page choose the main screen; otherwise
 * allPolling cycles through everyone and fixedPolling through checkedList, every timer seconds.
 * mainList holds the participants fixed on the main screen.
 */
public class MainScreenLayoutBean implements BaseBean {
    /**
     * When true, the polling flags and lists below are not used.
     */
    public boolean ifAuto;
    public boolean allPolling;
    public boolean fixedPolling;
    /**
     * Seconds between switches; it matters only when allPolling or fixedPolling is set.
     */
    public int timer;
    public List<Participant> mainList;
    /**
     * Read only for fixedPolling.
     */
    public List<Participant> checkedList;

    public boolean isIfAuto() {
        return ifAuto;
    }

    public boolean isAllPolling() {
        return allPolling;
    }

    public boolean isFixedPolling() {
        return fixedPolling;
    }

    public int getTimer() {
        return timer;
    }

    public List<Participant> getMainList() {
        return mainList;
    }

    public List<Participant> getCheckedList() {
        return checkedList;
    }
}
