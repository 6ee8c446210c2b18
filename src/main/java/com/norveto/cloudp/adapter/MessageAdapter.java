/*
 * Feeds a list view from a caller-owned list of MessageBean: count, items and ids come straight
 * from that list, and each row shows origin and time on one line, the text on another. The list is
 * held by reference, so a caller adding messages must call notifyDataSetChanged for rows to
 * appear.
 */
package com.norveto.cloudp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norveto.cloudp.Bean.MessageBean;
import com.norveto.cloudp.R;

import java.util.List;

/**
 * Chat messages of the call, shown over the video: sender and time above the text.
 */
public class MessageAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<MessageBean> messages;

    public MessageAdapter(Context context, List<MessageBean> messages) {
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MessageBean getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id points at a different message once items are
        // inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows already hold the layout, so only a null convertView is inflated;
        // attachToRoot is false because the list adds the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.vw_message_item, parent, false);
        }
        // Origin and time are joined with two spaces: origin "Guest" and time "10:05" show as
        // "Guest  10:05".
        MessageBean message = messages.get(position);
        ((TextView) convertView.findViewById(R.id.vw_message_origin)).setText(message.getOrigin() + "  " + message.getTime());
        ((TextView) convertView.findViewById(R.id.vw_message_payload)).setText(message.getPayload());
        return convertView;
    }
}
