package com.norveto.cloudp.util;

import android.media.AudioManager;

/**
 * Routes call audio to the speaker, the earpiece, a wired headset or a Bluetooth headset.
 */
public class AudioSourceUtil {

    public static void connectSpeaker(AudioManager audioManager) {
        // Each route sets the communication mode first, then clears the routes it replaces.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // SCO is released first so that the speaker, not the Bluetooth headset, takes the audio.
        stopBluetooth(audioManager);
        audioManager.setSpeakerphoneOn(true);
    }

    public static void connectEarpiece(AudioManager audioManager) {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        stopBluetooth(audioManager);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * A wired headset takes the call audio once the speaker and Bluetooth are off.
     */
    public static void connectHeadphones(AudioManager audioManager) {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        stopBluetooth(audioManager);
        audioManager.setSpeakerphoneOn(false);
    }

    public static void connectBluetooth(AudioManager audioManager) {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
        // startBluetoothSco connects asynchronously; setBluetoothScoOn follows at once, without
        // waiting for the connection.
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }

    private static void stopBluetooth(AudioManager audioManager) {
        // SCO is only touched when it is on, so choosing a route twice does no harm.
        if (audioManager.isBluetoothScoOn()) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
    }
}
