/*
 * Listens for wired headset plug, Bluetooth headset connection and Bluetooth adapter state
 * broadcasts, and turns them into string events on the default EventBus. registerBroadcast must
 * run first: it creates the receiver and seeds isBluetoothConnect from the current A2DP/SCO audio
 * routing. That seed lets switching the adapter off post a disconnect even if no connection
 * broadcast arrived after registering. unregisterBroadcast takes the context the receiver was
 * registered with.
 */
package com.norveto.cloudp.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

public class CloudpBroadcast {
    public final String TAG = getClass().getSimpleName();
    /**
     * True while a Bluetooth audio device is believed connected; it is the only thing that decides
     * whether an adapter STATE_OFF posts a disconnect.
     */
    private boolean isBluetoothConnect = false;
    private MyBroadcastReceiver myBroadcastReceiver;
    private Context context;

    public CloudpBroadcast() {
    }

    public void registerBroadcast(Context context) {
        this.context = context;
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A2DP covers media audio and SCO covers call audio; either one counts as an existing
        // Bluetooth connection.
        if (mAudioManager.isBluetoothA2dpOn() || mAudioManager.isBluetoothScoOn()) {
            isBluetoothConnect = true;
        }
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(myBroadcastReceiver, filter);
    }

    public void unregisterBroadcast(Context context) {
        try{
            // unregisterReceiver throws IllegalArgumentException when this receiver is not
            // registered, for example on a second call, so the error is logged and ignored.
            context.unregisterReceiver(myBroadcastReceiver);
        }catch (Exception e){
            Log.d(TAG, "e:" + e);
        }
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "intent: " + intent.getAction());
            switch (intent.getAction()) {
                case Intent.ACTION_HEADSET_PLUG:
                    // The "state" extra is 0 for unplugged and 1 for plugged; broadcasts without
                    // it, or with any other value, post nothing.
                    if (intent.hasExtra("state")) {
                        if (intent.getIntExtra("state", 0) == 0) {
                            Log.d(TAG, "MyBroadcastReceiver 没有耳机");
                            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                            // When audio is still routed to Bluetooth, pulling the wired headset
                            // leaves an external output in use, so external_disconnect is not
                            // posted.
                            if(mAudioManager.isBluetoothA2dpOn() || mAudioManager.isBluetoothScoOn()) {
                                // 不处理
                            } else {
                                EventBus.getDefault().post("external_disconnect");
                            }
                        } else if(intent.getIntExtra("state", 0) == 1) {
                            Log.d(TAG, "MyBroadcastReceiver 耳机插入");
                            EventBus.getDefault().post("external_connect");
                        }
                    }
                    break;
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    // A missing extra gives -1, which falls to default; intermediate states such
                    // as connecting or disconnecting are also ignored.
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    switch (state) {
                        case BluetoothProfile.STATE_CONNECTED:
                            Log.d(TAG, "ACTION_CONNECTION_STATE_CHANGED: STATE_CONNECTED");
                            isBluetoothConnect = true;
                            EventBus.getDefault().post("bluetooth_connect");
                            break;
                        case BluetoothProfile.STATE_DISCONNECTED:
                            Log.d(TAG, "ACTION_CONNECTION_STATE_CHANGED: STATE_DISCONNECTED");
                            isBluetoothConnect = false;
                            EventBus.getDefault().post("bluetooth_disconnect");
                            break;
                        default:
                            break;
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    // If STATE_DISCONNECTED has already cleared the flag, turning the adapter off
                    // posts nothing, so a single disconnect posts bluetooth_disconnect only once.
                    if (BluetoothAdapter.STATE_OFF == blueState && isBluetoothConnect) {
                        isBluetoothConnect = false;
                        EventBus.getDefault().post("bluetooth_disconnect");
                    }
                    break;
            }
        }
    }

}
