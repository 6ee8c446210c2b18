/*
 * Callbacks that hand a view the participants to lay out, either in parallel with sizes and a
 * layout name, or as a main list.
 */
package com.norveto.cloudp.viewinterface;

import com.norveto.cloudp.Bean.Participant;

import java.util.List;

public interface IMainModelView {
    void onParallelViewSetting(int mainWidth, int mainHeight, List<Participant> participants, String layout, int videoSize, List<Participant> otherList);

    void onMainViewSetting(List<Participant> mainPartList);
}
