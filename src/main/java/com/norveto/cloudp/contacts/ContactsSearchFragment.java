/*
 * Lets the user search contacts and terminals, and in edit mode tick results into a shared
 * selection. The flags isEdit, isSearchTerminal and isFromMeeting come from the factory methods,
 * are saved in the arguments and are handed to ContactsSearchViewModel. From a meeting invitation,
 * taps only change the selection and post "ContactInviteRefresh" on the activity-scoped event bus.
 * Otherwise a tap on a contact row opens its detail page. Each tick goes through
 * updateTerminalSelectList or updateContactSelectList into the ContactsManager singleton, and the
 * bottom selection bar is then refreshed through contactsSelectedViewModel.
 */
package com.norveto.cloudp.contacts;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.coorchice.library.OnDrawableClickedListenerAdapter;
import com.coorchice.library.SuperTextView;
import com.norveto.cloudp.Bean.ContactBean;
import com.norveto.cloudp.Bean.ContactTerminalBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.contacts.data.BaseContactModel;
import com.norveto.cloudp.contacts.data.ContactDetailModel;
import com.norveto.cloudp.contacts.data.ContactSelectStatus;
import com.norveto.cloudp.contacts.data.ContactTerminalModel;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsSearchViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsViewModel;
import com.norveto.cloudp.database.Contacts;
import com.norveto.cloudp.databinding.FragmentContactsSearchBinding;
import com.norveto.cloudp.event.ContactSelectEvent;
import com.norveto.cloudp.util.DatabaseUtil;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.ScreenUtil;

import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class ContactsSearchFragment extends BaseFragment {

    public static final int FRAGMENT_SEARCH_CONTACTS = 1803;
    private FragmentContactsSearchBinding binding;
    private ContactsSelectedViewModel contactsSelectedViewModel;
    private View.OnClickListener clickListener;
    /**
     * When false, a tap on a check icon leaves the selection untouched and only hides the
     * keyboard.
     */
    private boolean isEdit;
    private boolean isSearchTerminal = true; //是否搜索终端
    private boolean isFromMeeting = false; //区别会议邀请时的点击无效

    /**
     * The flags are also kept in the arguments, so a fragment recreated by the system gets them
     * back.
     */
    public static ContactsSearchFragment newInstance(boolean isEdit) {
        ContactsSearchFragment fragment = new ContactsSearchFragment();
        fragment.isEdit = isEdit;
        Bundle args = new Bundle();
        args.putBoolean("isEdit", isEdit);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds on the one-flag factory, so getArguments() is never null here and this flag goes into
     * the same bundle.
     */
    public static ContactsSearchFragment newInstance(boolean isEdit, boolean isSearchTerminal) {
        ContactsSearchFragment fragment = newInstance(isEdit);
        fragment.isSearchTerminal = isSearchTerminal;
        fragment.getArguments().putBoolean("isSearchTerminal", isSearchTerminal);
        return fragment;
    }

    /**
     * Chains through the two-flag factory, so all three flags end up in one argument bundle.
     */
    public static ContactsSearchFragment newInstance(boolean isEdit, boolean isSearchTerminal, boolean isFromMeeting) {
        ContactsSearchFragment fragment = newInstance(isEdit, isSearchTerminal);
        fragment.isFromMeeting = isFromMeeting;
        fragment.getArguments().putBoolean("isFromMeeting", isFromMeeting);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments win over the fields, and each field is only the fallback when its key is
        // missing, so a fragment made by the one-flag factory keeps isSearchTerminal true and
        // isFromMeeting false.
        Bundle args = getArguments();
        if (args != null) {
            isEdit = args.getBoolean("isEdit", isEdit);
            isSearchTerminal = args.getBoolean("isSearchTerminal", isSearchTerminal);
            isFromMeeting = args.getBoolean("isFromMeeting", isFromMeeting);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contacts_search, container, false);
        // The view model is scoped to this fragment, and its flags are set again each time the
        // view is created.
        ContactsSearchViewModel searchViewModel = ViewModelProviders.of(this).get(ContactsSearchViewModel.class);
        searchViewModel.setEdit(isEdit);
        searchViewModel.setSearchTerminal(isSearchTerminal);
        searchViewModel.setFromMeeting(isFromMeeting);
        //会议邀请与通讯录的点击逻辑不同
        if (isFromMeeting) {
            searchViewModel.setOnContactsInviteListener(new ContactsInviteViewModel.OnContactsInviteListener() {
                @Override
                public void onContactItemClick(BaseContactModel item) {
                    // In meeting mode a row tap only hides the keyboard; it never opens a detail
                    // page.
                    hideSoftInput();
                }

                @Override
                public void onContactSelectClick(View view, BaseContactModel item) {
                    hideSoftInput();
                    // The selection changes only on a tap on the check icon (an ImageView), and
                    // only in edit mode.
                    if (view instanceof ImageView) {
                        if (isEdit) {
                            // Example: an item at SELECT_PART becomes SELECT_ALL on one tap, and a
                            // second tap clears it to SELECT_NONE, so afterwards the status is
                            // always ALL or NONE.
                            switch (item.getCheckStatus()) {
                                case SELECT_NONE:
                                case SELECT_PART:
                                    item.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                                    item.setCheckIconId(R.drawable.icon_item_selected);
                                    break;
                                case SELECT_ALL:
                                    item.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                                    item.setCheckIconId(R.drawable.icon_item_select_none);
                                    break;
                            }
                            // The status must change first, because the update methods read the
                            // new status to decide between adding and removing.
                            if (item instanceof ContactTerminalModel) {
                                updateTerminalSelectList((ContactTerminalModel) item);
                            }
                            if (item instanceof ContactDetailModel) {
                                updateContactSelectList((ContactDetailModel) item);
                            }
                        }
                    }
                    // This is posted on every select click, including taps that are not on the
                    // icon or that happen outside edit mode.
                    EventBusActivityScope.getDefault(_mActivity).post("ContactInviteRefresh");
                }
            });
        } else {
            searchViewModel.setOnContactsListener(new ContactsViewModel.OnContactsListener() {
                @Override
                public void onContactItemClick(BaseContactModel item) {
                    hideSoftInput();
                    // Only contact rows open a detail page, built from their department id and id;
                    // other rows just hide the keyboard.
                    if (item instanceof ContactDetailModel) {
                        ContactDetailModel itemModel = (ContactDetailModel) item;
                        start(ContactsDetailFragment.newInstance(itemModel.getDeptId(), itemModel.getId()));
                    }
                }

                @Override
                public void onContactSelectClick(View view, BaseContactModel item) {
                    hideSoftInput();
                    if (view instanceof ImageView) {
                        if (isEdit) {
                            switch (item.getCheckStatus()) {
                                case SELECT_NONE:
                                case SELECT_PART:
                                    item.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                                    item.setCheckIconId(R.drawable.icon_item_selected);
                                    break;
                                case SELECT_ALL:
                                    item.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                                    item.setCheckIconId(R.drawable.icon_item_select_none);
                                    break;
                            }
                            if (item instanceof ContactTerminalModel) {
                                updateTerminalSelectList((ContactTerminalModel) item);
                            }
                            if (item instanceof ContactDetailModel) {
                                updateContactSelectList((ContactDetailModel) item);
                            }
                        }
                    }
                }

                @Override
                public void onContactRefresh(boolean flag) {

                }
            });
        }

        binding.setContactsSearchViewModel(searchViewModel);
        // This is assigned before the view is returned, so it is set before any click can reach
        // the update methods that refresh it.
        contactsSelectedViewModel = ViewModelProviders.of(this).get(ContactsSelectedViewModel.class);

        searchViewModel.setSearchTextChangedListener(new ContactsSearchViewModel.OnSearchTextChangedListener() {
            @Override
            public void onCancelButtonShow(boolean flag) {
                // Shows or hides the search box's second drawable; in meeting mode a tap on that
                // drawable clears the search text.
                binding.tvSearchKeyword.setShowState2(flag);
            }
        });

        //初始化底部view
        contactsSelectedViewModel.refreshData();
        binding.setContactsSelectedViewModel(contactsSelectedViewModel);

        //取消
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon and the cancel text both pop this fragment and hide the keyboard.
                switch (v.getId()) {
                    case R.id.iv_back:
                    case R.id.tv_cancel:
                        pop();
                        hideSoftInput();
                        break;
                    default:
                        break;
                }
            }
        };
        // Meeting mode wires the cancel text and the clear drawable; otherwise the toolbar is
        // stretched under the status bar and the back icon is wired.
        if (isFromMeeting){
            binding.tvCancel.setOnClickListener(clickListener);
            binding.tvSearchKeyword.setOnDrawableClickedListener(new OnDrawableClickedListenerAdapter(){
                @Override
                public void onDrawable2Clicked(SuperTextView superTextView) {
                    super.onDrawable2Clicked(superTextView);
                    binding.etSearchKeyword.setText("");
                }
            });
        } else {
            ViewGroup.LayoutParams layoutParams = binding.toolbar.getLayoutParams();
            ScreenUtil screenUtil = new ScreenUtil(_mActivity);
            int statusBarHeight = screenUtil.getStatusBarHeight();
            // The height is 40 dp through dip2px plus the status bar height. For example, if
            // dip2px gives 80 px and the status bar is 48 px, the toolbar is 128 px tall, and the
            // 48 px top padding leaves 80 px for its content.
            layoutParams.height = MyUtil.getInstance().dip2px(_mActivity, 40) + statusBarHeight;
            binding.toolbar.setPadding(0, statusBarHeight, 0, 0);
            binding.toolbar.setLayoutParams(layoutParams);
            binding.ivBack.setOnClickListener(clickListener);
        }

        //邀请
        binding.buttonInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the invite event on the activity-scoped bus for whoever subscribes there.
                EventBusActivityScope.getDefault(_mActivity).post(new ContactSelectEvent(true));
            }
        });

        return binding.getRoot();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Hides the keyboard before the default back handling pops the fragment.
        hideSoftInput();
        return super.onBackPressedSupport();
    }

    /**
     * 刷新终端选择数据
     */
    private void updateTerminalSelectList(ContactTerminalModel model) {
        // Scans the manager's terminal list for the bean whose id, as a string, equals the model
        // id, and stops at the first match. If nothing matches, the selection is unchanged but the
        // bottom bar is still refreshed.
        List<ContactTerminalBean> terminalBeans = ContactsManager.getInstance().getTerminalBeanList();
        for (ContactTerminalBean terminalBean : terminalBeans) {
            String id = String.valueOf(terminalBean.getId());
            if (model.getId().equals(id)) {
                // A SELECT_PART status counts as not selected and removes the terminal.
                switch (model.getCheckStatus()) {
                    case SELECT_NONE:
                    case SELECT_PART:
                        ContactsManager.getInstance()
                                .delTerminalFromSelectList(terminalBean);
                        break;
                    case SELECT_ALL:
                        ContactsManager.getInstance()
                                .addTerminalToSelectList(terminalBean);
                        break;
                }
                break;
            }
        }
        contactsSelectedViewModel.refreshData();
    }

    /**
     * 刷新联系人选择数据
     */
    private void updateContactSelectList(ContactDetailModel model) {
        // The contact is looked up by organisation id and user id; if the lookup returns null, the
        // selection is left alone.
        Contacts contacts = DatabaseUtil.getInstance()
                .queryContactsByUserId(model.getOrgId(), model.getId());
        if (contacts != null) {
            // SELECT_PART needs no case here, since the click handlers only ever leave SELECT_ALL
            // or SELECT_NONE.
            switch (model.getCheckStatus()) {
                case SELECT_NONE:
                    ContactsManager.getInstance()
                            .delContactFromSelectList(model.getDeptId(), new ContactBean(contacts));
                    break;
                case SELECT_ALL:
                    ContactsManager.getInstance()
                            .addContactToSelectList(model.getDeptId(), new ContactBean(contacts));
                    break;
            }
        }
        // Refreshed even when no contact was found, so the bottom bar always reflects the
        // manager's current selection.
        contactsSelectedViewModel.refreshData();
    }
}
