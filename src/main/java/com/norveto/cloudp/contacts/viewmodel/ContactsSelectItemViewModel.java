/*
 * Wraps one ContactSelectModel so a selected entry can be bound as a list row through the public
 * selectModel field.
 */
package com.norveto.cloudp.contacts.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.norveto.cloudp.contacts.data.ContactSelectModel;

public class ContactsSelectItemViewModel extends ViewModel {
    public ContactSelectModel selectModel;


    public ContactsSelectItemViewModel(ContactSelectModel model) {
        this.selectModel = model;
    }

}
