/*
 * Empty class with no fields or methods, and not a ViewModel subclass.
 */
package com.norveto.cloudp.ui.conference.detail.viewmodel;

public class ConferenceDetailMemberTitleViewModel {
}
