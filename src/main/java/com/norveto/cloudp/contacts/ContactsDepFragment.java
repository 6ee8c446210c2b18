/*
 * Shows one department's sub-departments and contacts as a sorted, letter-indexed list, lets the
 * user open a sub-department or a contact, and in edit mode lets the user select or deselect
 * items. onCreateView reads the arguments and fills one list from ContactsDepViewModel.initData.
 * It sorts that list through the index bar's data helper and hands the same list to the view
 * model, the index bar and the SuspensionDecoration. Selection changes are written into
 * ContactsManager's select lists, followed by a refresh of ContactsSelectedViewModel. In edit
 * mode, onSupportVisible clears and refills that shared list and hands it to all three holders
 * again.
 */
package com.norveto.cloudp.contacts;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.MessageQueue;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mcxtzhang.indexlib.indexbar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.norveto.cloudp.Bean.ContactBean;
import com.norveto.cloudp.Bean.ContactDepBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.contacts.data.BaseContactModel;
import com.norveto.cloudp.contacts.data.ContactDepModel;
import com.norveto.cloudp.contacts.data.ContactDetailModel;
import com.norveto.cloudp.contacts.data.ContactSelectStatus;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.contacts.viewmodel.ContactsDepViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsViewModel;
import com.norveto.cloudp.databinding.FragmentDepContactsBinding;
import com.norveto.cloudp.event.ContactSelectEvent;
import com.norveto.cloudp.view.CustomDialogManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class ContactsDepFragment extends BaseFragment {

    private ContactsDepViewModel contactsViewModel;

    private FragmentDepContactsBinding binding;

    private ContactsSelectedViewModel contactsSelectedViewModel;

    private SuspensionDecoration decoration;

    /**
     * The one list shared by the view model, the index bar and the decoration. Rebuilds clear and
     * refill this same object rather than replacing it, then pass it to each holder again.
     */
    private List<BaseIndexPinyinBean> mIndexBeanList;

    /**
     * When false, taps on selection icons are ignored and onSupportVisible does not rebuild the
     * list.
     */
    private boolean isEdit;

    private String depId;

    /**
     * Path prefix for the title passed to initData. Each level appends "-" and its own department
     * name, so parent "A" with department "B" passes "A-B" to its child, and that child passes
     * "A-B-C" to its own child.
     */
    private String depParentName;


    /**
     * Arguments are also kept in a Bundle, so they are restored if the system re-creates the
     * fragment. depId must be a key of ContactsManager's department map, because every title
     * lookup calls getName() on it.
     */
    public static ContactsDepFragment newInstance(String depId, String parentDepName, boolean isEdit) {

        ContactsDepFragment fragment = new ContactsDepFragment();
        fragment.isEdit = isEdit;
        fragment.depId = depId;
        fragment.depParentName = parentDepName;
        fragment.isEdit = isEdit;
        Bundle args = new Bundle();
        args.putString("depId", depId);
        args.putString("depParentName", parentDepName);
        args.putBoolean("isEdit", isEdit);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Values from the arguments overwrite the fields set in newInstance, so they are still
        // present after the system re-creates the fragment with only its Bundle.
        Bundle args = getArguments();
        if (args != null) {
            depId = args.getString("depId");
            depParentName = args.getString("depParentName");
            isEdit = args.getBoolean("isEdit");
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dep_contacts, container, false);

        contactsViewModel = ViewModelProviders.of(this).get(ContactsDepViewModel.class);
        contactsViewModel.setEdit(isEdit);

        mIndexBeanList = new ArrayList<>();
        // initData's rows are copied into this fragment's own ArrayList, which is then sorted and
        // shared with the other holders.
        mIndexBeanList.addAll(contactsViewModel.initData(depId, depParentName + "-" + ContactsManager.getInstance().getDepBeanMap().get(depId).getName()));

        contactsViewModel.setOnContactsListener(new ContactsViewModel.OnContactsListener() {
            @Override
            public void onContactItemClick(BaseContactModel model) {
                if (model instanceof ContactDepModel) {
                    // A sub-department opens as a new instance of this fragment with this level's
                    // full path as its parent name, and it keeps the same edit mode.
                    start(newInstance(((ContactDepModel) model).getId(), depParentName + "-" + ContactsManager.getInstance().getDepBeanMap().get(depId).getName(), isEdit));
                } else if (model instanceof ContactDetailModel) {

                    // A contact opens in the detail screen, keyed by the department being shown
                    // and the contact's id.
                    start(ContactsDetailFragment.newInstance(depId, ((ContactDetailModel) model).getId()));
                }
            }


            @Override
            public void onContactSelectClick(View v, BaseContactModel model) {
                // Only taps on an ImageView, the check icon, change selection, and only in edit
                // mode.
                if (v instanceof ImageView && ContactsDepFragment.this.isEdit) {

                    BaseContactModel item = model;

                    boolean isDep = model instanceof ContactDepModel;

                    // A department that is not fully selected is first confirmed in a dialog. Only
                    // OK marks it SELECT_ALL and adds it to the select list; cancelling leaves its
                    // state unchanged. The return skips the toggle below, so a department reaches
                    // that switch only when it is already SELECT_ALL.
                    if (isDep && item.getCheckStatus() != ContactSelectStatus.SELECT_ALL) {


                        new CustomDialogManager(_mActivity).show(getString(R.string.contact_dep_select_tip), null, true, true, null, null, false, new CustomDialogManager.CustomeDialogListener() {
                            @Override
                            public void onClickCancel() {

                            }

                            @Override
                            public void onClickOk() {
                                item.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                                item.setCheckIconId(R.drawable.icon_item_selected);
                                ContactDepModel depModel = (ContactDepModel) item;
                                updateDepSelectList(depModel);
                            }

                            @Override
                            public void onBackKeyDown() {

                            }

                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                        return;
                    }


                    // Toggle rule: none or partial becomes all, and all becomes none, with the
                    // icon set to match. A department arriving here is always SELECT_ALL, so for
                    // departments this only deselects.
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



                    if (isDep) {
                        ContactDepModel depModel = (ContactDepModel) item;
                        updateDepSelectList(depModel);
                    } else if (item instanceof ContactDetailModel) {

                        ContactDetailModel contactModel = (ContactDetailModel) item;

                        updateContactSelectList(contactModel);
                    }
                }
            }

            // Mirrors the department's new status into ContactsManager. SELECT_ALL adds its
            // ContactDepBean, while SELECT_NONE and SELECT_PART remove it. The selected-items view
            // model is refreshed in every case.
            private void updateDepSelectList(ContactDepModel depModel) {
                ContactDepBean bean = ContactsManager.getInstance().getDepBeanMap().get(depModel.getId());

                switch (depModel.getCheckStatus()) {
                    case SELECT_ALL:
                        ContactsManager.getInstance().addDepToSelectList(bean);
                        break;
                    case SELECT_NONE:
                    case SELECT_PART:
                        ContactsManager.getInstance().delDepFromSelectList(bean);
                        break;
                }

                contactsSelectedViewModel.refreshData();

            }


            // Looks up the model's id in the contact list of the model's own department and stops
            // at the first match. The match is added on SELECT_ALL and removed on SELECT_NONE. If
            // that department has no list, nothing changes, but the refresh still runs.
            private void updateContactSelectList(ContactDetailModel contactModel) {

                List<ContactBean> contactBeanList = ContactsManager.getInstance().getDepContactsMap().get(contactModel.getDeptId());

                if (contactBeanList != null) {
                    for (ContactBean bean : contactBeanList) {
                        if (bean.getId().equals(contactModel.getId())) {

                            switch (contactModel.getCheckStatus()) {
                                case SELECT_ALL:
                                    ContactsManager.getInstance().addContactToSelectList(contactModel.getDeptId(), bean);
                                    break;
                                case SELECT_NONE:
                                    ContactsManager.getInstance().delContactFromSelectList(contactModel.getDeptId(), bean);
                                    break;
                            }

                            break;
                        }
                    }
                }

                contactsSelectedViewModel.refreshData();
            }

            @Override
            public void onContactRefresh(boolean refresh) {

            }

        });
        binding.setDepViewModel(contactsViewModel);

        // The selection callbacks above read this field, so it is assigned before the view is
        // returned and any tap can reach them.
        contactsSelectedViewModel = ViewModelProviders.of(this).get(ContactsSelectedViewModel.class);
        contactsSelectedViewModel.refreshData();
        binding.setContactsSelectedViewModel(contactsSelectedViewModel);

        binding.toolbar.setModel(new ToolbarModel(true, ContactsManager.getInstance().getDepBeanMap().get(depId).getName(), null, R.mipmap.icon_search, false, true, new ToolbarModel.OnToolbarListener() {
            @Override
            public void onBack() {
                pop();
            }

            @Override
            public void onRightImg() {
                // The search screen opens for a result with request code 1803 and keeps this
                // screen's edit mode.
                startForResult(ContactsSearchFragment.newInstance(isEdit), 1803);
            }

            @Override
            public void onRightText() {

            }
        }));
        initToolbarNav(binding.toolbar.getRoot());


        binding.buttonInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite button posts ContactSelectEvent(true) on the activity-scoped event
                // bus rather than acting here.
                EventBusActivityScope.getDefault(_mActivity).post(new ContactSelectEvent(true));
            }
        });

        // The decoration draws section headers from mIndexBeanList, so it must receive the same
        // sorted list as the rows.
        decoration = new SuspensionDecoration(getContext(), mIndexBeanList);
        binding.rvContact.addItemDecoration(decoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.rvContact.setLayoutManager(layoutManager);

        binding.indexBar.setmPressedShowTextView(binding.tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        // Sorting comes before the hand-off, so the rows, the index letters and the section
        // headers all follow one order.
        binding.indexBar.getDataHelper().sortSourceDatas(mIndexBeanList);

        contactsViewModel.setItemList(mIndexBeanList);
        binding.indexBar.setmSourceDatas(mIndexBeanList).invalidate();

        decoration.setmDatas(mIndexBeanList);

        return binding.getRoot();
    }


    /**
     * Repeats the edit-mode rebuild from onSupportVisible once the main message queue is idle.
     * Returning false removes the handler after that single run.
     */
    private class MyIdleHandler implements MessageQueue.IdleHandler {

        @Override
        public boolean queueIdle() {
            if (isEdit) {


                mIndexBeanList.clear();
                mIndexBeanList.addAll(contactsViewModel.initData(depId, depParentName + "-" + ContactsManager.getInstance().getDepBeanMap().get(depId).getName()));

                contactsSelectedViewModel.refreshData();

                binding.indexBar.getDataHelper().sortSourceDatas(mIndexBeanList);

                contactsViewModel.setItemList(mIndexBeanList);
                binding.indexBar.setmSourceDatas(mIndexBeanList).invalidate();

                decoration.setmDatas(mIndexBeanList);
            }

            return false;
        }
    }

    /**
     * In edit mode, each time the fragment becomes visible it re-reads the rows through initData
     * and refreshes the selected view model. It then re-sorts the list and passes it again to the
     * view model, the index bar and the decoration. The steps follow the order used in
     * onCreateView, so every holder sees the sorted list.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isEdit) {

            mIndexBeanList.clear();
            mIndexBeanList.addAll(contactsViewModel.initData(depId, depParentName + "-" + ContactsManager.getInstance().getDepBeanMap().get(depId).getName()));

            contactsSelectedViewModel.refreshData();

            binding.indexBar.getDataHelper().sortSourceDatas(mIndexBeanList);

            contactsViewModel.setItemList(mIndexBeanList);
            binding.indexBar.setmSourceDatas(mIndexBeanList).invalidate();

            decoration.setmDatas(mIndexBeanList);
        }
    }
}
