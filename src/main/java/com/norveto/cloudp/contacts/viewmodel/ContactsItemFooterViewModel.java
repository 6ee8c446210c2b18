/*
 * Footer row for the indexed contact list that shows a count string; it sorts under the fixed
 * target "." and never shows a suspension header.
 */
package com.norveto.cloudp.contacts.viewmodel;

import android.databinding.ObservableField;

import com.mcxtzhang.indexlib.indexbar.bean.BaseIndexPinyinBean;

public class ContactsItemFooterViewModel extends BaseIndexPinyinBean {

    public ObservableField<String> count = new ObservableField<>();

    public ContactsItemFooterViewModel(String counts) {
        count.set(counts);
    }

    @Override
    public String getTarget() {
        return ".";
    }

    @Override
    public boolean isShowSuspension() {
        return false;
    }
}
