/*
 * Builds the "Me" tab from the profile JSON stored under "userInfo" and sends each tap to the
 * activity-scoped event bus as a string or ImgEvent. onCreate parses that JSON, fills the header
 * fields, and appends each row through addItem. addItem puts the row's model in items and its
 * event in events at the same index, so onItemClick can find a row's event by adapter position.
 * refreshInfo and onContactSync later change the kept row models and header values, and showHeader
 * redraws the header once init has found its views. The bus registration made in onCreate lasts
 * until onDestroy.
 */
package com.norveto.cloudp.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norveto.cloudp.Bean.UserInfoBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.common.data.CommonRecyclerItemModel;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.databinding.FragmentMineBinding;
import com.norveto.cloudp.databinding.MineItemLayoutBinding;
import com.norveto.cloudp.event.ContactSyncEvent;
import com.norveto.cloudp.event.ImgEvent;
import com.norveto.cloudp.util.BindingUtils;
import com.norveto.cloudp.util.SharedData;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

/**
 * Tab "Me": the user's photo, name and organisation, and rows that MainFragment opens the pages
 * for (it receives the event strings posted here).
 */
public class MineFragment extends BaseFragment {

    /**
     * Set in onCreateView before init runs, because init reads the toolbar and the list from it.
     */
    private FragmentMineBinding binding;
    private ImageView ivAvatar;
    private TextView tvName, tvOrg;

    /**
     * Parallel lists: the row at index i of items posts the event at index i of events. They stay
     * aligned because addItem is the only place that adds to either.
     */
    private final List<CommonRecyclerItemModel> items = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    /**
     * Kept so refreshInfo can change these rows' descriptions; the password and settings rows have
     * fixed text and are not kept.
     */
    private CommonRecyclerItemModel realnameItem, phoneItem, emailItem, orgItem, conferenceItem;
    /**
     * Header state; these stay null until a profile is read, and then showHeader shows the no-name
     * text and the default avatar.
     */
    private String realname, orgName, avatar;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoBean info = readUserInfo();
        // With no stored profile the phone and email rows start as "", while realname and orgName
        // stay null.
        String phone = "", email = "";
        if (info != null) {
            realname = info.getRealname();
            phone = info.getPhone();
            email = info.getEmail();
            orgName = orgNameOf(_mActivity, info);
            avatar = info.getAvatar();
        }
        // The order of these calls is the order of the rows on screen and of their events.
        realnameItem = addItem(R.drawable.icon_member_default, R.string.mine_realname, realname, MainFragment.Event_Realname);
        phoneItem = addItem(R.drawable.icon_phone, R.string.mine_phone, phone, MainFragment.Event_Bind_Phone);
        emailItem = addItem(R.drawable.icon_email, R.string.mine_email, email, MainFragment.Event_Bind_Email);
        // the organisation row opens verification, or the list of the user's organisations
        orgItem = addItem(R.drawable.icon_company, R.string.mine_organization, orgName, MainFragment.Event_My_Operation);
        conferenceItem = addItem(R.drawable.icon_mine_conference, R.string.mine_conference, "", MainFragment.Event_Myconference);
        addItem(R.drawable.icon_mine_pswd, R.string.mine_pswd, "", MainFragment.Event_Reset_Pswd);
        addItem(R.drawable.icon_mine_setting, R.string.mine_setting, "", MainFragment.Event_Setting);
        // The subscription lasts from onCreate to onDestroy, not just while the view exists.
        EventBusActivityScope.getDefault(_mActivity).register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    /** A finished sync of the address book has stored the profile of the organisation it joined. */
    @Subscribe
    public void onContactSync(ContactSyncEvent event) {
        // Only a result of 0 refreshes the page. The values are re-read from the stored profile,
        // and passing null for the conference count keeps that row as it is.
        UserInfoBean info = readUserInfo();
        if (event.getResult() == 0 && info != null) {
            refreshInfo(info.getPhone(), info.getEmail(), info.getRealname(), null, orgNameOf(_mActivity, info), info.getAvatar());
        }
    }

    /** The organisation's name for a verified user (authentication 2), else the unverified text. */
    static String orgNameOf(Context context, UserInfoBean info) {
        // Example: authentication 2 with orgName "X" gives "X"; authentication 1, or 2 with an
        // empty name, gives the mine_unauth text.
        return info.getAuthentication() == 2 && !TextUtils.isEmpty(info.getOrgName())
                ? info.getOrgName() : context.getString(R.string.mine_unauth);
    }

    /**
     * Resolves the title with getString at once, so it needs the fragment attached, as it is in
     * onCreate.
     */
    private CommonRecyclerItemModel addItem(int iconRes, int titleRes, String desp, String event) {
        CommonRecyclerItemModel item = new CommonRecyclerItemModel(iconRes, getString(titleRes), desp, true);
        items.add(item);
        events.add(event);
        return item;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated before init, which reads binding.toolbar and binding.rvMineList.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        init(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    protected void init(View view) {
        binding.toolbar.setModel(new ToolbarModel(false, getString(R.string.title_mine), null, 0, false, false, null));
        initToolbarNav(binding.toolbar.getRoot());

        ivAvatar = view.findViewById(R.id.iv_mine_avatar);
        tvName = view.findViewById(R.id.tv_mine_name);
        tvOrg = view.findViewById(R.id.tv_mine_org);
        view.findViewById(R.id.layout_mine_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing token means the user is not logged in, so the header asks for login.
                // Otherwise it posts an ImgEvent with the server base prepended to the avatar
                // path, or "" when there is no avatar.
                if (TextUtils.isEmpty(SharedData.readString(_mActivity, "token"))) {
                    EventBusActivityScope.getDefault(_mActivity).post(MainFragment.Event_Login);
                } else {
                    // 头像大图, with the menu to take or choose a new one
                    EventBusActivityScope.getDefault(_mActivity).post(new ImgEvent(
                            TextUtils.isEmpty(avatar) ? "" : "https://api.sample.example" + avatar, true));
                }
            }
        });
        // Draws what onCreate or an earlier refreshInfo stored, since both can run before the view
        // exists.
        showHeader();

        binding.rvMineList.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.rvMineList.setAdapter(new MineAdapter());
    }

    private void showHeader() {
        // Before init has found the views, the values are only kept; init calls this again to draw
        // them.
        if (tvName == null) return;
        tvName.setText(TextUtils.isEmpty(realname) ? getString(R.string.mine_no_name) : realname);
        tvOrg.setText(orgName);
        // The header image is the stored path with ".jpg" replaced by "-headImg.jpg" under the
        // server base, so "/a/b.jpg" becomes "/a/b-headImg.jpg". An empty path loads the default
        // member icon.
        BindingUtils.loadImage(ivAvatar, TextUtils.isEmpty(avatar) ? null
                : "https://api.sample.example" + avatar.replace(".jpg", "-headImg.jpg"), R.drawable.icon_member_default);
    }

    /**
     * Returns null when nothing is stored or the JSON does not parse, and every caller then keeps
     * its defaults.
     */
    private UserInfoBean readUserInfo() {
        String userInfo = SharedData.readString(_mActivity, "userInfo");
        if (TextUtils.isEmpty(userInfo)) return null;
        try {
            return new Gson().fromJson(userInfo, UserInfoBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows what MainFragment has fetched; a null argument leaves its value as it is.
     */
    public void refreshInfo(String phone, String email, String realname, String conferenceCount, String orgName, String avatar) {
        // The row models come from onCreate, so this must not run before it.
        if (phone != null) phoneItem.setDesp(phone);
        if (email != null) emailItem.setDesp(email);
        if (realname != null) {
            this.realname = realname;
            realnameItem.setDesp(realname);
        }
        if (conferenceCount != null) conferenceItem.setDesp(conferenceCount);
        if (orgName != null) {
            this.orgName = orgName;
            orgItem.setDesp(orgName);
        }
        // Unlike the other values, the avatar has no row; it is only stored for showHeader and the
        // header click.
        if (avatar != null) this.avatar = avatar;
        showHeader();
    }

    private void onItemClick(int position) {
        String event = events.get(position);
        if (MainFragment.Event_My_Operation.equals(event)) {
            UserInfoBean info = readUserInfo();
            // Any authentication other than 0 turns the organisation row's event into the
            // change-organisation event. With no stored profile, the plain event is posted.
            if (info != null && info.getAuthentication() != 0) {
                event = MainFragment.Event_Change_My_Operation;
            }
        }
        EventBusActivityScope.getDefault(_mActivity).post(event);
    }

    private class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MineItemLayoutBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.mine_item_layout, parent, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            // executePendingBindings applies the new item at once, so a recycled row does not keep
            // the previous item's values until the next frame.
            holder.binding.setItem(items.get(position));
            holder.binding.executePendingBindings();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the event matches the row's current
                    // place rather than the position at bind.
                    onItemClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final MineItemLayoutBinding binding;

            ViewHolder(MineItemLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
