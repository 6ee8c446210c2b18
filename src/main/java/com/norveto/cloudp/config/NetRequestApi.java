/*
 * Holds the server's HTTPS endpoint addresses as string constants, each joining the scheme, host
 * and /cloudpServer/ path with a v1 route. Constants containing %s are templates that a caller
 * fills with String.format before use; the others are complete addresses.
 */
package com.norveto.cloudp.config;

public class NetRequestApi {

    //用户登录模块
    private final static String Http_Prefix = "https://";
    private final static String Server = "/cloudpServer/";
    /**
     * Every constant here is built only from literals and final Strings, which makes it a
     * compile-time constant. Java inlines such constants into the classes that use them, so those
     * classes must be recompiled after any change here.
     */
    public static final String DOMAIN_URL = Http_Prefix + "api.conference.example";
    /**
     * Repeats the host literal instead of building on DOMAIN_URL. A host change therefore has to
     * be made here, in DOMAIN_URL, and in CONFERENC_NAME_URL, which spells the full prefix out
     * again.
     */
    public static final String BASE_URL = Http_Prefix + "api.conference.example" + Server;

    //登录
    public final static String LOGIN_URL = BASE_URL + "v1/mobile/user/login";
    //退出登录
    public final static String LOGOUT_URL = BASE_URL + "v1/mobile/user/signOut";
    //用户信息
    public final static String USER_INFO_URL = BASE_URL + "v1/mobile/users/info";
    //发送短信验证码
    public static final String LOGIN_SEND_SMS_URL = BASE_URL + "v1/mobile/user/sendMsg";
    //登录短信验证
    public static final String LOGIN_SMS_CHECK_URL = BASE_URL + "v1/mobile/user/checkCode";
    //忘记密码
    public final static String FORGET_PSWD_URL = BASE_URL + "v1/mobile/user/forgetPasswork";

    //我的模块
    //绑定邮箱
    public static final String BIND_EMAIL_URL = BASE_URL + "v1/mobile/users/email";
    //绑定手机号
    public static final String BIND_PHONE_URL = BASE_URL + "v1/mobile/users/phoneBind";
    //修改密码
    public static final String CHANGE_PSWD_URL = BASE_URL + "v1/mobile/users/passwork";
    //发送邮箱验证码
    public static final String SEND_EMAIL_URL = BASE_URL + "v1/mobile/users/sendEmail";
    //发送手机验证码
    public static final String PSWD_SEND_SMS_URL = BASE_URL + "v1/mobile/users/sms";
    //意见反馈提交
    public static final String FEEDBACK_SUBMIT_URL = BASE_URL + "v1/mobile/users/feeback";
    //上传日志
    public static final String UPLOAD_LOG_URL = BASE_URL + "v1/mobile/common/upload";
    //运营组织管理
    public static final String OPERATION_EMAIL_CHECK_POSTFIX_URL = BASE_URL + "v1/mobile/users/checkOrgEmail";
    public static final String OPERATION_EMAIL_VERIFY_URL = BASE_URL + "v1/mobile/users/orgEmail";
    public static final String OPERATION_AUTH_URL = BASE_URL + "v1/mobile/users/authonOrg";
    /**
     * Template with one %s. For example, String.format(OPERATION_CHANGE_AUTH_URL, "42") gives
     * .../v1/mobile/users/changeAuthonOrg/42, whereas an unformatted use would send a literal %s.
     */
    public static final String OPERATION_CHANGE_AUTH_URL = BASE_URL + "v1/mobile/users/changeAuthonOrg/%s";
    //我的会议
    public static final String MY_CONFERENCE_URL = BASE_URL + "v1/mobile/users/type/vmr";


    //会议模块
    //入会模块
    public final static String CONFERENC_NAME_URL = "https://api.conference.example" + "/cloudpServer/v1/MeetingRoomNum"; //会议室名字
    public final static String MEETING_LINK_URL = BASE_URL + "v1/mobile/meeting/room";//会议室Uri
    //安排会议预约模块
    public final static String MEETING_INVITE_URL = BASE_URL + "v1/mobile/meeting/invite";//查询预约会议室带的终端
    //联系人列表
    public final static String CONTACT_DEPARTMENT_URL = BASE_URL + "v1/mobile/users/%s/department";//根据父类部门id获取直系子部门
    public final static String CONTACT_USER_URL = BASE_URL + "v1/mobile/users/%s/departmentUser";//根据部门id获取部门用户
    public final static String CONTACT_TERMINAL_URL = BASE_URL + "v1/mobile/meetingAccount/%s/accountUser";//根据id获取终端账号用户

    //预约会议模块
    public final static String APPOINTMENT_DAY_URL = BASE_URL + "v1/mobile/meeting/type/days";
    public final static String APPOINTMENT_HOUR_URL = BASE_URL + "v1/mobile/meeting/time";//根据日期获取当前时间之后的有日程的时间的小时表示
    /**
     * This is the same reservation route that CONFERENCE_DETAIL_INFO_URL extends with /%s/.
     */
    public final static String ADD_APPOINTMENT_URL = BASE_URL + "v1/mobile/meeting/reservation";

    //会议详情
    public final static String CONFERENCE_DETAIL_INFO_URL = BASE_URL + "v1/mobile/meeting/reservation/%s/";
    //入会回调
    public final static String INCONFERENCE_CALLBACK_URL = BASE_URL + "v1/mobile/meeting/enter/%s/";


    //公共会议列表
    public final static String APPOINTMENT_URL = BASE_URL + "v1/mobile/meeting/list";
}
