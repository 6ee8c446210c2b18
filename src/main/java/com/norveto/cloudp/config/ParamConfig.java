/*
 * Collects shared keys and codes: permission request codes, network-state keys, storage and intent
 * keys, conference role and mute strings, and activity result codes. PARAM_UNKOWN is just "%s", so
 * String.format(PARAM_UNKOWN, x) returns String.valueOf(x), which is "null" for a null argument.
 * Most members are final, and Java inlines them into the classes that use them. USER_NAME,
 * OUT_NET, QUERY_OUT_NET, IS_HD_MODE, IS_MUTE_VIDEO and IS_MUTE_AUDIO are plain static fields, so
 * any class can reassign them at run time, and every later reader sees the change.
 */
package com.norveto.cloudp.config;

/**
 * 常量配置参数类：整合所有常量，如Intent传参的key-value等
 * ******请针对host模块与sdk模块封装私有内部类ConfigConstants来补充常量(private constants of host/sdk)******
 */
@SuppressWarnings("all")//忽略unused过多的问题
public class ParamConfig {

    //==============================全局性常量===============================================
    /**
     * data binding页面上空数据的占位字符，使用场景：tvText.setText(String.format(PARAM_UNKOWN, jsonObject.getString("numOfPeopleS")))
     */
    public static final String PARAM_UNKOWN = "%s";

    /*==========================PERMISSION===========================*/
    //权限requestCode
    public static final int PERMISSION_REQUEST_CAMERA = 100;
    /**
     * Together with the camera code above, these are the distinct values 100 to 104. A permission
     * result callback compares them to tell requests apart, so any new code needs a number that is
     * not already used.
     */
    public static final int PERMISSION_REQUEST_AUDIO_RECORD = 101;
    public static final int PERMISSION_REQUEST_EXTERNAL_STRORAGE = 102;
    public static final int PERMISSION_REQUEST_READ_PHONE_STATE = 103;
    public static final int PERMISSION_REQUEST_WRITE_CALENDAR = 104;


    /**
     * 网络状态-数值类型定义
     */
    public static final String NET_TYPE = "NET_TYPE";//网络类型
    public static final String NET_TYPE_4G = "net_type_4g";//4g网络
    public static final String NET_TYPE_WIFI = "net_type_wifi";//WIFI类型网络
    public static final String NET_NAME = "NET_NAME";//网络ssid or 运营商名字
    public static final String NET_MOBILE = "NET_MOBILE";//是否使用移动网络

    /**
     * 用户名字
     */
    public static String USER_NAME = "userName";
    public static final String ACCOUNT = "account";//user account在登录/退出登录的简单存储
    public static final String DEFAULT_USER_NAME = "default";//默认名字

    /**
     * 首页是否是外网，测试环境，是启动第三方登录界面，非测试环境是正常登录页面
     */
    public static boolean OUT_NET = true;
    /**
     * true实时请求数据，false继续在缓存中拿数据
     */
    public static boolean QUERY_OUT_NET = true;

    /*==========================PEXIP===========================*/
    public static final String PASSWORD = "password";
    public static final String USERNAME = "username";
    public static final String TOKEN = "token";
    public static final String KEY_CONFIG_DATA = "KEY_CONFIG_DATA";
    public static final String KEY_PEXIP_CERTIFICATE = "KEY_PEXIP_CERTIFICATE";//证书内容

    public static final String IS_FIRST_START = "is_first_start";
    public static final String UPDATE_FROM_OLD_VESION = "update_from_old_version";
    public static String IS_HD_MODE = "isHDMode";
    public static final String SOCKET_URL = "wss://%s/cloudpServer/websocket/connect?info=%s_%s_%s";

    /*==========================INTENT_PARAM===========================*/
    public static final String USER_INFO = "userInfo";

    /**
     * 主画面布局标示
     */
    public static final String MAIN_MODEL = "main_model";
    public static final String MAIN_MODEL_FIX = "main_model_fix";
    public static final String MAIN_MODEL_AUTO = "main_model_auto";

    /**
     * 音视频设置
     */
    public static String IS_MUTE_VIDEO = "isMuteVideo";
    public static String IS_MUTE_AUDIO = "isMuteAudio";
    public static final String VIDEO_OFF = "video_open";//视频关闭
    public static final String MIC_OFF = "mic_open";//麦克风关闭

    /**
     * 主画面参数传递
     */
    public static final String INTENT_PARAM_MAIN_MODEL_CHECKEDLIST = "intent_param_main_model_checkedlist";//list
    public static final String INTENT_PARAM_MAIN_MODEL_MAINLIST = "intent_param_main_model_mainlist";//list
    public static final String INTENT_PARAM_MAIN_MODEL_LAYOUT = "intent_param_main_model_layout";//layout
    public static final String INTENT_PARAM_MAIN_MODEL_JSON = "intent_param_main_model_json";//json

    /**
     * 主动邀请
     */
    public static final String INTENT_PARAM_ADD_MEMEBER_ROLE = "intent_param_add_memeber_role";
    public static final String INTENT_PARAM_ADD_MEMEBER_DOMAIN = "intent_param_add_memeber_domain";
    public static final String INTENT_PARAM_ADD_MEMEBER_URI = "intent_param_add_memeber_uri";

    /**
     * 获取与会者列表
     */
    public static final String INTENT_PARAM_PARTI_LIST = "intent_param_parti_list";

    /**
     * 会议参数
     */
    public static final String BANDWIDTH = "bandwidth";
    /**
     * These are exact upper-case strings, and String.equals is case-sensitive, so "host" would not
     * match ROLE_CHAIR.
     */
    public static final String ROLE_CHAIR = "HOST";
    public static final String ROLE_VISITOR = "GUEST";
    public static final String PARTICIPANT_IS_MUTE = "YES";
    public static final String PARTICIPANT_IS_NOT_MUTE = "NO";


    /**
     * 其他参数
     */
    public static final int RESULT_CODE_LIST = 1100;
    /**
     * Kept distinct from 1100, so a caller comparing result codes can tell the two cases apart.
     */
    public static final int RESULT_CODE_ADD_MEMEBER = 1101;

    /**
     * 新手引导
     */
    public static final String NEWBIE_GUIDE_410 = "newbie_410";


}
