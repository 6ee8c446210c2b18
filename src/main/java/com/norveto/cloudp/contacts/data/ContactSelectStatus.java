package com.norveto.cloudp.contacts.data;

/**
 * Selection state of a group of contact items, shown as an all, none or partial check mark.
 */
public enum ContactSelectStatus {

    SELECT_ALL, // e.g. - all items in group are selected
    SELECT_NONE, // e.g. - selected none
    SELECT_PART;  // e.g. - parts of items in group are selected

}
