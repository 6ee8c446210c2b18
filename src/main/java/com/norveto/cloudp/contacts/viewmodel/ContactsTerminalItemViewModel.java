package com.norveto.cloudp.contacts.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.norveto.cloudp.contacts.data.ContactTerminalItemModel;

/**
 * Binding wrapper for one terminal row model.
 */
public class ContactsTerminalItemViewModel extends ViewModel {
    public ContactTerminalItemModel terminalModel;

    public ContactsTerminalItemViewModel(ContactTerminalItemModel terminalModel) {
        this.terminalModel = terminalModel;
    }
}
