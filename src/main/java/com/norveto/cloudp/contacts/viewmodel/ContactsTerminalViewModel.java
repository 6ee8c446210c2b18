/*
 * Wraps a ContactTerminalModel, a different model type from the terminal item rows, and exposes it
 * through the public terminalModel field.
 */
package com.norveto.cloudp.contacts.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.norveto.cloudp.contacts.data.ContactTerminalModel;

public class ContactsTerminalViewModel extends ViewModel {
    public ContactTerminalModel terminalModel;

    public ContactsTerminalViewModel(ContactTerminalModel terminalModel) {
        this.terminalModel = terminalModel;
    }
}
