/*
 * Lists terminals through ContactsTerminalListViewModel and lets a tap on a row's check icon add
 * it to or remove it from the selection kept in the ContactsManager singleton. Each tap flips the
 * status and icon in place, finds the matching ContactTerminalBean by id, updates the manager and
 * refreshes the bottom bar through contactsSelectedViewModel. The toolbar's back action pops the
 * fragment, and its search icon opens ContactsSearchFragment with the same isEdit value. The
 * invite button posts a ContactSelectEvent on the activity-scoped bus.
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

import com.norveto.cloudp.Bean.ContactTerminalBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.contacts.data.BaseContactModel;
import com.norveto.cloudp.contacts.data.ContactSelectStatus;
import com.norveto.cloudp.contacts.data.ContactTerminalItemModel;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsTerminalListViewModel;
import com.norveto.cloudp.databinding.FragmentTerminalContactsBinding;
import com.norveto.cloudp.event.ContactSelectEvent;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class ContactsTerminalFragment extends BaseFragment {
    private FragmentTerminalContactsBinding binding;
    private ContactsTerminalListViewModel viewModel;
    private ContactsSelectedViewModel contactsSelectedViewModel;
    /**
     * Copied into the arguments by newInstance and read back in onCreateView, so a fragment
     * rebuilt by the system keeps it.
     */
    private boolean isEdit;

    public static ContactsTerminalFragment newInstance(boolean isEdit) {
        ContactsTerminalFragment fragment = new ContactsTerminalFragment();
        Bundle args = new Bundle();
        args.putBoolean("isEdit", isEdit);
        fragment.setArguments(args);
        fragment.isEdit = isEdit;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terminal_contacts, container, false);
        viewModel = ViewModelProviders.of(this).get(ContactsTerminalListViewModel.class);
        // The argument wins over the field, and the field is only the fallback when the key is
        // missing.
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean("isEdit", isEdit);
        }
        viewModel.setEdit(isEdit);
        // The data is loaded before the listener is set, so only later taps reach the listener.
        viewModel.initData();
        viewModel.setOnTerminalListener(new ContactsTerminalListViewModel.OnTerminalListener() {
            @Override
            public void onTerminalItemClick(BaseContactModel item) {

            }

            @Override
            public void onTerminalSelectClick(View view, BaseContactModel item) {
                // isEdit is not checked here: any tap on the check icon flips the selection, and
                // isEdit only reaches the view model.
                if (view instanceof ImageView) {
                    // SELECT_PART has no case here, so a partly selected item stays as it is and
                    // the bar is simply refreshed.
                    switch (item.getCheckStatus()) {
                        case SELECT_NONE:
                            item.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                            ((ImageView) view).setImageResource(R.drawable.icon_item_selected);

                            //重新查找数据源
                            for (ContactTerminalBean terminalBean : ContactsManager.getInstance().getTerminalBeanList()) {
                                String id = String.valueOf(terminalBean.getId());
                                // The item is cast to ContactTerminalItemModel and its id is
                                // compared with the bean id as a string; the loop stops at the
                                // first match.
                                if (((ContactTerminalItemModel) item).getId().equals(id)) {
                                    ContactsManager.getInstance()
                                            .addTerminalToSelectList(terminalBean);
                                    break;
                                }
                            }
                            break;
                        case SELECT_ALL:
                            item.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                            ((ImageView) view).setImageResource(R.drawable.icon_item_select_none);

                            //重新查找数据源
                            for (ContactTerminalBean terminalBean : ContactsManager.getInstance().getTerminalBeanList()) {
                                String id = String.valueOf(terminalBean.getId());
                                // If no bean matches, the item's status and icon have already
                                // flipped while the manager's list stays unchanged.
                                if (((ContactTerminalItemModel) item).getId().equals(id)) {
                                    ContactsManager.getInstance()
                                            .delTerminalFromSelectList(terminalBean);
                                    break;
                                }
                            }
                            break;
                    }
                    // Runs after either branch, so the bottom bar follows every icon tap.
                    contactsSelectedViewModel.refreshData();
                }
            }
        });
        binding.setViewModel(viewModel);

        // This is set before the view is returned, so it is ready before the first tap reaches the
        // listener.
        contactsSelectedViewModel = ViewModelProviders.of(this).get(ContactsSelectedViewModel.class);
        //初始化底部
        contactsSelectedViewModel.refreshData();
        binding.setContactsSelectedViewModel(contactsSelectedViewModel);

        binding.toolbar.setModel(new ToolbarModel(true, getString(R.string.contact_terminal_title), null, R.mipmap.icon_search, false, true, new ToolbarModel.OnToolbarListener() {
            @Override
            public void onBack() {
                pop();
            }

            @Override
            public void onRightImg() {
                // Only isEdit is passed, so the search defaults to searching terminals and is not
                // in meeting mode.
                start(ContactsSearchFragment.newInstance(isEdit));
            }

            @Override
            public void onRightText() {

            }
        }));
        initToolbarNav(binding.toolbar.getRoot());

        //邀请
        binding.buttonInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the same invite event as the search screen, on the activity-scoped bus.
                EventBusActivityScope.getDefault(_mActivity).post(new ContactSelectEvent(true));
            }
        });

        return binding.getRoot();
    }
}
