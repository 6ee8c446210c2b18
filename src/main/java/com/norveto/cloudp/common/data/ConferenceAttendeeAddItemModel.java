/*
 * Plain holder for an attendee added during a conference: the name and icon URL start as empty
 * strings and the placeholder as 0, while type records how the attendee was added.
 */
package com.norveto.cloudp.common.data;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

/**
 * 会中添加与会者的的dataModel、
 */
public class ConferenceAttendeeAddItemModel {
    public ObservableField<String> attendeeName = new ObservableField<>("");//与会者名称
    public ObservableField<String> attendeeIconUrl = new ObservableField<>("");//icon url
    public ObservableInt attendeeIconPlaceHolder = new ObservableInt();//占位图
    public int type;//0：在会中手动输入添加 1：在会中从会议列表添加 2：在会中从终端列表添加
}
