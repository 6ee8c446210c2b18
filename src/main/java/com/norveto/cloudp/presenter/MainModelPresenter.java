/*
 * Holds the state shared between a main-model view and its callers: a layout name, a polling
 * interval, a layout bean and three participant lists, all read and written through getters and
 * setters. The view passed to the constructor is stored but not used by any method here. Lists are
 * handed out and replaced by reference, so changes made through a returned list are seen by every
 * later getter.
 */
package com.norveto.cloudp.presenter;

import com.norveto.cloudp.Bean.MainScreenLayoutBean;
import com.norveto.cloudp.Bean.Participant;
import com.norveto.cloudp.viewinterface.IMainModelView;

import java.util.ArrayList;
import java.util.List;

public class MainModelPresenter {

    private IMainModelView mainModelView;
    private String mLayout;
    /**
     * Starts at 5, and setPollingInterval stores any value with no range check.
     */
    private int pollingInterval = 5;
    private List<Participant> participantList;
    private List<Participant> mainList;
    private List<Participant> checkedList;
    private MainScreenLayoutBean bean;

    /**
     * The three lists start empty, so their getters return non-null lists until a setter passes
     * null.
     */
    public MainModelPresenter(IMainModelView mainModelView) {
        this.mainModelView = mainModelView;
        participantList = new ArrayList<>();
        mainList = new ArrayList<>();
        checkedList = new ArrayList<>();
    }

    public String getmLayout() {
        return mLayout;
    }

    public void setmLayout(String mLayout) {
        // A null argument over a non-null layout still clears it, because equals(null) is false.
        if (this.mLayout == null || !this.mLayout.equals(mLayout)) {
            this.mLayout = mLayout;
        }

    }

    public MainScreenLayoutBean getBean() {
        return bean;
    }

    public void setBean(MainScreenLayoutBean bean) {
        this.bean = bean;
    }

    public int getPollingInterval() {
        return pollingInterval;
    }

    public void setPollingInterval(int pollingInterval) {
        this.pollingInterval = pollingInterval;
    }

    public List<Participant> getParticipantList() {
        return participantList;
    }

    public void setParticipantList(List<Participant> participantList) {
        this.participantList = participantList;
    }

    public List<Participant> getMainList() {
        return mainList;
    }

    public void setMainList(List<Participant> mainList) {
        this.mainList = mainList;
    }

    public List<Participant> getCheckedList() {
        return checkedList;
    }

    public void setCheckedList(List<Participant> checkedList) {
        this.checkedList = checkedList;
    }
}
