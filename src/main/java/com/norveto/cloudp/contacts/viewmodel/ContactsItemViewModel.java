/*
 * Wraps one contact's detail model as an indexed list row: the contact's name is the index text,
 * it is converted to pinyin for sorting, and a suspension header is shown.
 */
package com.norveto.cloudp.contacts.viewmodel;

import com.mcxtzhang.indexlib.indexbar.bean.BaseIndexPinyinBean;
import com.norveto.cloudp.contacts.data.ContactDetailModel;

public class ContactsItemViewModel extends BaseIndexPinyinBean {

    public ContactDetailModel detailModel;

    public ContactsItemViewModel(ContactDetailModel detailModel) {
        this.detailModel = detailModel;
    }

    @Override
    public String getTarget() {
        return detailModel.getName();
    }

    @Override
    public boolean isNeedToPinyin() {
        return true;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
