/*
 * Runs a contact search as the user types and exposes the hits as two observable row lists merged
 * for one recycler. Each text change goes through search, which clears both lists and queries the
 * database. The terminal query is optional; staff are matched by raw text, full pinyin and
 * initials. The lists are then refilled. The edit, meeting and terminal-search flags are read only
 * when rows are built, so they should be set before text arrives. The meeting flag also picks the
 * row layouts and listener, and it gates the cancel-button callback.
 */
package com.norveto.cloudp.contacts.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.norveto.cloudp.Bean.ContactTerminalBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.data.ContactDetailModel;
import com.norveto.cloudp.contacts.data.ContactSelectStatus;
import com.norveto.cloudp.contacts.data.ContactTerminalItemModel;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.database.Contacts;
import com.norveto.cloudp.database.Terminals;
import com.norveto.cloudp.util.DatabaseUtil;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

public class ContactsSearchViewModel extends AndroidViewModel {
    /**
     * Staff hits; in allItems these rows come before terminal rows because the constructor inserts
     * this list first.
     */
    public ObservableList<ContactsItemViewModel> staffItemObservableList = new ObservableArrayList<>();
    public ObservableList<ContactsTerminalItemViewModel> terminalItemObservableList = new ObservableArrayList<>();
    /**
     * Holds both lists by reference, so every clear and add in search shows through without
     * rebuilding the merge.
     */
    public MergeObservableList<Object> allItems = new MergeObservableList<>();


    public OnItemBind<Object> onItemBind = new OnItemBind<Object>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, Object item) {
            // Matches by exact class, so subclasses and any other item type get no layout here;
            // each branch binds whichever listener fits the meeting flag into slot 29.
            if (ContactsTerminalItemViewModel.class.equals(item.getClass())) {
                if (isFromMeeting) {
                    itemBinding.set(24, R.layout.contact_invite_terminal_recycler_item)
                            .bindExtra(29, onContactsInviteListener);
                } else {
                    itemBinding.set(24, R.layout.terminal_recycler_item)
                            .bindExtra(29, onContactsListener);
                }
            } else if (ContactsItemViewModel.class.equals(item.getClass())) {
                if (isFromMeeting) {
                    itemBinding.set(55, R.layout.contact_invite_staff_recycler_item)
                            .bindExtra(29, onContactsInviteListener);
                } else {
                    itemBinding.set(55, R.layout.staff_recycler_item)
                            .bindExtra(29, onContactsListener);
                }
            }

        }
    };

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Copied into each model as search builds it; changing it later leaves rows already listed
     * untouched.
     */
    private boolean isEdit;
    private ContactsViewModel.OnContactsListener onContactsListener;
    private ContactsInviteViewModel.OnContactsInviteListener onContactsInviteListener;

    /**
     * When false, search skips the terminal query and produces staff rows only.
     */
    private boolean isSearchTerminal = true;
    private OnSearchTextChangedListener searchTextChangedListener;
    /**
     * Updated only in meeting mode, where it is true while the text is non-empty.
     */
    public boolean showSearchCancel = false;
    public void setSearchTextChangedListener(OnSearchTextChangedListener listener) {
        searchTextChangedListener = listener;
    }
    private boolean isFromMeeting = false;

    public boolean isFromMeeting() {
        return isFromMeeting;
    }

    public interface OnSearchTextChangedListener {
        void onCancelButtonShow(boolean isShow);
    }

    /**
     * Searches first, then, in meeting mode only, reports whether the cancel button should show;
     * outside meeting mode the listener is not called.
     */
    public void onTextChanged(CharSequence str, int a, int b, int count) {
        search(str.toString());
        if (isFromMeeting){
            if (str.length() > 0){
                showSearchCancel = true;
            }else {
                showSearchCancel = false;
            }
            if (searchTextChangedListener != null){
                searchTextChangedListener.onCancelButtonShow(showSearchCancel);
            }
        }
    }

    private void search(String str) {
        // Spaces are stripped before the empty check, so input made only of spaces just clears the
        // results.
        str = str.replaceAll(" ", "");
        terminalItemObservableList.clear();
        staffItemObservableList.clear();
        if (TextUtils.isEmpty(str)) {
            return;
        }

        // Builds two keys: each character's pinyin lowercased and concatenated, and the first
        // letter of each pinyin uppercased, so n characters give n initials.
        StringBuilder allPinyin = new StringBuilder();
        StringBuilder allFisrtLetter = new StringBuilder();
        for (int i = 0; i < str.length(); i += 1) {
            String pinyin = Pinyin.toPinyin(str.charAt(i));
            allPinyin.append(pinyin.toLowerCase());
            allFisrtLetter.append(pinyin.substring(0, 1).toUpperCase());
        }

        // In meeting mode each online terminal is inserted here and the index moves on, so online
        // rows stay in query order ahead of appended offline rows; A offline, B online, C online
        // gives B, C, A.
        int index = 0;
        if (isSearchTerminal) {
            List<Terminals> terminalModels = DatabaseUtil.getInstance().searchTerminals(str);
            if (terminalModels != null) {
                for (Terminals terminals : terminalModels) {
                    ContactTerminalItemModel terminalModel = new ContactTerminalItemModel();
                    terminalModel.setId(String.valueOf(terminals.getTerminalId()));

                    // Number is the account text before the first '@'; with no '@', or one at
                    // position 0, the whole account is kept.
                    int index2 = terminals.getAccountNum().indexOf("@");
                    terminalModel.setNumber(index2 > 0 ? terminals.getAccountNum().substring(0, index2) : terminals.getAccountNum());

                    terminalModel.setEdit(isEdit);
                    // Only in meeting mode does a terminal with an empty display name show its
                    // number instead.
                    if (isFromMeeting&&TextUtils.isEmpty(terminals.getDisplayName())){
                        terminalModel.setName(terminalModel.getNumber());
                    }else {
                        terminalModel.setName(terminals.getDisplayName());
                    }

                    // Looked up through a fresh bean built from the row, so the result depends on
                    // how ContactTerminalBean defines equality.
                    if (ContactsManager.getInstance().getTerminalSelectList().contains(new ContactTerminalBean(terminals))) {
                        terminalModel.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                        terminalModel.setCheckIconId(R.drawable.icon_item_selected);
                    } else {
                        terminalModel.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                        terminalModel.setCheckIconId(R.drawable.icon_item_select_none);
                    }

                    if(isFromMeeting){
                        // online terminals are kept ahead of offline ones
                        if (ContactsManager.getInstance().getOnlineTerminalBeanMap().containsKey(String.valueOf(terminals.getTerminalId()))) {
                            terminalModel.setOnline("1");
                            terminalModel.setOnlineIconId(R.drawable.icon_terminal);
                            terminalItemObservableList.add(index, new ContactsTerminalItemViewModel(terminalModel));
                            index += 1;
                        } else {
                            terminalModel.setOnline("0");
                            terminalModel.setOnlineIconId(R.drawable.icon_terminal_offline);
                            terminalItemObservableList.add(new ContactsTerminalItemViewModel(terminalModel));
                        }
                    }else {
                        // Outside meeting mode presence is not checked: every terminal gets the
                        // online icon and is appended in query order.
                        terminalModel.setOnlineIconId(R.drawable.icon_terminal);
                        terminalItemObservableList.add(new ContactsTerminalItemViewModel(terminalModel));
                    }
                }
            }
        }

        // Runs on every non-empty search regardless of isSearchTerminal, passing the stripped text
        // and both pinyin keys.
        List<Contacts> contacts = DatabaseUtil.getInstance().searchContactsByPinyin(str, allPinyin.toString(), allFisrtLetter.toString());
        if (contacts != null) {
            for (Contacts contact : contacts) {
                ContactDetailModel detailModel = new ContactDetailModel();
                detailModel.setId(contact.getUserId());
                detailModel.setEdit(isEdit);
                detailModel.setName(contact.getName());
                detailModel.setPosition(contact.getPosition());
                detailModel.setOrgId(contact.getOrgId());
                detailModel.setDeptId(contact.getDeptId());
                detailModel.setDeptName(contact.getDepartName());
                detailModel.setEmail(contact.getEmail());
                detailModel.setFullPinyin(contact.getPinyin());
                detailModel.setAcronymy(contact.getFirstLetter());
                // Photo and thumbnail are set only when there is an avatar path; both prefix a
                // fixed server base, and the thumbnail swaps ".jpg" for "-headImg.jpg".
                if (contact.getAvatar() != null) {
                    detailModel.setPhoto("https://api.meeting.example" +
                            contact.getAvatar());
                    detailModel.setThumb("https://api.meeting.example" +
                            contact.getAvatar().replace(".jpg", "-headImg.jpg"));
                }

                // Contact selection is keyed by getUsrOrgId in the manager's unique select map.
                if (ContactsManager.getInstance().getUniqueContactSelectList().get(contact.getUsrOrgId()) != null) {
                    detailModel.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                    detailModel.setCheckIconId(R.drawable.icon_item_selected);
                } else {
                    detailModel.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                    detailModel.setCheckIconId(R.drawable.icon_item_select_none);
                }

                staffItemObservableList.add(new ContactsItemViewModel(detailModel));
            }

        }


    }

    public ContactsSearchViewModel(@NonNull Application application) {
        super(application);
        allItems.insertList(staffItemObservableList).insertList(terminalItemObservableList);
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setSearchTerminal(boolean searchTerminal) {
        isSearchTerminal = searchTerminal;
    }

    public void setFromMeeting(boolean fromMeeting) {
        isFromMeeting = fromMeeting;
    }

    public void setOnContactsListener(ContactsViewModel.OnContactsListener onContactsListener) {
        this.onContactsListener = onContactsListener;
    }

    public void setOnContactsInviteListener(ContactsInviteViewModel.OnContactsInviteListener onContactsInviteListener) {
        this.onContactsInviteListener = onContactsInviteListener;
    }
}
