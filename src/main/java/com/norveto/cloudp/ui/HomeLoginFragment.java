/*
 * Runs a home screen fragment with a three-column grid of actions and a paged, pull-to-refresh
 * list of appointments fetched from the conference server. Grid taps and the toolbar's right text
 * post string events on the activity-scoped event bus. Appointment rows can be shared, opened
 * through a detail event, or cancelled after a confirmation dialog. requestAppointmentList drives
 * paging: type 0 resets to page 1 and replaces the adapter's rows, type 1 appends them, and the
 * page counter advances only after a full page arrives. A successful cancel removes the calendar
 * entry and reloads from page 1.
 */
package com.norveto.cloudp.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.ConferenceApointmentBean;
import com.norveto.cloudp.Bean.ConferenceSimpleInfo;
import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.AppointmentRecyclerAdapter;
import com.norveto.cloudp.adapter.HomeAdapter;
import com.norveto.cloudp.base.BaseCallFragment;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.databinding.FragmentLoginHomeBinding;
import com.norveto.cloudp.event.ConferenceDetailEvent;
import com.norveto.cloudp.util.DataRepository;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.ShareUtil;
import com.norveto.cloudp.view.CustomDialogManager;
import com.norveto.cloudp.view.ToastShowCentel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeLoginFragment extends BaseCallFragment {

	/**
	 * Values come back from homeAdapter.getItem and are mapped to event strings in
	 * homeItemClickListener.
	 */
	public enum HomeAction{
		HOME_ACTION_MEETING, HOME_ACTION_APPOINTMENT, HOME_ACTION_CONTROL,
		HOME_ACTION_VOTE, HOME_ACTION_LIVE
	}

	/**
	 * Sent as the "size" query parameter; a server page of exactly this many items is read as a
	 * sign that another page may exist.
	 */
	private static final int PAGE_COUNT = 10;
	private AppointmentRecyclerAdapter adapter;
	/**
	 * Holds only the most recently fetched page, replaced on each successful response; the rows on
	 * screen live in the adapter.
	 */
	private List<ConferenceApointmentBean> mList;
	/**
	 * Sent as "start"; starts at 1, is reset to 1 by a type 0 request and is incremented only
	 * after a full page.
	 */
	private int page = 1;
	private FragmentLoginHomeBinding binding;

	/**
	 * The fields are set directly and also stored in the arguments, so onCreate can restore them
	 * when the system recreates the fragment.
	 */
	public static HomeLoginFragment newInstance(boolean isPad, String name) {
		HomeLoginFragment fragment = new HomeLoginFragment();
		fragment.isPad = isPad;
		fragment.name = name;
		Bundle args = new Bundle();
		args.putBoolean("isPad", isPad);
		args.putString("name", name);
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The current field value is the fallback when a key is absent.
			isPad = getArguments().getBoolean("isPad", isPad);
			name = getArguments().getString("name", name);
		}
		mList = new ArrayList<>();
	}

	@Nullable @Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// binding must exist before init runs, since init reaches every view through it.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_home, container, false);
		init();
		return binding.getRoot();
	}

	private void init(){
		// The toolbar's right text posts "history", the same event as the meeting action in the
		// grid.
		binding.toolbar.setModel(new ToolbarModel(false,
				getString(R.string.title_conference),
				null, 0, false, false, new ToolbarModel.OnToolbarListener() {
			@Override
			public void onBack() {
				pop();
			}

			@Override
			public void onRightText() {
				EventBusActivityScope.getDefault(_mActivity).post("history");
			}

			@Override
			public void onRightImg() {

			}
		}));
		initToolbarNav(binding.toolbar.getRoot());

		binding.rvActionList.setLayoutManager(new GridLayoutManager(_mActivity, 3));
		homeAdapter = new HomeAdapter(_mActivity);
		homeAdapter.setOnItemClickListener(homeItemClickListener);
		binding.rvActionList.setAdapter(homeAdapter);

		binding.swiperefreshlayout.setColorSchemeResources(
				R.color.color_primary_blue);
		binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh always reloads from page 1 and replaces the list.
				requestAppointmentList(0);
			}
		});
		binding.recyclerApointment.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new AppointmentRecyclerAdapter(_mActivity);
		adapter.setItemClickListener(itemClickListener);
		binding.recyclerApointment.setAdapter(adapter);
		binding.recyclerApointment.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Loads more only once scrolling has stopped and the list cannot scroll further
				// down (direction 1 means down).
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// Reached the bottom of the list
					if (!binding.recyclerApointment.canScrollVertically(1)) {
						loadMore();
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});

		// The first page is requested each time the view is created.
		requestAppointmentList(0);
	}

	@Override public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Only the field changes, not the arguments, so a recreated fragment gets back the name given
	 * to newInstance.
	 */
	public void setUsername(String name){
		this.name = name;
	}

	/**
	 * Assigned in init; the listener below reads it at click time, so clicks depend on init having
	 * run.
	 */
	private HomeAdapter homeAdapter;
	/**
	 * Each action becomes a string event on the activity-scoped bus, and a long click does the
	 * same as a short one.
	 */
	private OnHomeItemClickListener homeItemClickListener = new OnHomeItemClickListener() {

		@Override public void onHomeItemClick(View v, int position) {
			HomeAction homeAction = homeAdapter.getItem(position);
			switch (homeAction){
				case HOME_ACTION_MEETING:
					EventBusActivityScope.getDefault(_mActivity).post("history");
					break;

				case HOME_ACTION_APPOINTMENT:
					EventBusActivityScope.getDefault(_mActivity).post("addApointment");
					break;

				case HOME_ACTION_CONTROL:
					EventBusActivityScope.getDefault(_mActivity).post("mettingControl");
					break;

				case HOME_ACTION_VOTE:
					EventBusActivityScope.getDefault(_mActivity).post("vote");
					break;

				case HOME_ACTION_LIVE:
					EventBusActivityScope.getDefault(_mActivity).post("live");
					break;

				default:
					break;

			}
		}

		@Override public void onHomeItemLongClick(View v, int position) {
			onHomeItemClick(v, position);
		}
	};


	private OnAppointmentItemClickListener itemClickListener = new OnAppointmentItemClickListener() {
		@Override
		public void onAppointmentItemShareClick(int position) {
			// Copies the row's fields into a ConferenceSimpleInfo; the id is turned into text by
			// concatenation, so 42 becomes "42".
			if(null != adapter) {
				ConferenceApointmentBean conferenceInfo = adapter.getItem(position);
				ConferenceSimpleInfo conferenceSimpleInfo = new ConferenceSimpleInfo();
				conferenceSimpleInfo.id = "" + conferenceInfo.getId();
				conferenceSimpleInfo.endTime = conferenceInfo.getEndTime();
				conferenceSimpleInfo.guestPassword = conferenceInfo.getGuestPassword();
				conferenceSimpleInfo.inviter = conferenceInfo.getRealName();
				conferenceSimpleInfo.startTime = conferenceInfo.getStartTime();
				conferenceSimpleInfo.title = conferenceInfo.getTitle();
				conferenceSimpleInfo.vmrNum = conferenceInfo.getVmrNum();
				conferenceSimpleInfo.webUrl = conferenceInfo.getWebUrl();
				ShareUtil.getInstance().showConferenceDefaultSharingDialog(_mActivity, conferenceSimpleInfo);
			}
		}

		@Override
		public void onAppointmentItemDetailClick(int position) {
			// The detail event carries the row's id, and subscribers on the activity-scoped bus
			// handle the navigation.
			ConferenceDetailEvent conferenceDetailEvent = new ConferenceDetailEvent(adapter.getItem(position).getId(),0);
			EventBusActivityScope.getDefault(_mActivity).post(conferenceDetailEvent);
		}

		@Override
		public void onAppointmentItemCancelClick(final int position) {
			final ConferenceApointmentBean mConferenceInfo = adapter.getItem(position);
			// Start times are in seconds and are scaled by 1000L to compare with the clock in
			// milliseconds, for example 1,700,000,000 s becomes 1,700,000,000,000 ms. A meeting
			// whose start time has been reached cannot be cancelled and only gets a tip toast.
			if (Calendar.getInstance().getTimeInMillis() >= mConferenceInfo.getStartTime() * 1000L) {
				ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.conference_detail_menu_item_tip));
			} else {
				// The dialog shows the date, two spaces, then the start and end times, such as
				// "09:00 - 10:30", in the device locale and time zone.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
				SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
				String sMyDateFormat = dateFormat.format(new Date(mConferenceInfo.getStartTime() * 1000L));
				String sMyTimeFormat = dateFormat2.format(new Date(mConferenceInfo.getStartTime() * 1000L))
						+ " - " + dateFormat2.format(new Date(mConferenceInfo.getEndTime() * 1000L));
				CustomDialogManager customDialogManager = new CustomDialogManager(_mActivity);
				customDialogManager.show(_mActivity.getString(R.string.menu_cancel_meeting_title),
						_mActivity.getString(R.string.cancel_conference_template, mConferenceInfo.getTitle(), sMyDateFormat + "  " + sMyTimeFormat),
						true, true, _mActivity.getString(R.string.conference_detail_cancel_conference_confirm_no2),
						_mActivity.getString(R.string.conference_detail_cancel_conference_confirm_yes), true,
						new CustomDialogManager.CustomeDialogListener() {

							@Override
							public void onShow() {
							}

							@Override
							public void onCancel() {
							}

							@Override
							public void onBackKeyDown() {

							}

							@Override
							public void onClickCancel() {

							}

							@Override
							public void onClickOk() {
								// Only the confirm button sends the cancel request; every other
								// dialog outcome leaves the meeting alone.
								requestCancelConference(String.valueOf(mConferenceInfo.getId()));
							}
						});
			}
		}

	};

	public interface OnAppointmentItemClickListener{
		void onAppointmentItemShareClick(int position);
		void onAppointmentItemDetailClick(int position);
		void onAppointmentItemCancelClick(int position);
	}

	public interface OnHomeItemClickListener{
		void onHomeItemClick(View v, int position);
		void onHomeItemLongClick(View v, int position);
	}

	/**
	 * A request is skipped once the adapter reports NO_MORE; otherwise the status shows loading
	 * and the next page is appended.
	 */
	public void loadMore() {
		if (adapter.getLoadStatus().equals(AppointmentRecyclerAdapter.LoadStatus.NO_MORE)) {
			return;
		}
		adapter.setLoadStatus(AppointmentRecyclerAdapter.LoadStatus.LOADING_MORE);
		requestAppointmentList(1);
	}

	public void requestAppointmentList(final int type) {
		if (type == 0) {
			page = 1;
		}
		// GET with start set to the current page and size set to PAGE_COUNT.
		String url = "https://api.conference-service.example/conferenceServer/v1/mobile/meeting/list";
		OkHttpUtils.get(url).params("start", String.valueOf(page)).params("size", String.valueOf(PAGE_COUNT)).execute(
				new StringCallback() {
					@Override
					public void onResponse(boolean isFromCache, String response, Request request,
										   @Nullable Response response2) {
						try {
							JSONObject responseData = new JSONObject(response);
							String code = responseData.optString("code");
							JSONObject object = responseData.optJSONObject("data");
							int totalSize = responseData.optInt("totalSize");
							// Only code "0" counts as success; any other code is turned into a
							// toast through ErrorcodeUtils.
							if ("0".equals(code)) {
								if(null != object) {
									Gson gson = new Gson();
									// The rows come from data.resultList; when data is missing,
									// mList keeps the previous page and that page is used again
									// below.
									mList = gson.fromJson(object.optJSONArray("resultList").toString(),
											new TypeToken<ArrayList<ConferenceApointmentBean>>() {
											}.getType());
									// page moves forward before filtering, so a full server page
									// still advances even if filtering drops rows; for example 10
									// returned, 3 with status 0, gives page + 1 and 7 rows shown.
									if (mList.size() == PAGE_COUNT) {
										page++;
									}
								}
								// Worked out before filtering for the same reason, so dropped rows
								// never end paging early.
								final boolean fullPage = mList.size() == PAGE_COUNT;
								// Drop appointments whose status is 0
								List<ConferenceApointmentBean> deleteList = new ArrayList<>();
								for (ConferenceApointmentBean item : mList){
									if (item.getStatus() == 0){
										deleteList.add(item);
									}
								}
								mList.removeAll(deleteList);

								// Adapter and views are only touched in this Runnable, on the UI
								// thread.
								_mActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// An empty first page after filtering empties the list; more
										// pages are offered only when the server's page was full.
										if (mList == null || mList.size() == 0) {
											// A refresh clears the adapter, while a load-more
											// keeps the rows already shown.
											if (type == 0) adapter.refreshData(new ArrayList<ConferenceApointmentBean>());
											adapter.setLoadStatus(fullPage ? AppointmentRecyclerAdapter.LoadStatus.CLICK_LOAD_MORE : AppointmentRecyclerAdapter.LoadStatus.NO_MORE);
											adapter.notifyDataSetChanged();
										} else {
											// type 1 appends to the rows already shown, and type 0
											// replaces them.
											if (type == 1) {
												adapter.addAll(mList);
											} else {
												adapter.refreshData(mList);
											}
											// Whether more pages are offered depends on the
											// server's page size, not on how many rows survived
											// filtering.
											if (!fullPage) {
												adapter.setLoadStatus(AppointmentRecyclerAdapter.LoadStatus.NO_MORE);
											} else {
												adapter.setLoadStatus(AppointmentRecyclerAdapter.LoadStatus.CLICK_LOAD_MORE);
											}
											adapter.notifyDataSetChanged();
											// The empty-state text follows the adapter's total row
											// count, not just this page.
											if (adapter.getItemCount() > 0) {
												binding.tvNoAppointment.setVisibility(View.GONE);
											} else {
												binding.tvNoAppointment.setVisibility(View.VISIBLE);
											}

										}
									}
								});
							} else {
								ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// In finally, so the refresh spinner stops after success, a server
							// error code or a parse failure.
							if (type == 0) {
								binding.swiperefreshlayout.setRefreshing(false);
							}
						}
					}

					@Override
					public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
						// A failed load-more goes back to CLICK_LOAD_MORE so it can be retried
						// with the same page number, and a failed refresh just stops the spinner.
						if (type == 1) {
							adapter.setLoadStatus(AppointmentRecyclerAdapter.LoadStatus.CLICK_LOAD_MORE);
						} else {
							binding.swiperefreshlayout.setRefreshing(false);
						}
					}
				});
	}

	/**
	 * Shows a progress dialog, then sends the cancel through DataRepository. Code "0" deletes the
	 * calendar entry for this id, reloads page 1 and toasts success; any other code or a parse
	 * failure toasts a failure. The dialog is stopped in finally or in onError.
	 */
	private void requestCancelConference(final String mConferenceId) {
		MyUtil.getInstance().startProgressDialog(_mActivity, "");
		new DataRepository().requestCancelConference(mConferenceId, new StringCallback() {
			@Override
			public void onResponse(boolean isFromCache, String response, Request request, @Nullable Response response2) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String errorCode = jsonObject.optString("code");
					if("0".equals(errorCode)) {
						MyUtil.getInstance().deleteConferenceInfoFromCalendar(_mActivity, mConferenceId);
						requestAppointmentList(0);
						ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.cancel_conference_success_toast));
					} else {
						ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
				} finally {
					MyUtil.getInstance().stopProgressDialog(_mActivity);
				}
			}

			@Override
			public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
				// Network failures end here: the stack trace is printed when an exception is
				// given, a failure toast is shown and the progress dialog is closed.
				super.onError(isFromCache, call, response, e);
				if(null != e) e.printStackTrace();
				ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
				MyUtil.getInstance().stopProgressDialog(_mActivity);
			}
		});
	}
}
