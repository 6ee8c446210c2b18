/*
 * Lists a conference's attendees, bound through data binding to a ConferenceAttendeeViewModel
 * scoped to this fragment. In detail mode the caller's item list is added to the view model. In
 * contact mode the view model loads the contact attendees itself, and this fragment installs
 * handlers that open a contact's details on tap and remove an item on delete. Any delete sets a
 * flag; leaving by either the toolbar back arrow or the system back then posts an
 * AttendeeUpdateEvent on the activity-scoped event bus so the screen behind can refresh.
 */
package com.norveto.cloudp.ui.conference.create;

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
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.contacts.ContactsDetailFragment;
import com.norveto.cloudp.databinding.FragmentConferenceAttendeeBinding;
import com.norveto.cloudp.event.AttendeeUpdateEvent;
import com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeItemViewModel;
import com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeViewModel;

import java.util.Arrays;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class ConferenceAttendeeFragment extends BaseFragment {
    /**
     * Values for the type argument of newInstance. Any other value adds no items and installs no
     * handlers.
     */
    public static final int ATTENDEE_FROM_DETAIL = 0;
    public static final int ATTENDEE_FROM_CONTACT = 1;
    private static final String ARG_ATTENDEE_FROM = "attendee_from";

    private FragmentConferenceAttendeeBinding binding;

    public static ConferenceAttendeeFragment newInstance(int type, List<ConferenceAttendeeItemViewModel> viewModel) {
        Bundle args = new Bundle();
        ConferenceAttendeeFragment fragment = new ConferenceAttendeeFragment();
        fragment.setArguments(args);
        // The type is kept in the arguments Bundle; the list is kept in a field, so after
        // recreation it is null and the retained view model keeps the items it already has.
        args.putInt(ARG_ATTENDEE_FROM, type);
        fragment.attendeeFrom = type;
        fragment.attendeeItemViewModels = viewModel;

        return fragment;
    }

    private int attendeeFrom;
    private ConferenceAttendeeViewModel conferenceAttendeeViewModel;
    private List<ConferenceAttendeeItemViewModel> attendeeItemViewModels;
    /**
     * Set only by a delete and never reset. It decides whether leaving the screen posts the update
     * event.
     */
    private boolean shouldUpdateAttendee = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained before the arguments are read so that either mode can fill it. The same
        // instance is returned across configuration changes of this fragment.
        conferenceAttendeeViewModel = ViewModelProviders.of(this).get(ConferenceAttendeeViewModel.class);
        if (getArguments() != null) {
            // The field set by newInstance serves only as the default; the Bundle value takes
            // precedence, and it is the value that survives recreation.
            attendeeFrom = getArguments().getInt(ARG_ATTENDEE_FROM, attendeeFrom);
        }
        if (attendeeFrom == ATTENDEE_FROM_DETAIL) {
            if (attendeeItemViewModels != null) {
                conferenceAttendeeViewModel.addDetailAttendeeViewModels(attendeeItemViewModels);
            }
        } else if (attendeeFrom == ATTENDEE_FROM_CONTACT){
            conferenceAttendeeViewModel.addContactAttendeeViewModels();
            conferenceAttendeeViewModel.setOnItemClickListener(new ConferenceAttendeeViewModel.OnItemClickListener() {
                @Override
                public void onItemClick(ConferenceAttendeeItemViewModel itemViewModel) {
                    // Only attendees of type 1 open a contact detail page, using the item's depId
                    // and id. Tapping an attendee of any other type does nothing.
                    if (itemViewModel.attendeeModel.type == 1) {
                        ContactsDetailFragment detailFragment = ContactsDetailFragment.newInstance(itemViewModel.attendeeModel.depId, itemViewModel.attendeeModel.id);
                        start(detailFragment);
                    }
                }
            });
            conferenceAttendeeViewModel.setOnItemDeleteClickListener(new ConferenceAttendeeViewModel.OnItemDeleteListener() {
                @Override
                public void onItemDeleteClick(ConferenceAttendeeItemViewModel itemViewModel) {
                    shouldUpdateAttendee = true;
                    // Arrays.asList wraps the single tapped item because the view model's remove
                    // method takes a list.
                    conferenceAttendeeViewModel.removeContactAttendeeViewModels(Arrays.asList(itemViewModel));
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_conference_attendee, container, false);

        // Lets LiveData values bound in the layout refresh the views while this fragment is
        // active.
        binding.setLifecycleOwner(this);
        binding.setConferenceAttendeeViewModel(conferenceAttendeeViewModel);

        binding.toolbar.setModel(new ToolbarModel(
                true,
                getString(R.string.appointment_attendee_title),
                null,
                0,
                false,
                false,
                new ToolbarModel.OnToolbarListener() {
                    @Override
                    public void onBack() {
                        // Same check as in onBackPressedSupport, so the event is posted on
                        // whichever path the user takes to leave.
                        if (shouldUpdateAttendee) {
                            EventBusActivityScope.getDefault(_mActivity).post(new AttendeeUpdateEvent());
                        }
                        pop();
                    }

                    @Override
                    public void onRightImg() {

                    }

                    @Override
                    public void onRightText() {

                    }
                }
        ));
        initToolbarNav(binding.toolbar.getRoot());

        // Applies the bindings at once so that the returned view already shows the toolbar and the
        // list.
        binding.executePendingBindings();

        return binding.getRoot();
    }

    @Override
    public boolean onBackPressedSupport() {
        if (shouldUpdateAttendee) {
            EventBusActivityScope.getDefault(_mActivity).post(new AttendeeUpdateEvent());
        }

        return super.onBackPressedSupport();
    }
}
