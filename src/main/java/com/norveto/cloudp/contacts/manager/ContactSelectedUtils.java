/*
 * Converts the contact picker's current selection, held by the ContactsManager singleton, into id
 * arrays or into item models for conference attendee lists and the Selected tab, and removes
 * entries from that selection. Two private readers supply the data: terminals come as the
 * manager's list, and contacts come as the values of its map. Each converter adds terminal items
 * first, then contact items, and tags each with type 0 or 1. The remove methods read that same tag
 * back to choose which delete call to make on the manager. Terminal ids are written as decimal
 * strings and parsed back with Long.parseLong on removal, so the two sides must keep that format.
 */
package com.norveto.cloudp.contacts.manager;

import android.text.TextUtils;

import com.norveto.cloudp.Bean.ContactBean;
import com.norveto.cloudp.Bean.ContactTerminalBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.common.data.ConferenceAttendeeAddItemModel;
import com.norveto.cloudp.contacts.data.ContactSelectModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel;
import com.norveto.cloudp.database.Contacts;
import com.norveto.cloudp.ui.conference.create.data.ConferenceAttendeeModel;
import com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeItemViewModel;
import com.norveto.cloudp.util.DatabaseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类说明：contact选择界面之已选好数据convert成其他类型数据集合
 */
public class ContactSelectedUtils {

    // get all selected(except organization) ids in contact list
    public static String[] getSelectedContactIds(){

        // getAllSelectedContacts never returns null, so only the size check below matters here.
        List<ContactBean> selectedContacts = getAllSelectedContacts();

        // With no selection the method returns null rather than an empty array, so callers must
        // handle null.
        if (null != selectedContacts && selectedContacts.size() > 0) {
            String[] ids = new String[selectedContacts.size()];
            int i = 0;
            for (ContactBean contact : selectedContacts) {
                // The array keeps the order of the map's iteration, which is not necessarily the
                // order in which items were selected.
                ids[i] = contact.getId();
                i++;
            }
            return ids;
        } else {
            // As in getSelectedContactIds, an empty selection gives null, not an empty array.
            return null;
        }
    }

    // get all selected terminal account nums
    public static String[] getSelectedTerminalNums(){

        // The manager's list can be null, which is why the null check comes before the size check.
        List<ContactTerminalBean> terminals = getAllSelectedTerminals();

        if (null != terminals && terminals.size() > 0) {
            String[] ids = new String[terminals.size()];
            int i = 0;
            for (ContactTerminalBean contact : terminals) {
                // Only the account number is collected; a terminal with a null account number puts
                // a null into the array.
                ids[i] = contact.getAccountNum();
                i++;
            }
            return ids;
        } else {
            return null;
        }
    }

    // get all selected terminals and convert to create-conference attendee list items
    public static List<ConferenceAttendeeAddItemModel> convertSelectedItemsToAttendeeAddList(){

        // The list always starts empty, so the method returns an empty list, never null, when
        // nothing is selected.
        List<ConferenceAttendeeAddItemModel> models = new ArrayList<>();

        List<ContactTerminalBean> terminals = getAllSelectedTerminals();
        if (null != terminals && terminals.size() > 0) {
            int length = terminals.size();
            for (int i = 0; i < length; i++) {
                ContactTerminalBean terminal = terminals.get(i);

                ConferenceAttendeeAddItemModel model = new ConferenceAttendeeAddItemModel();

                // Bean field to model field
                model.attendeeName.set(terminal.getDisplayName());
                // Terminal items get only a name and a placeholder icon, with no icon URL, so they
                // always show the local terminal icon.
                model.attendeeIconPlaceHolder.set(R.drawable.icon_terminal);

                model.type = 0; // 0: terminal user, 1: internal user

                models.add(model);
            }
        }

        List<ContactBean> selectedContacts = getAllSelectedContacts();

        if (null != selectedContacts && selectedContacts.size() > 0) {
            for (ContactBean contact : selectedContacts) {
                ConferenceAttendeeAddItemModel model = new ConferenceAttendeeAddItemModel();

                // Bean field to model field
                model.attendeeName.set(contact.getName());

                String avatarUrl = contact.getAvatar();
                // For an empty or null avatar, no URL is set and only the placeholder below is
                // shown.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    // [avatar.jpg](/public/userAvatar/<userId>-avatar.jpg)
                    // [thumb.jpg](/public/userAvatar/<userId>-headImg.jpg)
                    avatarUrl = avatarUrl.replace(".jpg", "-headImg.jpg");
                    // replace inserts the suffix before every ".jpg" in the path. For example,
                    // "/x/u1.jpg" becomes "/x/u1-headImg.jpg", and a path without ".jpg" is left
                    // unchanged.
                    model.attendeeIconUrl.set("https://api.videomeet.example" + avatarUrl);
                }
                model.attendeeIconPlaceHolder.set(R.drawable.icon_member_default);
                model.type = 1; // 0: terminal user, 1: internal user
                models.add(model);
            }
        }

        return models;
    }

    // get all selected terminals and convert to conference attendee list items
    public static List<ConferenceAttendeeItemViewModel> convertSelectedItemsToAttendeeAddViewModelList(){

        // Builds the same terminal-then-contact sequence as the method above, wrapping each model
        // in a ConferenceAttendeeItemViewModel. The ids and the type set here are what
        // removeSelectedContacts reads later.
        List<ConferenceAttendeeItemViewModel> itemViewModels = new ArrayList<>();

        List<ContactTerminalBean> terminals = getAllSelectedTerminals();
        if (null != terminals && terminals.size() > 0) {
            int length = terminals.size();
            for (int i = 0; i < length; i++) {
                ContactTerminalBean terminal = terminals.get(i);

                ConferenceAttendeeModel model = new ConferenceAttendeeModel();

                // 终端号如 123@xxx 切割后为 123，无显示名时用作名称
                String number = terminal.getAccountNum();
                // A null account number is treated as empty, so the indexOf call below cannot
                // throw.
                if(TextUtils.isEmpty(number)){
                    number = "";
                }
                // The part after "@" is cut off only when "@" is not the first character.
                // "123@host" gives index 3 and becomes "123", "@host" stays unchanged, and a
                // number without "@" gives -1 and stays unchanged. The trimmed number is used as
                // the name only when the display name is empty.
                int separatorIndex = number.indexOf("@");
                if (separatorIndex > 0) {
                    number = number.substring(0,separatorIndex);
                }
                // Bean field to model field
                model.name.set(TextUtils.isEmpty(terminal.getDisplayName()) ? number : terminal.getDisplayName());
                // single icon for multiple items in list
                model.avarPlaceHolder.set(R.drawable.icon_terminal);
                // orgId and id are kept so that removeSelectedContacts can rebuild a
                // ContactTerminalBean from this model.
                model.orgId = terminal.getOrgId();
                // The numeric terminal id is stored as a decimal string; removeSelectedContacts
                // parses it back with Long.parseLong.
                model.id = String.valueOf(terminal.getId());
                model.type = 0; // 0: terminal user, 1: internal user

                itemViewModels.add(new ConferenceAttendeeItemViewModel(model));
            }
        }

        List<ContactBean> selectedContacts = getAllSelectedContacts();

        if (null != selectedContacts && selectedContacts.size() > 0) {
            for (ContactBean contact : selectedContacts) {
                ConferenceAttendeeModel model = new ConferenceAttendeeModel();

                // Bean field to model field
                model.name.set(contact.getName());
                model.position.set(contact.getPosition());
                String avatarUrl = contact.getAvatar();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    // [avatar.jpg](/public/userAvatar/<userId>-avatar.jpg)
                    // [thumb.jpg](/public/userAvatar/<userId>-headImg.jpg)
                    avatarUrl = avatarUrl.replace(".jpg", "-headImg.jpg");
                    model.avarUrl.set("https://api.videomeet.example" + avatarUrl);
                }
                model.avarPlaceHolder.set(R.drawable.icon_member_default);
                // usrOrgId is the key removeSelectedContacts uses to look this contact up in the
                // database; depId and orgId are copied alongside it.
                model.depId = contact.getDeptId();
                model.usrOrgId = contact.getUsrOrgId();
                model.id = contact.getId();
                model.orgId = contact.getOrgId();
                model.type = 1; // 0: terminal user, 1: internal user

                itemViewModels.add(new ConferenceAttendeeItemViewModel(model));
            }
        }

        return itemViewModels;
    }

    // get all selected terminals and convert to contacts-select list which shown as Selected tab
    public static List<ContactsSelectItemViewModel> convertSelectedItemsToSelectedViewModelList(){

        List<ContactsSelectItemViewModel> viewModels = new ArrayList<>();

        List<ContactTerminalBean> terminals = getAllSelectedTerminals();
        if (null != terminals && terminals.size() > 0) {
            int length = terminals.size();
            for (int i = 0; i < length; i++) {
                ContactSelectModel model = new ContactSelectModel();
                // Photo and thumb are set explicitly to null for terminals, so only the
                // placeholder icon id describes their image.
                model.setPhoto(null);
                model.setThumb(null);
                model.setPlaceHolder(R.drawable.icon_terminal);
                model.setOrgId(terminals.get(i).getOrgId());
                // As in the attendee list, the id is stored in decimal form, because
                // removeInviteSelectedContacts parses it with Long.parseLong.
                model.setId(String.valueOf(terminals.get(i).getId()));
                model.setType(0); // 0: terminal user, 1: internal user
                viewModels.add(new ContactsSelectItemViewModel(model));
            }
        }

        List<ContactBean> selectedContacts = getAllSelectedContacts();

        if (null != selectedContacts && selectedContacts.size() > 0) {
            for (ContactBean contact : selectedContacts) {
                ContactSelectModel model = new ContactSelectModel();
                model.setDepId(contact.getDeptId());
                model.setUsrOrgId(contact.getUsrOrgId());
                model.setId(contact.getId());
                model.setOrgId(contact.getOrgId());

                model.setType(1); // 0: terminal user, 1: internal user
                model.setPlaceHolder(R.drawable.icon_member_default);

                // The avatar is used twice, and the order matters: the photo is built from the
                // unmodified path before replace rewrites it for the thumb.
                String avatarUrl = contact.getAvatar();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    // [avatar.jpg](/public/userAvatar/<userId>-avatar.jpg)
                    // [thumb.jpg](/public/userAvatar/<userId>-headImg.jpg)
                    model.setPhoto("https://api.videomeet.example" + avatarUrl);

                    avatarUrl = avatarUrl.replace(".jpg", "-headImg.jpg");
                    // The thumb gets the "-headImg" suffix inserted before each ".jpg", so the
                    // photo and the thumb differ only by that suffix.
                    model.setThumb("https://api.videomeet.example" + avatarUrl);

                }
                viewModels.add(new ContactsSelectItemViewModel(model));
            }
        }

        return viewModels;
    }

    // when cancel selection, need clear ALL
    public static void clearAllSelectedContacts(){
        // Clearing is handed entirely to ContactsManager, which owns both the terminal and the
        // contact selections read in this class.
        ContactsManager.getInstance().clearSelectData();
    }

    // remove selected contacts from ALL SELECT list
    public static void removeSelectedContacts(List<ConferenceAttendeeItemViewModel> viewModels){

        if (null != viewModels && viewModels.size() > 0) {
            for (ConferenceAttendeeItemViewModel viewModel : viewModels) {
                // Models with a type other than 0 or 1 are skipped silently.
                if (viewModel.attendeeModel.type == 0) {
                    // 0: terminal user
                    ContactTerminalBean terminal = new ContactTerminalBean();
                    // A temporary bean is built from the model's stored fields and handed to the
                    // manager's delete call. This works only if attendeeModel.id is a decimal
                    // long, as the converter above writes it.
                    terminal.setId(Long.parseLong(viewModel.attendeeModel.id));
                    terminal.setOrgId(viewModel.attendeeModel.orgId);
                    terminal.setDisplayName(viewModel.attendeeModel.name.get());
                    ContactsManager.getInstance().delTerminalFromSelectList(terminal);

                } else if (viewModel.attendeeModel.type == 1) {
                    // 1: internal user
                    List<Contacts> contactsList = DatabaseUtil.getInstance().queryContactsByUsrOrgId(viewModel.attendeeModel.usrOrgId);
                    // One usrOrgId can match several database rows, and each is removed under its
                    // own department id. If the query returns nothing, the selection is left
                    // unchanged.
                    if (null != contactsList && contactsList.size() > 0) {
                        for (Contacts contacts : contactsList) {
                            ContactBean contact = new ContactBean(contacts);
                            ContactsManager.getInstance().delContactFromSelectList(contact.getDeptId(), contact);
                        }
                    }
                }

            }
        }
    }
    /**
     * Does the same removal as removeSelectedContacts, but takes the ContactSelectModel items of
     * the Selected tab, whose type and id fields are filled by
     * convertSelectedItemsToSelectedViewModelList.
     */
    public static void removeInviteSelectedContacts(List<ContactSelectModel> selectedLists){

        if (null != selectedLists && selectedLists.size() > 0) {
            for (ContactSelectModel viewModel : selectedLists) {
                // The type chooses the removal path: terminals are deleted by a rebuilt bean,
                // while internal users are looked up by usrOrgId.
                if (viewModel.getType() == 0) {//type 0是终端
                    // 0: terminal user
                    ContactTerminalBean terminal = new ContactTerminalBean();
                    terminal.setId(Long.parseLong(viewModel.getId()));
                    terminal.setOrgId(viewModel.getOrgId());
                    terminal.setDisplayName(viewModel.getName());
                    ContactsManager.getInstance().delTerminalFromSelectList(terminal);

                } else if (viewModel.getType() == 1) {
                    // 1: internal user
                    List<Contacts> contactsList = DatabaseUtil.getInstance().queryContactsByUsrOrgId(viewModel.getUsrOrgId());
                    if (null != contactsList && contactsList.size() > 0) {
                        for (Contacts contacts : contactsList) {
                            ContactBean contact = new ContactBean(contacts);
                            ContactsManager.getInstance().delContactFromSelectList(contact.getDeptId(), contact);
                        }
                    }
                }

            }
        }
    }
    // count of all current selections (contacts and terminals)
    public static int getAllSelectedCount(){

        int count = 0;

        // The count is one per map entry plus one per terminal in the list, so it matches the
        // number of items the converters above produce for the same selection.
        Map<String, ContactBean> contactList = ContactsManager.getInstance().getUniqueContactSelectList();

        count += contactList.size();

        List<ContactTerminalBean> terminals = ContactsManager.getInstance().getTerminalSelectList();
        count += terminals.size();
        return count;
    }

    private static List<ContactBean> getAllSelectedContacts(){

        // Copies the map values into a new list that is never null. Its order follows the map's
        // entry iteration.
        List<ContactBean> selectedContacts = new ArrayList<>();

        Map<String, ContactBean> contactList = ContactsManager.getInstance().getUniqueContactSelectList();

        if (null != contactList && contactList.size() > 0) {
            for (Map.Entry<String, ContactBean> entry : contactList.entrySet()) {
                selectedContacts.add(entry.getValue());
            }
        }
        return selectedContacts;
    }

    /**
     * Returns the manager's own list reference, which may be null; every caller in this class
     * checks it for null and for size.
     */
    private static List<ContactTerminalBean> getAllSelectedTerminals(){
        return ContactsManager.getInstance().getTerminalSelectList();
    }
}
