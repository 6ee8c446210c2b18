/*
 * Wraps a department model as a row for the index-bar list. Every row carries the fixed "↑" index
 * tag, is matched by department name, skips pinyin conversion and shows no suspended header.
 */
package com.norveto.cloudp.contacts.viewmodel;

import com.mcxtzhang.indexlib.indexbar.bean.BaseIndexPinyinBean;
import com.norveto.cloudp.contacts.data.ContactDepModel;

public class ContactsDepItemViewModel extends BaseIndexPinyinBean {

    private static final String INDEX_STRING_TOP = "↑";

    public ContactDepModel depModel;

    public ContactsDepItemViewModel(ContactDepModel depModel) {
        this.depModel = depModel;
        setBaseIndexTag(INDEX_STRING_TOP);
    }

    @Override
    public String getTarget() {
        return depModel.getName();
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public boolean isShowSuspension() {
        return false;
    }

}
