/*
 * Distinct integer codes 0 to 11 for whiteboard lifecycle messages, plus a minimum image scale
 * factor just above 1.
 */
package com.norveto.cloudp.webview;

public class WBConstants {
    public static final int createError = 0;
    public static final int createSuccess = 1;
    public static final int WBCreated = 2;
    public static final int WBDestoried = 3;
    public static final int WBRegister = 4;
    public static final int WBUnRegister = 5;
    public static final int WBJoinSuccess = 6;
    public static final int WBJoinError = 7;
    public static final int UploadOK = 8;
    public static final int UploadError = 9;
    public static final int WBPreempted = 10;//抢占
    public static final int UsernameExpired = 11;//用户名过期

    public static final float IMG_SCALE_MIN = 1.01f;
}
