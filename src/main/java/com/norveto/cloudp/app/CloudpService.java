/*
 * Runs as a started, unbound service that writes the current network to SharedData under NET_TYPE
 * and NET_NAME when created, then watches connectivity and locale broadcasts until destroyed. On
 * each connectivity broadcast it compares the stored values with the live mobile and Wi-Fi state
 * and posts "net_change" on EventBus when the connection differs. It then overwrites the stored
 * values with the new state. NET_TYPE holds "net_type_4g", "net_type_wifi" or ""; NET_NAME holds
 * "NET_MOBILE", the Wi-Fi extra info or "". A locale change posts "language_change".
 */
package com.norveto.cloudp.app;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.norveto.cloudp.util.SharedData;

import org.greenrobot.eventbus.EventBus;

public class CloudpService extends Service {
    public final String TAG = getClass().getSimpleName();
    private boolean isHeadsetIn=false;
    private MyBroadcastReceiver myBroadcastReceiver;

    /**
     * Only starts the service; if it is already running, Android does not create it again, so
     * onCreate and the receiver registration happen once per instance.
     */
    public static void startActionSyncContact(Context context) {
        Intent intent = new Intent(context, CloudpService.class);
        context.startService(intent);
    }

    public CloudpService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "CloudpService onCreate()");
        // The network is stored before registering, because CONNECTIVITY_ACTION is sticky and can
        // be delivered as soon as the receiver is registered; that first delivery then compares
        // against the current state.
        saveNetType();
        registerBroadcast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "CloudpService onDestroy()");
        try{
            // Any failure from unregistering, such as a receiver that was never registered, is
            // ignored so destruction goes on.
            unregisterReceiver(myBroadcastReceiver);
        }catch (Exception ex){}
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    private void registerBroadcast() {
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(android.content.Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(myBroadcastReceiver, filter);
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    Log.d(TAG, "ConnectivityManager.CONNECTIVITY_ACTION:");
                    try {
                        // The previous values are read before anything is written, since the
                        // checks below compare the old state with the new one.
                        String net_type = SharedData.readString(getApplicationContext(), "NET_TYPE");
                        String net_name = SharedData.readString(getApplicationContext(), "NET_NAME");

                        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo mWifiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        Log.d(TAG, "ConnectivityManager.CONNECTIVITY_ACTION: mMobileNetworkInfo = " + mMobileNetworkInfo + ",mWifiNetworkInfo=" + mWifiNetworkInfo);
                        // Both network infos must be present and disconnected to take this branch;
                        // stored values are cleared, and no event is posted when going offline.
                        if ((mMobileNetworkInfo != null) && (mWifiNetworkInfo != null) &&
                                (mMobileNetworkInfo.isConnected() == false) && (mWifiNetworkInfo.isConnected() == false)) {
                            Log.d(TAG, "mobile and wifi isnotConnect");
                            SharedData.addString(getApplicationContext(), "NET_TYPE", "");
                            SharedData.addString(getApplicationContext(), "NET_NAME", "");
                        } else {
                            // A type and name were stored earlier, so an event is posted only if
                            // the live connection differs from them.
                            if(!TextUtils.isEmpty(net_type)&&!TextUtils.isEmpty(net_name)){
                                // Stored mobile while mobile is still connected counts as the same
                                // network, and nothing is posted.
                                if(!("net_type_4g".equals(net_type)&&mMobileNetworkInfo != null&&mMobileNetworkInfo.isConnected())){
                                    // Stored Wi-Fi while Wi-Fi is connected: the network changed
                                    // only if the live extra info differs from the stored name,
                                    // for example after moving between two access points.
                                    if("net_type_wifi".equals(net_type)&& mWifiNetworkInfo.isConnected()){
                                        if(!net_name.equals(mWifiNetworkInfo.getExtraInfo())){
                                            EventBus.getDefault().post("net_change");
                                        }
                                    }else{
                                        // The stored type no longer matches what is connected, for
                                        // example stored Wi-Fi but only mobile is up, so any live
                                        // connection counts as a change.
                                        if((mMobileNetworkInfo != null && mMobileNetworkInfo.isConnected()) || mWifiNetworkInfo.isConnected()){
                                            EventBus.getDefault().post("net_change");
                                        }
                                    }
                                }
                            }else{
                                // No earlier network was stored, so any live connection is
                                // reported as a change.
                                if((mMobileNetworkInfo != null && mMobileNetworkInfo.isConnected()) || mWifiNetworkInfo.isConnected()){
                                    EventBus.getDefault().post("net_change");
                                }
                            }
                            // Mobile is checked first, so when both are connected the stored type
                            // becomes net_type_4g.
                            if(mMobileNetworkInfo != null && mMobileNetworkInfo.isConnected()) {
                                SharedData.addString(getApplicationContext(), "NET_TYPE", "net_type_4g");
                                SharedData.addString(getApplicationContext(), "NET_NAME", "NET_MOBILE");
                            }else if(mWifiNetworkInfo != null && mWifiNetworkInfo.isConnected()) {
                                SharedData.addString(getApplicationContext(), "NET_TYPE", "net_type_wifi");
                                SharedData.addString(getApplicationContext(), "NET_NAME", mWifiNetworkInfo.getExtraInfo());
                            }else{
                                SharedData.addString(getApplicationContext(), "NET_TYPE", "");
                                SharedData.addString(getApplicationContext(), "NET_NAME", "");
                            }
                        }
                    } catch (Exception ex) {
                        // An exception ends handling of that broadcast, and any SharedData writes
                        // done before it stay in place.
                        ex.printStackTrace();
                    }
                    break;
                case android.content.Intent.ACTION_LOCALE_CHANGED:
                    EventBus.getDefault().post("language_change");
                    break;
            }
        }
    }

    /**
     * When mobile and Wi-Fi are both connected, the Wi-Fi write comes second and overwrites the
     * mobile values. If neither is connected, the stored values are left unchanged.
     */
    private void saveNetType() {
        ConnectivityManager mConnectivityManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo mWifiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(mMobileNetworkInfo!=null && mMobileNetworkInfo.isConnected()){
            SharedData.addString(getApplicationContext(), "NET_TYPE", "net_type_4g");
            SharedData.addString(getApplicationContext(), "NET_NAME", "NET_MOBILE");
        }
        if(mWifiNetworkInfo!=null && mWifiNetworkInfo.isConnected()){
            SharedData.addString(getApplicationContext(), "NET_TYPE", "net_type_wifi");
            SharedData.addString(getApplicationContext(), "NET_NAME", mWifiNetworkInfo.getExtraInfo());
            Log.d(TAG, "mWifiNetworkInfo.getExtraInfo():" + mWifiNetworkInfo.getExtraInfo());
        }
    }

    /**
     * Only state false has any effect: it turns off the speaker, routes audio to the earpiece and
     * switches to in-call mode. Passing true leaves audio settings unchanged.
     */
    private void setSpeakerphoneOn(boolean state, Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (!state) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

}
