/*
 * Resolves Android data-binding requests for this app's layouts: given a layout resource id and an
 * inflated root view, it picks the matching binding class and constructs it. A layout id first
 * passes through INTERNAL_LAYOUT_ID_LOOKUP, which turns the resource id into a small local
 * constant. The switch in getDataBinder then checks the root view's tag string before building the
 * binding. getLayoutId goes the other way, from a tag string back to a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a numeric binding-variable id into its name
 * through InnerBrLookup. All tables are static and filled once, so for each layout the local
 * constant, the lookup entry, the switch case and the tag string must agree.
 */
package com.norveto.cloudp;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.norveto.cloudp.databinding.ActivityMainModelBindingImpl;
import com.norveto.cloudp.databinding.ConferenceAttendeeAddItemBindingImpl;
import com.norveto.cloudp.databinding.ConferenceAttendeeItemBindingImpl;
import com.norveto.cloudp.databinding.ConferenceDetailInfoBindingImpl;
import com.norveto.cloudp.databinding.ConferenceDetailInfoDetailItemBindingImpl;
import com.norveto.cloudp.databinding.ConferenceDetailInfoEnterMeetingItemBindingImpl;
import com.norveto.cloudp.databinding.ConferenceDetailInfoMemberItemBindingImpl;
import com.norveto.cloudp.databinding.ContactDepRecyclerItemBindingImpl;
import com.norveto.cloudp.databinding.ContactDetailItemLayoutBindingImpl;
import com.norveto.cloudp.databinding.ContactInviteDepRecyclerItemBindingImpl;
import com.norveto.cloudp.databinding.ContactInviteStaffRecyclerItemBindingImpl;
import com.norveto.cloudp.databinding.ContactInviteTerminalRecyclerItemBindingImpl;
import com.norveto.cloudp.databinding.ContactInviteTerminalsRecyclerItemBindingImpl;
import com.norveto.cloudp.databinding.ContactOperationSelectionBindingImpl;
import com.norveto.cloudp.databinding.ContactOperationSelectionItemBindingImpl;
import com.norveto.cloudp.databinding.ContactRecyclerItemFooterBindingImpl;
import com.norveto.cloudp.databinding.ContactSelectImgRecyclerItemBindingImpl;
import com.norveto.cloudp.databinding.ContactStaffRecyclerItemBindingImpl;
import com.norveto.cloudp.databinding.ContactTerminalRecyclerItemBindingImpl;
import com.norveto.cloudp.databinding.FragmentAboutBindingImpl;
import com.norveto.cloudp.databinding.FragmentBindEmailBindingImpl;
import com.norveto.cloudp.databinding.FragmentConferenceAttendeeBindingImpl;
import com.norveto.cloudp.databinding.FragmentConferenceDetailBindingImpl;
import com.norveto.cloudp.databinding.FragmentContactDetailBindingImpl;
import com.norveto.cloudp.databinding.FragmentContactsBindingImpl;
import com.norveto.cloudp.databinding.FragmentContactsSearchBindingImpl;
import com.norveto.cloudp.databinding.FragmentDepContactsBindingImpl;
import com.norveto.cloudp.databinding.FragmentHistoryBindingImpl;
import com.norveto.cloudp.databinding.FragmentHomeBindingImpl;
import com.norveto.cloudp.databinding.FragmentImageBindingImpl;
import com.norveto.cloudp.databinding.FragmentInviteContactsBindingImpl;
import com.norveto.cloudp.databinding.FragmentLoginBindingImpl;
import com.norveto.cloudp.databinding.FragmentLoginHomeBindingImpl;
import com.norveto.cloudp.databinding.FragmentMeetingControlBindingImpl;
import com.norveto.cloudp.databinding.FragmentMineBindingImpl;
import com.norveto.cloudp.databinding.FragmentOperationMineBindingImpl;
import com.norveto.cloudp.databinding.FragmentOperationVerifyResultBindingImpl;
import com.norveto.cloudp.databinding.FragmentTerminalContactsBindingImpl;
import com.norveto.cloudp.databinding.FragmentWebviewBindingImpl;
import com.norveto.cloudp.databinding.FragmentWelcomeBindingImpl;
import com.norveto.cloudp.databinding.MineItemLayoutBindingImpl;
import com.norveto.cloudp.databinding.OperationVerifyStartBindingImpl;
import com.norveto.cloudp.databinding.StaffRecyclerItemBindingImpl;
import com.norveto.cloudp.databinding.TerminalRecyclerItemBindingImpl;
import com.norveto.cloudp.databinding.ToolbarBindingImpl;
import com.norveto.cloudp.databinding.VideoInviteInfoLayoutBindingImpl;
import com.norveto.cloudp.databinding.WelcomeItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper so the data binding library can call it; every method is an override of
 * that base class, and the class keeps no per-instance state because all of its tables are static.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants are local case labels numbered 1 through 47, in the same alphabetical
   * order as the layout names. 0 is left unused because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYMAINMODEL = 1;

  /**
   * Each further constant is one more than the last. The values only need to be distinct and
   * positive, because they are compared nowhere but in the switch statement of getDataBinder.
   */
  private static final int LAYOUT_CONFERENCEATTENDEEADDITEM = 2;

  private static final int LAYOUT_CONFERENCEATTENDEEITEM = 3;

  private static final int LAYOUT_CONFERENCEDETAILINFO = 4;

  private static final int LAYOUT_CONFERENCEDETAILINFODETAILITEM = 5;

  private static final int LAYOUT_CONFERENCEDETAILINFOENTERMEETINGITEM = 6;

  private static final int LAYOUT_CONFERENCEDETAILINFOMEMBERITEM = 7;

  private static final int LAYOUT_CONTACTDEPRECYCLERITEM = 8;

  private static final int LAYOUT_CONTACTDETAILITEMLAYOUT = 9;

  private static final int LAYOUT_CONTACTINVITEDEPRECYCLERITEM = 10;

  private static final int LAYOUT_CONTACTINVITESTAFFRECYCLERITEM = 11;

  private static final int LAYOUT_CONTACTINVITETERMINALRECYCLERITEM = 12;

  /**
   * Constants 12 and 13 belong to two separate resources, contact_invite_terminal_recycler_item
   * and contact_invite_terminals_recycler_item, whose names differ by one letter; an edit to
   * either must keep its own constant, lookup entry, case and tag apart from the other.
   */
  private static final int LAYOUT_CONTACTINVITETERMINALSRECYCLERITEM = 13;

  private static final int LAYOUT_CONTACTOPERATIONSELECTION = 14;

  private static final int LAYOUT_CONTACTOPERATIONSELECTIONITEM = 15;

  private static final int LAYOUT_CONTACTRECYCLERITEMFOOTER = 16;

  private static final int LAYOUT_CONTACTSELECTIMGRECYCLERITEM = 17;

  private static final int LAYOUT_CONTACTSTAFFRECYCLERITEM = 18;

  private static final int LAYOUT_CONTACTTERMINALRECYCLERITEM = 19;

  /**
   * Values 20 to 40 cover the fragment_ layouts; their place in the numbering follows the
   * alphabetical order of the names and is otherwise not used.
   */
  private static final int LAYOUT_FRAGMENTABOUT = 20;

  private static final int LAYOUT_FRAGMENTBINDEMAIL = 21;

  private static final int LAYOUT_FRAGMENTCONFERENCEATTENDEE = 22;

  private static final int LAYOUT_FRAGMENTCONFERENCEDETAIL = 23;

  private static final int LAYOUT_FRAGMENTCONTACTDETAIL = 24;

  private static final int LAYOUT_FRAGMENTCONTACTS = 25;

  private static final int LAYOUT_FRAGMENTCONTACTSSEARCH = 26;

  private static final int LAYOUT_FRAGMENTDEPCONTACTS = 27;

  private static final int LAYOUT_FRAGMENTHISTORY = 28;

  private static final int LAYOUT_FRAGMENTHOME = 29;

  private static final int LAYOUT_FRAGMENTIMAGE = 30;

  private static final int LAYOUT_FRAGMENTINVITECONTACTS = 31;

  private static final int LAYOUT_FRAGMENTLOGIN = 32;

  private static final int LAYOUT_FRAGMENTLOGINHOME = 33;

  private static final int LAYOUT_FRAGMENTMEETINGCONTROL = 34;

  private static final int LAYOUT_FRAGMENTMINE = 35;

  private static final int LAYOUT_FRAGMENTOPERATIONMINE = 36;

  private static final int LAYOUT_FRAGMENTOPERATIONVERIFYRESULT = 37;

  private static final int LAYOUT_FRAGMENTTERMINALCONTACTS = 38;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 39;

  private static final int LAYOUT_FRAGMENTWELCOME = 40;

  private static final int LAYOUT_MINEITEMLAYOUT = 41;

  private static final int LAYOUT_OPERATIONVERIFYSTART = 42;

  private static final int LAYOUT_STAFFRECYCLERITEM = 43;

  private static final int LAYOUT_TERMINALRECYCLERITEM = 44;

  private static final int LAYOUT_TOOLBAR = 45;

  private static final int LAYOUT_VIDEOINVITEINFOLAYOUT = 46;

  /**
   * LAYOUT_WELCOMEITEM holds the highest value, 47, which also matches the initial capacity given
   * to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys; a new layout would take 48 and
   * need entries in both tables and a case in the switch.
   */
  private static final int LAYOUT_WELCOMEITEM = 47;

  /**
   * Maps an R.layout resource id to its LAYOUT_ constant, so the switch can use compact labels
   * instead of resource ids. Looking up a layout that is not listed here returns 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Runs once when the class is initialized, so the table is complete before any getDataBinder
    // call. Each layout appears exactly once, so no key is overwritten by a later put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_model, LAYOUT_ACTIVITYMAINMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conference_attendee_add_item, LAYOUT_CONFERENCEATTENDEEADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conference_attendee_item, LAYOUT_CONFERENCEATTENDEEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conference_detail_info, LAYOUT_CONFERENCEDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conference_detail_info_detail_item, LAYOUT_CONFERENCEDETAILINFODETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conference_detail_info_enter_meeting_item, LAYOUT_CONFERENCEDETAILINFOENTERMEETINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conference_detail_info_member_item, LAYOUT_CONFERENCEDETAILINFOMEMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_dep_recycler_item, LAYOUT_CONTACTDEPRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_detail_item_layout, LAYOUT_CONTACTDETAILITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_invite_dep_recycler_item, LAYOUT_CONTACTINVITEDEPRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_invite_staff_recycler_item, LAYOUT_CONTACTINVITESTAFFRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_invite_terminal_recycler_item, LAYOUT_CONTACTINVITETERMINALRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_invite_terminals_recycler_item, LAYOUT_CONTACTINVITETERMINALSRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_operation_selection, LAYOUT_CONTACTOPERATIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_operation_selection_item, LAYOUT_CONTACTOPERATIONSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_recycler_item_footer, LAYOUT_CONTACTRECYCLERITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_select_img_recycler_item, LAYOUT_CONTACTSELECTIMGRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_staff_recycler_item, LAYOUT_CONTACTSTAFFRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_terminal_recycler_item, LAYOUT_CONTACTTERMINALRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_email, LAYOUT_FRAGMENTBINDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conference_attendee, LAYOUT_FRAGMENTCONFERENCEATTENDEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conference_detail, LAYOUT_FRAGMENTCONFERENCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_detail, LAYOUT_FRAGMENTCONTACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts_search, LAYOUT_FRAGMENTCONTACTSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dep_contacts, LAYOUT_FRAGMENTDEPCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_contacts, LAYOUT_FRAGMENTINVITECONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_home, LAYOUT_FRAGMENTLOGINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_control, LAYOUT_FRAGMENTMEETINGCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operation_mine, LAYOUT_FRAGMENTOPERATIONMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operation_verify_result, LAYOUT_FRAGMENTOPERATIONVERIFYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_contacts, LAYOUT_FRAGMENTTERMINALCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_item_layout, LAYOUT_MINEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.operation_verify_start, LAYOUT_OPERATIONVERIFYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_recycler_item, LAYOUT_STAFFRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terminal_recycler_item, LAYOUT_TERMINALRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_invite_info_layout, LAYOUT_VIDEOINVITEINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_item, LAYOUT_WELCOMEITEM);
  }

  /**
   * Builds the binding for a layout with a single root view. Traced for R.layout.fragment_home:
   * the lookup yields 29, the switch reaches LAYOUT_FRAGMENTHOME, the tag must equal
   * "layout/fragment_home_0", and a FragmentHomeBindingImpl built on component and view is
   * returned. A layout id absent from INTERNAL_LAYOUT_ID_LOOKUP skips all of this and returns null
   * instead of throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translating first means that for an unknown layout the view is never touched, so even a null
    // or untagged view just leads to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero is the missing-key result of SparseIntArray.get, and every LAYOUT_ constant is at least
    // 1, so this test separates known layouts from unknown ones.
    if(localizedLayoutId > 0) {
      // The tag is read once and then compared against string literals with the literal on the
      // left. A tag of any other type therefore fails the comparison and reaches the
      // IllegalArgumentException, without a cast error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag cannot be matched to a binding class, so this
        // is a hard failure rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: match the exact tag string for that layout, construct the
      // binding, otherwise throw IllegalArgumentException naming the layout and echoing the tag
      // received. No case falls through to the next, because each one either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAINMODEL: {
          // Example of a mismatch: if layoutId is R.layout.activity_main_model but the tag is
          // "layout/toolbar_0", equals fails and the exception message ends with "Received:
          // layout/toolbar_0".
          if ("layout/activity_main_model_0".equals(tag)) {
            return new ActivityMainModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_model is invalid. Received: " + tag);
        }
        // conference_attendee_add_item and conference_attendee_item share a prefix, but equals
        // compares whole strings, so neither tag can satisfy the other's case.
        case  LAYOUT_CONFERENCEATTENDEEADDITEM: {
          if ("layout/conference_attendee_add_item_0".equals(tag)) {
            return new ConferenceAttendeeAddItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conference_attendee_add_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFERENCEATTENDEEITEM: {
          if ("layout/conference_attendee_item_0".equals(tag)) {
            return new ConferenceAttendeeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conference_attendee_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFERENCEDETAILINFO: {
          if ("layout/conference_detail_info_0".equals(tag)) {
            return new ConferenceDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conference_detail_info is invalid. Received: " + tag);
        }
        // The three conference_detail_info_* item layouts and conference_detail_info itself each
        // get their own constant and tag; a tag of "layout/conference_detail_info_0" reaching this
        // case is rejected.
        case  LAYOUT_CONFERENCEDETAILINFODETAILITEM: {
          if ("layout/conference_detail_info_detail_item_0".equals(tag)) {
            return new ConferenceDetailInfoDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conference_detail_info_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFERENCEDETAILINFOENTERMEETINGITEM: {
          if ("layout/conference_detail_info_enter_meeting_item_0".equals(tag)) {
            return new ConferenceDetailInfoEnterMeetingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conference_detail_info_enter_meeting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFERENCEDETAILINFOMEMBERITEM: {
          if ("layout/conference_detail_info_member_item_0".equals(tag)) {
            return new ConferenceDetailInfoMemberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conference_detail_info_member_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTDEPRECYCLERITEM: {
          if ("layout/contact_dep_recycler_item_0".equals(tag)) {
            return new ContactDepRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_dep_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTDETAILITEMLAYOUT: {
          if ("layout/contact_detail_item_layout_0".equals(tag)) {
            return new ContactDetailItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_detail_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTINVITEDEPRECYCLERITEM: {
          if ("layout/contact_invite_dep_recycler_item_0".equals(tag)) {
            return new ContactInviteDepRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_invite_dep_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTINVITESTAFFRECYCLERITEM: {
          if ("layout/contact_invite_staff_recycler_item_0".equals(tag)) {
            return new ContactInviteStaffRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_invite_staff_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTINVITETERMINALRECYCLERITEM: {
          if ("layout/contact_invite_terminal_recycler_item_0".equals(tag)) {
            return new ContactInviteTerminalRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_invite_terminal_recycler_item is invalid. Received: " + tag);
        }
        // The plural "terminals" must appear in both the resource name and the tag string; the
        // singular tag from case 12 would throw here.
        case  LAYOUT_CONTACTINVITETERMINALSRECYCLERITEM: {
          if ("layout/contact_invite_terminals_recycler_item_0".equals(tag)) {
            return new ContactInviteTerminalsRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_invite_terminals_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTOPERATIONSELECTION: {
          if ("layout/contact_operation_selection_0".equals(tag)) {
            return new ContactOperationSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_operation_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTOPERATIONSELECTIONITEM: {
          if ("layout/contact_operation_selection_item_0".equals(tag)) {
            return new ContactOperationSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_operation_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTRECYCLERITEMFOOTER: {
          if ("layout/contact_recycler_item_footer_0".equals(tag)) {
            return new ContactRecyclerItemFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_recycler_item_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTSELECTIMGRECYCLERITEM: {
          if ("layout/contact_select_img_recycler_item_0".equals(tag)) {
            return new ContactSelectImgRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_select_img_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTSTAFFRECYCLERITEM: {
          if ("layout/contact_staff_recycler_item_0".equals(tag)) {
            return new ContactStaffRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_staff_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTTERMINALRECYCLERITEM: {
          if ("layout/contact_terminal_recycler_item_0".equals(tag)) {
            return new ContactTerminalRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_terminal_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDEMAIL: {
          if ("layout/fragment_bind_email_0".equals(tag)) {
            return new FragmentBindEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFERENCEATTENDEE: {
          if ("layout/fragment_conference_attendee_0".equals(tag)) {
            return new FragmentConferenceAttendeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conference_attendee is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFERENCEDETAIL: {
          if ("layout/fragment_conference_detail_0".equals(tag)) {
            return new FragmentConferenceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conference_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTDETAIL: {
          if ("layout/fragment_contact_detail_0".equals(tag)) {
            return new FragmentContactDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTS: {
          if ("layout/fragment_contacts_0".equals(tag)) {
            return new FragmentContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTSSEARCH: {
          if ("layout/fragment_contacts_search_0".equals(tag)) {
            return new FragmentContactsSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPCONTACTS: {
          if ("layout/fragment_dep_contacts_0".equals(tag)) {
            return new FragmentDepContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dep_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGE: {
          if ("layout/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITECONTACTS: {
          if ("layout/fragment_invite_contacts_0".equals(tag)) {
            return new FragmentInviteContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_contacts is invalid. Received: " + tag);
        }
        // fragment_login and fragment_login_home are distinct layouts with constants 32 and 33,
        // and a login_home tag sent with the fragment_login id throws below.
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINHOME: {
          if ("layout/fragment_login_home_0".equals(tag)) {
            return new FragmentLoginHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEETINGCONTROL: {
          if ("layout/fragment_meeting_control_0".equals(tag)) {
            return new FragmentMeetingControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meeting_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPERATIONMINE: {
          if ("layout/fragment_operation_mine_0".equals(tag)) {
            return new FragmentOperationMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_operation_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPERATIONVERIFYRESULT: {
          if ("layout/fragment_operation_verify_result_0".equals(tag)) {
            return new FragmentOperationVerifyResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_operation_verify_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMINALCONTACTS: {
          if ("layout/fragment_terminal_contacts_0".equals(tag)) {
            return new FragmentTerminalContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terminal_contacts is invalid. Received: " + tag);
        }
        // The binding class is spelled FragmentWebviewBindingImpl, with a lower-case v that
        // follows the layout file name fragment_webview; the tag keeps the same spelling.
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEITEMLAYOUT: {
          if ("layout/mine_item_layout_0".equals(tag)) {
            return new MineItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OPERATIONVERIFYSTART: {
          if ("layout/operation_verify_start_0".equals(tag)) {
            return new OperationVerifyStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for operation_verify_start is invalid. Received: " + tag);
        }
        case  LAYOUT_STAFFRECYCLERITEM: {
          if ("layout/staff_recycler_item_0".equals(tag)) {
            return new StaffRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for staff_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMINALRECYCLERITEM: {
          if ("layout/terminal_recycler_item_0".equals(tag)) {
            return new TerminalRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for terminal_recycler_item is invalid. Received: " + tag);
        }
        // toolbar is the only layout in this class whose name has no underscore, so its full tag
        // is just "layout/toolbar_0".
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOINVITEINFOLAYOUT: {
          if ("layout/video_invite_info_layout_0".equals(tag)) {
            return new VideoInviteInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_invite_info_layout is invalid. Received: " + tag);
        }
        // Last case. A new layout needs a case here as well as entries in
        // INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup; without the case, getDataBinder
        // returns null for it even though getLayoutId still resolves its tag.
        case  LAYOUT_WELCOMEITEM: {
          if ("layout/welcome_item_0".equals(tag)) {
            return new WelcomeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts, and for a known constant with no matching case; with the
    // current tables every constant from 1 to 47 has a case, so only the first applies.
    return null;
  }

  /**
   * Variant for bindings that receive several root views. It returns null for a null or empty
   * array, resolves the layout the same way as the single-view method, and requires a tag only on
   * the first view. The switch has no cases, so for every layout in this class the method returns
   * null after the tag check; a known layout with an untagged first view still throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is indexed, which would otherwise throw on an empty array.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Resolves a root-view tag string to its R.layout id, giving 0 when there is no match, the same
   * not-found value that getDataBinder tests for.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early on null. HashMap would accept a null key, but no entry uses one, so the result
    // would be 0 either way; this only skips the lookup.
    if (tag == null) {
      return 0;
    }
    // sKeys is keyed by the full tag string, so the match is exact and case-sensitive:
    // "layout/toolbar_0" returns R.layout.toolbar, while "layout/toolbar" or "Layout/toolbar_0"
    // returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, because unboxing a missing value would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name, for example 13 to "model" and 34 to "viewModel". An id
   * with no entry yields null from SparseArray.get, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding one fresh instance of each of two library mappers, the
   * base adapters mapper and the indexlib mapper; the capacity of 2 matches the two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mcxtzhang.indexlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, its static block runs only on the first access to sKeys, so the name table
   * is built the first time convertBrIdToString needs it rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(65);

    static {
      // Id 0, "_all", is the data binding library's id for a change to all properties at once; ids
      // 1 to 63 each name one bindable variable or property.
      sKeys.put(0, "_all");
      // Ids do not follow the alphabetical order of the names, so a name has to be searched for
      // rather than located by position. Each id and each name occurs exactly once.
      sKeys.put(1, "deptName");
      sKeys.put(2, "showRightIcon");
      sKeys.put(3, "conferenceDetailEnterMeetingViewModel");
      sKeys.put(4, "companyName");
      sKeys.put(5, "listener");
      sKeys.put(6, "conferenceAttendeeViewModel");
      sKeys.put(7, "conferenceAttendeeItemViewModelDeleteClickListener");
      sKeys.put(8, "onlineIconId");
      sKeys.put(9, "rightText");
      sKeys.put(10, "number");
      sKeys.put(11, "contactsSelectedViewModel");
      sKeys.put(12, "rightImgRes");
      sKeys.put(13, "model");
      sKeys.put(14, "id");
      sKeys.put(15, "placeHolder");
      sKeys.put(16, "selected");
      sKeys.put(17, "attendeeAddItemModel");
      sKeys.put(18, "item");
      sKeys.put(19, "orgName");
      sKeys.put(20, "edit");
      sKeys.put(21, "acronymy");
      sKeys.put(22, "deptId");
      sKeys.put(23, "conferenceAttendeeItemViewModel");
      sKeys.put(24, "terminalItemViewModel");
      sKeys.put(25, "footerViewModel");
      sKeys.put(26, "contactsViewModel");
      sKeys.put(27, "fullPinyin");
      sKeys.put(28, "desp");
      sKeys.put(29, "onContactsListener");
      sKeys.put(30, "contactsInviteViewModel");
      sKeys.put(31, "phone");
      sKeys.put(32, "itemModel");
      sKeys.put(33, "name");
      sKeys.put(34, "viewModel");
      sKeys.put(35, "conferenceAttendeeItemViewModelClickListener");
      sKeys.put(36, "showRightImg");
      sKeys.put(37, "loadMemberListener");
      sKeys.put(38, "position");
      sKeys.put(39, "conferenceDetailMemberViewModel");
      sKeys.put(40, "showBack");
      sKeys.put(41, "thumb");
      sKeys.put(42, "depViewModel");
      sKeys.put(43, "iconRes");
      sKeys.put(44, "title");
      sKeys.put(45, "orgId");
      sKeys.put(46, "total");
      sKeys.put(47, "checkStatus");
      sKeys.put(48, "checkIconId");
      sKeys.put(49, "showRightText");
      sKeys.put(50, "conferenceDetailInfoViewModel");
      sKeys.put(51, "clickListener");
      sKeys.put(52, "operationSelectModel");
      sKeys.put(53, "email");
      sKeys.put(54, "contactsSearchViewModel");
      sKeys.put(55, "staffViewModel");
      sKeys.put(56, "terminalViewModel");
      sKeys.put(57, "photo");
      sKeys.put(58, "onTerminalListener");
      sKeys.put(59, "parentId");
      sKeys.put(60, "fragment");
      sKeys.put(61, "online");
      sKeys.put(62, "depItemViewModel");
      // 63 is the highest id, so convertBrIdToString returns null for any id above it and for any
      // negative id.
      sKeys.put(63, "conferenceViewModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder. Each key is exactly the literal tested in the
   * matching switch case, and each value is the layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to
   * the same LAYOUT_ constant. Like InnerBrLookup, it is initialized only when getLayoutId first
   * reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Round-trip example: getLayoutId("layout/activity_main_model_0") returns
      // R.layout.activity_main_model, and passing that id to getDataBinder with a view carrying
      // the same tag yields an ActivityMainModelBindingImpl.
      sKeys.put("layout/activity_main_model_0", R.layout.activity_main_model);
      sKeys.put("layout/conference_attendee_add_item_0", R.layout.conference_attendee_add_item);
      sKeys.put("layout/conference_attendee_item_0", R.layout.conference_attendee_item);
      sKeys.put("layout/conference_detail_info_0", R.layout.conference_detail_info);
      sKeys.put("layout/conference_detail_info_detail_item_0", R.layout.conference_detail_info_detail_item);
      sKeys.put("layout/conference_detail_info_enter_meeting_item_0", R.layout.conference_detail_info_enter_meeting_item);
      sKeys.put("layout/conference_detail_info_member_item_0", R.layout.conference_detail_info_member_item);
      sKeys.put("layout/contact_dep_recycler_item_0", R.layout.contact_dep_recycler_item);
      sKeys.put("layout/contact_detail_item_layout_0", R.layout.contact_detail_item_layout);
      sKeys.put("layout/contact_invite_dep_recycler_item_0", R.layout.contact_invite_dep_recycler_item);
      sKeys.put("layout/contact_invite_staff_recycler_item_0", R.layout.contact_invite_staff_recycler_item);
      sKeys.put("layout/contact_invite_terminal_recycler_item_0", R.layout.contact_invite_terminal_recycler_item);
      sKeys.put("layout/contact_invite_terminals_recycler_item_0", R.layout.contact_invite_terminals_recycler_item);
      sKeys.put("layout/contact_operation_selection_0", R.layout.contact_operation_selection);
      sKeys.put("layout/contact_operation_selection_item_0", R.layout.contact_operation_selection_item);
      sKeys.put("layout/contact_recycler_item_footer_0", R.layout.contact_recycler_item_footer);
      sKeys.put("layout/contact_select_img_recycler_item_0", R.layout.contact_select_img_recycler_item);
      sKeys.put("layout/contact_staff_recycler_item_0", R.layout.contact_staff_recycler_item);
      sKeys.put("layout/contact_terminal_recycler_item_0", R.layout.contact_terminal_recycler_item);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_bind_email_0", R.layout.fragment_bind_email);
      sKeys.put("layout/fragment_conference_attendee_0", R.layout.fragment_conference_attendee);
      sKeys.put("layout/fragment_conference_detail_0", R.layout.fragment_conference_detail);
      sKeys.put("layout/fragment_contact_detail_0", R.layout.fragment_contact_detail);
      sKeys.put("layout/fragment_contacts_0", R.layout.fragment_contacts);
      sKeys.put("layout/fragment_contacts_search_0", R.layout.fragment_contacts_search);
      sKeys.put("layout/fragment_dep_contacts_0", R.layout.fragment_dep_contacts);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_image_0", R.layout.fragment_image);
      sKeys.put("layout/fragment_invite_contacts_0", R.layout.fragment_invite_contacts);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_home_0", R.layout.fragment_login_home);
      sKeys.put("layout/fragment_meeting_control_0", R.layout.fragment_meeting_control);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_operation_mine_0", R.layout.fragment_operation_mine);
      sKeys.put("layout/fragment_operation_verify_result_0", R.layout.fragment_operation_verify_result);
      sKeys.put("layout/fragment_terminal_contacts_0", R.layout.fragment_terminal_contacts);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/mine_item_layout_0", R.layout.mine_item_layout);
      sKeys.put("layout/operation_verify_start_0", R.layout.operation_verify_start);
      sKeys.put("layout/staff_recycler_item_0", R.layout.staff_recycler_item);
      sKeys.put("layout/terminal_recycler_item_0", R.layout.terminal_recycler_item);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/video_invite_info_layout_0", R.layout.video_invite_info_layout);
      // 47 entries, one per LAYOUT_ constant, listed in the same order as
      // INTERNAL_LAYOUT_ID_LOOKUP; the order itself has no effect on hash lookups.
      sKeys.put("layout/welcome_item_0", R.layout.welcome_item);
    }
  }
}
