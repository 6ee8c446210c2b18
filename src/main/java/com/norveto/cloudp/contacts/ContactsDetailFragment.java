/*
 * Shows one contact's details. onCreateView takes the contact id and department id from the
 * arguments and has ContactDetailViewModel.convertData fill its detailModel. It then binds the
 * company, email and phone rows and a toolbar titled with the contact's name. Tapping the header
 * image opens HeaderImageFragment with the contact's photo.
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

import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.common.data.CommonRecyclerItemModel;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.contacts.viewmodel.ContactDetailViewModel;
import com.norveto.cloudp.databinding.FragmentContactDetailBinding;
import com.norveto.cloudp.ui.HeaderImageFragment;

public class ContactsDetailFragment extends BaseFragment {

    /**
     * One row model per detail line, each built from an icon and a detailModel value with an empty
     * second text. All three are rebuilt on every onCreateView.
     */
    public CommonRecyclerItemModel companyItemModel, emailItemModel, phoneItemModel;

    private FragmentContactDetailBinding binding;
    private String depId;
    private String id;

    /**
     * The arguments are kept in the fragment's argument bundle so they survive the fragment
     * being re-created.
     */
    public static ContactsDetailFragment newInstance(String depId, String id) {

        ContactsDetailFragment fragment = new ContactsDetailFragment();
        fragment.id = id;
        fragment.depId = depId;
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("depId", depId);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_detail, container, false);

        ContactDetailViewModel viewModel = ViewModelProviders.of(this).get(ContactDetailViewModel.class);

        // The arguments replace the fields set in newInstance, so both ids are still available
        // when the fragment is re-created. They are read before convertData, which needs them.
        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("id");
            depId = args.getString("depId");
        }
        // This must run before the detailModel getters below, which read what it filled in.
        viewModel.convertData(id, depId);

        binding.setViewModel(viewModel);

        companyItemModel = new CommonRecyclerItemModel(R.drawable.icon_company, viewModel.detailModel.getCompanyName(), "", false);
        binding.layoutCompany.setItem(companyItemModel);

        emailItemModel = new CommonRecyclerItemModel(R.drawable.icon_email, viewModel.detailModel.getEmail(), "", false);
        binding.layoutEmail.setItem(emailItemModel);

        phoneItemModel = new CommonRecyclerItemModel(R.drawable.icon_phone, viewModel.detailModel.getPhone(), "", false);
        binding.layoutPhone.setItem(phoneItemModel);

        // The toolbar shows only back navigation: the right image is 0 and the right-side
        // callbacks do nothing.
        binding.toolbar.setModel(new ToolbarModel(true, viewModel.detailModel.getName(), null, 0, false, false, new ToolbarModel.OnToolbarListener() {
            @Override
            public void onBack() {
                pop();
            }

            @Override
            public void onRightImg() {

            }

            @Override
            public void onRightText() {

            }
        }));

        initToolbarNav(binding.toolbar.getRoot());

        binding.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo is read from detailModel at tap time, not when the listener is
                // attached.
                start(HeaderImageFragment.newInstance(getString(R.string.contact_select_img_title), viewModel.detailModel.getPhoto(), false));
            }
        });

        return binding.getRoot();
    }
}
