/*
 * Fills a ListView with meeting participants. Each row is either a divider, when the participant's
 * show type equals DIVIDER_TYPE, or a participant row whose layout depends on infaterType: the
 * conference-control layout for CONF_CONTROL_ALL_TYPE or CONF_CONTROL_WAIT_TYPE,
 * include_participants otherwise. getView sets the name, its first letter, the role, the mute
 * icon, the waiting-room accept and deny buttons, the disconnect button and the raised-hand mark,
 * and its buttons call OnParticipantListener. Three pieces of state shape every row: isChair shows
 * the mute and disconnect controls, isConfStart (setConfStart) hides the accept and control areas
 * when false, and mHandsUpList (notifyHandsUp) drives the hand marks.
 */
package com.norveto.cloudp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norveto.cloudp.Bean.Participant;
import com.norveto.cloudp.R;
import com.norveto.cloudp.util.ValidateUtils;
import com.norveto.cloudp.view.CustomDialogManager;
import com.norveto.cloudp.view.ToastShowCentel;

import java.util.ArrayList;
import java.util.List;

public class ParticAdapter extends BaseAdapter {
    public final String TAG = getClass().getSimpleName();

    /**
     * Called directly from click handlers without a null check.
     */
    private OnParticipantListener listener;
    /**
     * True when the local user chairs the meeting. It decides whether mute and disconnect controls
     * are shown and whether a mute tap acts or only shows a toast.
     */
    private boolean isChair;
    private String selfId;
    /**
     * Shared by all rows and rewritten for each bound row and by setMute, so it only holds the
     * last computed mute state.
     */
    private boolean isMute;
    private int infaterType;
    private boolean isConfStart;//会议是否已经开启
    private Context context;
    private LayoutInflater inflater;
    private List<Participant> participants;
    /**
     * Starts non-null so getView can query it without a check; setHandsUpList copies entries into
     * it.
     */
    private List<String> mHandsUpList=new ArrayList<>();

    public static final int VIDEO_TYPE = 1;
    /**
     * Compared against Participant.getShowType() to pick the divider layout.
     */
    public static final int DIVIDER_TYPE = 1;
    /**
     * The two infaterType values that select the conference-control row layout; any other value
     * uses include_participants.
     */
    public static final int CONF_CONTROL_ALL_TYPE = 2;
    public static final int CONF_CONTROL_WAIT_TYPE = 3;

    public  void setListener(OnParticipantListener listener) {
        this.listener = listener;
    }

    public ParticAdapter(Context context, List<Participant> participants, OnParticipantListener listener, boolean isChair, String selfId, int infaterType) {
        // With a null context or list every field, including the listener, stays unset, and
        // getCount then reports 0.
        if (context == null || participants == null){
            return;
        }
        this.participants = participants;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.isChair = isChair;
        this.selfId = selfId;
        this.infaterType = infaterType;
    }

    public interface OnParticipantListener {
        void disconnectParticipant(String uuid);
        void setParticipant(String item, boolean isMute);
        void unlockParticipant(String uuid);
    }

    public void setHandsUpList(List<String> list) {
        // A null argument is ignored and the previous entries remain; otherwise the contents are
        // copied, so later edits to the caller's list have no effect.
        if (list != null){
            mHandsUpList.clear();
            mHandsUpList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return participants != null && participants.size() > 0 ? participants.size(): 0;
    }

    @Override
    public Participant getItem(int position) {
        // Returns null when the list is null or empty or when position is at or past the end.
        return participants != null && participants.size() > 0 && participants.size() > position ? participants.get(position): null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns getShowType() directly, and ListView requires view types in
        // 0..getViewTypeCount()-1, so show types must stay within 0..2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return participants.get(position).getShowType();
    }

    @Override
    public boolean isEnabled(int position) {
        // No row is selectable as a whole; only the buttons inside a row react to taps.
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // Divider rows keep this holder with every field null, so code below touches holder
            // fields only for non-divider items.
            viewHolder = new ViewHolder();
            Log.d(TAG, "getItemViewType: " + getItemViewType(position));
            if (getItemViewType(position) == DIVIDER_TYPE){
                view = inflater.inflate(R.layout.conf_contorl_partic_list_divider, null);
            } else {
                // Only the control layout has participantsRoleText, and only include_participants
                // has participantsRole and participantsHandup; the others stay null, so later code
                // reads them under the same infaterType test.
                if (infaterType == CONF_CONTROL_ALL_TYPE || infaterType == CONF_CONTROL_WAIT_TYPE){
                    view = inflater.inflate(R.layout.conf_contorl_partic_list_item, null);
                    viewHolder.participantsRoleText = view.findViewById(R.id.participants_role_text);
                }else {
                    view = inflater.inflate(R.layout.include_participants, null);
                    viewHolder.participantsRole = view.findViewById(R.id.participants_role);
                    viewHolder.participantsHandup = view.findViewById(R.id.participants_handup);
                }
                viewHolder.userImg = view.findViewById(R.id.participants_userImg);
                viewHolder.userName = view.findViewById(R.id.participants_userName);
                viewHolder.disconnectPartis = view.findViewById(R.id.disconnect_partis);
                viewHolder.audio = view.findViewById(R.id.participants_audio);
                viewHolder.participantsAccept = view.findViewById(R.id.participants_accept);
                viewHolder.participantsDeny = view.findViewById(R.id.participants_deny);
                viewHolder.acceptLay = view.findViewById(R.id.accept_lay);
                viewHolder.controlLay = view.findViewById(R.id.control_lay);
            }
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // ListView hands back a view of the same view type, so a recycled divider is never
            // reused for a participant row.
            viewHolder = (ViewHolder) view.getTag();
        }
        final Participant item = participants.get(position);
        if (item != null && item.getShowType() != DIVIDER_TYPE){
            //检验参会者名称
            String displayName = item.getDisplay_name();
            // Falls back to the local alias when ValidateUtils.isNullStr flags the display name.
            if (ValidateUtils.isNullStr(displayName)){
                displayName = item.getLocal_alias();
            }
            //本人是无媒体的主控端时，在名字后面添加(我)
            if ("chair".equals(item.getRole()) && !item.isHas_media() && context.getString(R.string.control).equals(displayName) && !TextUtils.isEmpty(selfId) && selfId.equals(item.getUuid())) {
                displayName += "(" + context.getString(R.string.me) + ")";
            }
            // Left blank if both display name and alias are empty, since substring(0,1) needs at
            // least one character.
            String firstName = TextUtils.isEmpty(displayName) ? "" : displayName.substring(0,1);
            String role = item.getRole();
            // The uuid is stored on the mute button; setMute toggles only when this tag matches
            // the item's uuid.
            viewHolder.audio.setTag(item.getUuid());
            viewHolder.userName.setText("" + ValidateUtils.trim(displayName));
            viewHolder.userImg.setText(firstName);

            // 判断用户角色(被邀请/会议主持人)
            if (infaterType == CONF_CONTROL_ALL_TYPE || infaterType == CONF_CONTROL_WAIT_TYPE){
                //会控入会者
                if ("chair".equals(role)) {
                    viewHolder.participantsRoleText.setVisibility(View.VISIBLE);
                } else if ("guest".equals(role)) {
                    viewHolder.participantsRoleText.setVisibility(View.GONE);
                } else {
                    viewHolder.participantsRoleText.setVisibility(View.GONE);
                }
            }else {
                if ("chair".equals(role)) {
                    viewHolder.participantsRole.setText(R.string.host);
                } else if ("guest".equals(role)) {
                    viewHolder.participantsRole.setText(R.string.visitor);
                } else {
                    viewHolder.participantsRole.setText("");
                }
            }

            //判断用户是否被禁言
            isMute = !"NO".equals(item.getIs_muted());
            if ("waiting_room".equals(item.getService_type())){
                //显示等位室相关信息
                viewHolder.acceptLay.setVisibility(View.VISIBLE);
                viewHolder.controlLay.setVisibility(View.GONE);
                // The position is kept in the tag and read back on click so the item is looked up
                // again; a null from getItem ignores the click.
                viewHolder.participantsAccept.setTag(position);
                viewHolder.participantsAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.participants_accept){
                            int pos = (int) v.getTag();
                            Participant item = getItem(pos);
                            if (item != null) {
                                listener.unlockParticipant(item.getUuid());
                            }
                        }
                    }
                });
                viewHolder.participantsDeny.setTag(position);
                viewHolder.participantsDeny.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.participants_deny){
                            int pos = (int) v.getTag();
                            Participant item = getItem(pos);
                            if (item != null) {
                                listener.disconnectParticipant(item.getUuid());
                            }
                        }
                    }
                });
            }else {
                //不是等位室成员
                viewHolder.acceptLay.setVisibility(View.GONE);
                viewHolder.controlLay.setVisibility(View.VISIBLE);
                // The icon pair depends on which row layout was inflated.
                if (infaterType == CONF_CONTROL_ALL_TYPE || infaterType == CONF_CONTROL_WAIT_TYPE){
                    if (isMute) {
                        viewHolder.audio.setImageResource(R.mipmap.conf_control_partis_voice_off);
                    } else {
                        viewHolder.audio.setImageResource(R.mipmap.conf_control_partis_voice_on);
                    }
                }else {
                    if (isMute) {
                        viewHolder.audio.setImageResource(R.mipmap.mute);
                    } else {
                        viewHolder.audio.setImageResource(R.mipmap.huatong);
                    }
                }
                //本人是主持人时显示静音按钮
                if (isChair) {
                    viewHolder.audio.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.audio.setVisibility(View.GONE);
                }
                viewHolder.audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.participants_audio){
                            if (isChair){
                                setMute(position, (ImageView) v);
                            }else {
                                ToastShowCentel.show(context,context.getString(R.string.cant_control_conference));
                            }
                        }

                    }
                });
            }
            // Applied after the branches above, so while the meeting has not started both areas
            // are hidden whatever the participant's state.
            if (!isConfStart){
                viewHolder.acceptLay.setVisibility(View.GONE);
                viewHolder.controlLay.setVisibility(View.GONE);
            }
            // Only the chair gets the disconnect button, and a tap first opens a confirmation
            // dialog.
            if (isChair){
                viewHolder.disconnectPartis.setVisibility(View.VISIBLE);
                viewHolder.disconnectPartis.setTag(position);
                viewHolder.disconnectPartis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        showConfirmDialog(pos);
                    }
                });
            }else {
                viewHolder.disconnectPartis.setVisibility(View.GONE);
            }
            if (infaterType != CONF_CONTROL_ALL_TYPE && infaterType != CONF_CONTROL_WAIT_TYPE){
                // Only the include_participants layout has the hand mark; INVISIBLE keeps its
                // space so names stay aligned across rows.
                if (mHandsUpList.size() > 0){
                    if (mHandsUpList.contains(item.getUuid())) {
                        viewHolder.participantsHandup.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.participantsHandup.setVisibility(View.INVISIBLE);
                    }
                }else{
                    viewHolder.participantsHandup.setVisibility(View.INVISIBLE);
                }
            }
        }
        return view;
    }

    /**
     * Toggles mute only when the button's uuid tag matches the item and is_muted is exactly "NO"
     * or "YES"; any other value does nothing. Example: "NO" sets the off icon, stores "YES" and
     * calls setParticipant(uuid, true). The model and icon change before the listener call, so the
     * row reflects the new state without a redraw.
     */
    public void setMute(int position, ImageView audio) {
        final Participant item = getItem(position);
        if (item != null){
            String uuid = item.getUuid();
            String mute = (String) audio.getTag();
            if (uuid.equals(mute) && "NO".equals(item.getIs_muted())) {
                if (infaterType == CONF_CONTROL_ALL_TYPE || infaterType == CONF_CONTROL_WAIT_TYPE){
                    audio.setImageResource(R.mipmap.conf_control_partis_voice_off);
                }else {
                    audio.setImageResource(R.mipmap.mute);
                }
                isMute = true;
                item.setIs_muted("YES");
                listener.setParticipant(uuid,true);
            } else if (uuid.equals(mute) && "YES".equals(item.getIs_muted())) {
                isMute = false;
                if (infaterType == CONF_CONTROL_ALL_TYPE || infaterType == CONF_CONTROL_WAIT_TYPE){
                    audio.setImageResource(R.mipmap.conf_control_partis_voice_on);
                }else {
                    audio.setImageResource(R.mipmap.huatong);
                }
                item.setIs_muted("NO");
                listener.setParticipant(uuid,false);
            }
        }
    }

    private void showConfirmDialog(final int pos) {
        CustomDialogManager cdm = new CustomDialogManager(context);
        // Uses the raw display name without the alias fallback used in getView.
        String msg = context.getString(R.string.dis_partis_msg,participants.get(pos).getDisplay_name());
        cdm.show(context.getString(R.string.tip), msg, null, true, true, null, null, true, new CustomDialogManager.CustomeDialogListener() {

            @Override
            public void onShow() {
            }

            @Override
            public void onClickOk() {
                // The item is fetched again on confirm in case the list changed while the dialog
                // was open; a null result sends nothing.
                Participant item = getItem(pos);
                if (item != null) {
                    listener.disconnectParticipant(item.getUuid());
                }
            }
            @Override
            public void onClickCancel() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onBackKeyDown() {
            }
        });
    }

    /**
     * Which fields are filled depends on the row type and layout chosen in getView.
     */
    private class ViewHolder {
        TextView userName;
        TextView userImg;
        TextView participantsRole;
        TextView participantsRoleText;
        TextView participantsAccept;
        TextView participantsDeny;
        ImageView disconnectPartis;
        ImageView audio;
        ViewGroup acceptLay;
        ViewGroup controlLay;
        public ImageView participantsHandup;
    }

    public void notifyHandsUp(List<String> list) {
        // setHandsUpList alone does not redraw; this pairs it with a refresh so the hand marks
        // update.
        setHandsUpList(list);
        notifyDataSetChanged();
    }

    public void setConfStart(boolean start){
        // Does not redraw; the new state shows only on the next getView.
        isConfStart = start;
    }
}
