/*
 * Shares text in three ways: the invitation for a meeting, or the title, description and link that
 * the vote page supplies. The meeting path waits for a link from MyUtil, builds the invitation
 * text in its callback, and then opens the same share dialog. The dialog lists every share target.
 * A click copies the text, opens an SMS or email chooser, or sends the text straight to one chat
 * app, after checking that the app is installed. linkText builds the link text by joining its
 * non-empty parts with newlines.
 */
package com.norveto.cloudp.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.norveto.cloudp.Bean.ConferenceSimpleInfo;
import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.ShareDialogAdapter;
import com.norveto.cloudp.view.ShareDialog;
import com.norveto.cloudp.view.ToastShowCentel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares a meeting invitation or a page link: a dialog of share targets, then the clipboard, an
 * SMS, an email, or the WeChat, WeCom or DingTalk app through Android's send intent.
 */
public class ShareUtil {

    /**
     * These package names both check whether the chat app is installed and aim the send intent at
     * it.
     */
    private static final String PACKAGE_WECHAT = "com.tencent.mm";
    private static final String PACKAGE_WXWORK = "com.tencent.wework";
    private static final String PACKAGE_DINGTALK = "com.alibaba.android.rimet";

    /**
     * Created on first use and kept for the life of the process.
     */
    private static ShareUtil instance;

    public static synchronized ShareUtil getInstance() {
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    /**
     * The invitation holds the meeting's title, time, inviter, link, web address, number and guest
     * password.
     */
    public void showConferenceDefaultSharingDialog(final Activity activity, final ConferenceSimpleInfo info) {
        MyUtil.getInstance().getConferenceShortShareUrl(activity, info.id, new LinkUtil.ShortLinkInterface() {
            @Override
            public void onSuccess(String shortLink) {
                // The time reads "yyyy-MM-dd,HH:mm-HH:mm", for example a date, then
                // ",09:00-10:00". Only the start's date is written, so an end past midnight shows
                // no date of its own.
                String time = TimeUtils.DateToString(info.startTime, "yyyy-MM-dd") + ","
                        + TimeUtils.DateToString(info.startTime, "HH:mm") + "-"
                        + TimeUtils.DateToString(info.endTime, "HH:mm");
                // A null or empty guest password is replaced by the "no password" text.
                String password = TextUtils.isEmpty(info.guestPassword)
                        ? activity.getString(R.string.conference_detail_info_message_guest_no_pwd) : info.guestPassword;
                // The template's arguments are positional: title, time, inviter, short link, web
                // address, and then number and password three times. Any change to the template
                // must keep this order.
                String text = activity.getString(R.string.share_template_email, info.title, time, info.inviter,
                        shortLink, info.webUrl, info.vmrNum, password, info.vmrNum, password, info.vmrNum, password);
                showSharingDialog(activity, info.title, text);
            }

            @Override
            public void onFailed(Exception e) {
                ToastShowCentel.show(activity, activity.getString(R.string.get_short_link_failed));
            }
        });
    }

    /**
     * json is what the vote page gives for sharing: an object (or its JSON text) with "title",
     * "desp" and "url".
     */
    public void showVoteDefaultSharingDialog(Activity activity, String json) {
        try {
            // The input may be object text, or a JSON string whose content is object text. In the
            // second case the string is parsed a second time. Anything that is not an object
            // throws JSONException, and then no dialog is shown.
            Object value = new JSONTokener(json).nextValue();
            JSONObject object = value instanceof JSONObject ? (JSONObject) value : new JSONObject(value.toString());
            // optString gives "" for a missing key, and linkText skips empty parts.
            String title = object.optString("title");
            showSharingDialog(activity, title, linkText(title, object.optString("desp"), object.optString("url")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void shareWithLink(Activity activity, SHARE_MEDIA media, String title, String desc, String url) {
        // WeChat is the only target the app names.
        shareToApp(activity, PACKAGE_WECHAT, R.string.share_type_wechat, linkText(title, desc, url));
    }

    private void showSharingDialog(final Activity activity, final String title, final String text) {
        final List<ShareDialog.ShareDialogEntity> entities = new ArrayList<>();
        // The entries follow the enum's declaration order, so a list position maps back to its
        // share type.
        for (ShareDialog.ShareItemType type : ShareDialog.ShareItemType.values()) {
            entities.add(new ShareDialog.ShareDialogEntity(type));
        }
        ShareDialog dialog = new ShareDialog(activity, entities);
        dialog.setOnItemClickListener(new ShareDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (entities.get(position).itemType) {
                    case SHARE_TYPE_CLIPBOARD:
                        MyUtil.saveToClipBoard(text);
                        ToastShowCentel.show(activity, activity.getString(R.string.copy_to_clipbaord_success));
                        break;
                    case SHARE_TYPE_SMS:
                        // "smsto:" with no number lets the user choose the recipient. The text
                        // goes in the "sms_body" extra that messaging apps read.
                        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                        sms.putExtra("sms_body", text);
                        activity.startActivity(Intent.createChooser(sms, activity.getString(R.string.share_type_sms)));
                        break;
                    case SHARE_TYPE_EMAIL:
                        // The "mailto:" scheme keeps the chooser to apps that handle email.
                        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                        email.putExtra(Intent.EXTRA_SUBJECT, title);
                        email.putExtra(Intent.EXTRA_TEXT, text);
                        activity.startActivity(Intent.createChooser(email, activity.getString(R.string.share_type_email)));
                        break;
                    case SHARE_TYPE_PERSON_WEIXIN:
                        shareToApp(activity, PACKAGE_WECHAT, R.string.share_type_wechat, text);
                        break;
                    case SHARE_TYPE_COMPANY_WEIXIN:
                        shareToApp(activity, PACKAGE_WXWORK, R.string.share_type_wxwork, text);
                        break;
                    case SHARE_TYPE_DINGDING:
                        shareToApp(activity, PACKAGE_DINGTALK, R.string.share_type_dingtalk, text);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
                // A long press acts the same as a tap.
                onItemClick(v, position);
            }
        });
        dialog.show();
    }

    private void shareToApp(Activity activity, String packageName, int appNameRes, String text) {
        // Checking first avoids starting an intent aimed at a missing package, which would throw
        // ActivityNotFoundException.
        if (!MyUtil.appInstallState(activity, packageName)) {
            ToastShowCentel.show(activity, activity.getString(R.string.ut_share_app_not_installed, activity.getString(appNameRes)));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Setting the package skips the system chooser and sends the text straight to that app.
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(intent);
    }

    /**
     * Empty or null parts are skipped, and the rest are joined with single newlines. For example,
     * "A", "" and "B" give "A\nB", and three empty parts give "".
     */
    private String linkText(String title, String desc, String url) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, desc, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
