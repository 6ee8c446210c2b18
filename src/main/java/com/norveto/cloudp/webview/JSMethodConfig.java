/*
 * String names passed as the first argument of WebViewManager.evalECSFunction, as WhiteBoard does
 * with the white-board group, plus a few argument values. Nothing checks a value against the page,
 * so it must match exactly, including case and spelling. Renaming a constant changes only Java
 * code, but changing its value changes what the page receives.
 */
package com.norveto.cloudp.webview;

public class JSMethodConfig {
    public static final String METHOD_HIDEIMAGE = "hideImage";
    public static final String METHOD_SHOWIMAGE = "showImage";
    public static final String METHOD_SHOWWHITEBOARD = "showWhiteboard";
    public static final String METHOD_SHOWSELF = "showSelf";
    public static final String METHOD_LOADSELFVIDEO = "loadSelfVideo";
    public static final String METHOD_LOADVIDEO = "loadVideo";
    public static final String METHOD_MUTEVIDEO = "muteVideo";
    public static final String METHOD_MUTEREMOTE = "muteRemote";
    public static final String METHOD_SETCAMINDEX = "setCamIndex";
    public static final String METHOD_SWITCHSCREENBYEVENT = "switchScreenByEvent";
    /**
     * WhiteBoard.createWhiteBoard sends this with the element id and a JSON string.
     */
    public static final String METHOD_CREATEWHITEBOARD = "createWhiteBoard";

    /**
     * These two are argument values rather than method names, and sit beside METHOD_SCREENCHANGE.
     */
    public static final String SCREEN_ORIENTATION_VERTICAL = "vertical";
    public static final String SCREEN_ORIENTATION_HORIZONTAL = "horizontal";

    public static final String METHOD_SCREENCHANGE = "screenChange";

    public final static String METHOD_HIDEMUTELAY = "hideMuteLay";
    public final static String METHOD_SHOWMUTELAY = "showMuteLay";
    public final static String METHOD_SETVERSION = "setVersion";
    public final static String METHOD_SETENEDITABLE = "setEnEditable";

    public final static String METHOD_ISFULLSCREEN = "isFullScreen";
    /**
     * These two are argument values rather than method names, and sit beside METHOD_ISFULLSCREEN.
     */
    public final static String IS_FULL_SCREEN_SHOW = "show";
    public final static String IS_FULL_SCREEN_HIDE = "hide";

    public static final String METHOD_ZOOMIMG = "zoom";
    public static final String METHOD_DRAGIMG = "dragTo";
    public static final String METHOD_LOADIMG = "loadImg";
    public static final String METHOD_GETIMGSCALE = "getScale";
    public static final String METHOD_GETIMGHEIGHT = "getWhiteboardHeight";
    public static final String METHOD_GETIMGWIDTH = "getWhiteboardWidth";
    public static final String METHOD_GETIMGSHARING = "isImageSharing";
    public static final String METHOD_GETSMALLVIEWCLICK = "getSmallViewClick";

    public static final String METHOD_GOTO_PAGE = "gotoPage";

    public static final String METHOD_LOAD_SHAREVIDEO = "loadShareVideo";
    public static final String METHOD_SHOW_SHAREVIDEO = "showShareVideo";
    public static final String METHOD_HIDE_SHAREVIDEO = "hideShareVideo";

    /**
     * 白板方法
     */
    public static final String WHITE_BOARD_GET_LOGIN_INFO = "getLoginInfo";
    /**
     * WhiteBoard.registWhiteBorad sends this with conference, username, password and "prd". When
     * no username is stored, it sends WHITE_BOARD_GET_LOGIN_INFO instead.
     */
    public static final String WHITE_BOARD_REGISTER = "registerWhiteBoard";
    /**
     * Sent by WhiteBoard.setEnv with the same "prd" value used for registering.
     */
    public static final String WHITE_BOARD_ENV = "setEnv";
    public static final String WHITE_BOARD_JOIN = "joinWhiteBoard";
    /**
     * The page matches this value as written. WhiteBoard sends it when wbOwner does not contain
     * username, and sends WHITE_BOARD_TERMINATE when it does.
     */
    public static final String WHITE_BOARD_QUIT = "quitWhitBoard";
    public static final String WHITE_BOARD_TERMINATE = "terminate";
    /**
     * Sent only when the board is not joined; while joined, unregistWB quits instead.
     */
    public static final String WHITE_BOARD_UNREGISTER = "unRegister";
    /**
     * WhiteBoard.sendImgStream sends this with a file name as its only argument.
     */
    public static final String WHITE_BOARD_UPLOAD_IMAGE = "uploadImage";
    /**
     * Sent with one string holding a JS array literal of quoted data URLs.
     */
    public static final String WHITE_BOARD_UPLOAD_FILES = "uploadFiles";
    /**
     * The only name here that WhiteBoard sends with a Boolean argument.
     */
    public static final String WHITE_BOARD_EDITABLE = "setEditable";
    public static final String WHITE_BOARD_SET_INQUIRE_STATE = "setInquireState";

    public final static String PEXIP_CHANGE_CALL_TYPE = "changeCallType";
    public final static String PEXIP_START_WEBSOCKET = "startWebSocket";
    public final static String PEXIP_CONNECT = "connect";
    public final static String PEXIP_MAKE_CALL = "makeCall";
    public final static String PEXIP_PRESENT = "present";
    public final static String PEXIP_STOP_PRESENTATION = "stopPresentation";
    public final static String PEXIP_GET_PRESENTATION = "getPresentation";
    public final static String PEXIP_DIALOUT = "dialOut";
    public final static String PEXIP_CHANGE_LAYOUT = "changeLayout";
    public final static String PEXIP_DEVICE = "device";
    public final static String PEXIP_GET_MEDIA_STATISTICS = "getMediaStatistics";
    public final static String PEXIP_SEND_CHAT_MESSAGE = "sendChatMessage";
    public final static String PEXIP_UNLOCK_PARTICIPANT = "unlockParticipant";
    public final static String PEXIP_REQUEST_POLLING_LOCK = "requestPollingLock";
    public final static String PEXIP_RELEASE_POLLING_LOCK = "releasePollingLock";
    public final static String PEXIP_OVERRIDE_LAYOUT = "overrideLayout";
    public final static String PEXIP_DISCONNECT = "disconnect";
    public final static String PEXIP_DISCONNECT_PARTICIPANT = "disconnectParticipant";
    public final static String PEXIP_HANDUP = "handUp";
    public final static String PEXIP_HANDDOWN = "handDown";
    public final static String PEXIP_MUTE_AUDIO = "muteAudio";
    /**
     * Holds the same value as METHOD_MUTEVIDEO, so both constants name one page function.
     */
    public final static String PEXIP_MUTE_VIDEO = "muteVideo";
    public final static String PEXIP_SET_PARTICIPANT_MUTE = "setParticipantMute";
    public final static String PEXIP_SET_MUTE_ALL_GUESTS = "setMuteAllGuests";
    public final static String PEXIP_CLOSE_SOCKET = "closeSocket";
    public final static String PEXIP_DISCONNECT_ALL = "disconnectAll";
    public final static String PEXIP_SET_CONFERENCE_LOCK = "setConferenceLock";
    public final static String PEXIP_SET_POLLING = "setPolling";
    public final static String PEXIP_START_CONFERENCE = "startConference";
    public final static String PEXIP_RECOVER_PRESENTATION = "recoverPresentation";
}
