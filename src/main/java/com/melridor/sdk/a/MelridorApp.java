/*
 * Shared constants for the SDK. The channel, game id, app id, app sign and CID are plain static
 * Strings that can be reassigned at runtime, unlike the final version, URLs and codes. Every
 * endpoint is a path appended to URL. Each endpoint has an int code that callers pass to OkGo's
 * tag(), so requests can be grouped and cancelled by that value: 1xx for registration, 2xx for
 * login and account changes, 3xx for game, role and order calls, and 401 for the direct SDK login.
 * The remaining strings are keys for stored user data and registration type codes.
 */
package com.melridor.sdk.a;

/**
 * @ClassName:MelridorApp
 * @Description:SDK的常量集合类
 */
public class MelridorApp {
    //渠道号
    public static String CHDCHANNEL="";
    //游戏ID
    public static String CHDGID ="100";
    //游戏发布渠道APPID
    public static String CHDAPPID = "";
    //游戏发布渠道APPID的加密标识
    public static String APPSIGN = "";
    /**
     * Like the fields above it, CID is not final, so any code can change it. initCHDConfig
     * overwrites CHDGID, CHDAPPID and APPSIGN, but not CHDCHANNEL or CID.
     */
    public static String CID = "95";
    //当前SDK版本
    public static final String VERSION = "1.0.0.0";
    //总接口
    public static final String URL = "https://g.gamehost.example/";
    //登录接口
    public static final String URL_LOGIN = URL+"User/login";
    //注册接口
    public static final String URL_REGISTER = URL+"user/register";
    //快速注册
    public static final String URL_FAST_LOGIN = URL+"User/fastmobile";
    //手机号注册发送验证码
    public static final String URL_SEND_CODE_REGISTER = URL+"user/sendCode";
    //手机验证码注册
    public static final String URL_PHONE_CODE_REGISTER = URL+"user/CheckCode";
    //登录状态校验

    public static final String URL_LOGIN_USER_STATUS = URL+"User/checkStatus";
    //忘记密码--发送验证码
    public static final String URL_FIND_PWD_CODE = URL+"user/repass";
    //忘记密码--验证码提交
    public static final String URL_FIND_PWD_SUBMIT = URL+"user/yzcode";
    //修改密码--修改密码
    public static final String URL_CHENGE_PWD = URL+"Userinfo/repass";
    //绑定手机号--绑定手机号发送验证码
    public static final String URL_BOUND_PHONE_SEND_CODE = URL+"Userinfo/sendCode";
    //绑定手机号
    public static final String URL_BOUND_PHONE = URL +"/Userinfo/bindtel";
    //解绑手机号--解绑手机号发送验证码
    public static final String URL_UNBOUND_PHONE_SEND_CODE = URL+"Userinfo/unbindCode";
    //解绑手机号
    public static final String URL_UNBOUND_PHONE = URL +"/Userinfo/unbind";
    //官方账号转换
    public static final String URL_USER_STATUS = URL +"/Userinfo/OfficialAccount";
    //游戏信息Call请求
    public static final String URL_GAME_INFO = URL+"/Game/Info";
    //创建游戏角色信息
    public static final String URL_GAME_CREATE = URL+"/Game/Role";
    //游戏订单号生成
    public static final String URL_GAME_PAY = URL+"/Order/Create";
    //游戏订单支付状态检测
    public static final String URL_GAME_CHECK = URL+"/config/check/";
    //游戏端直接登录接口
    public static final String URL_SDK_LOGIN = URL+"/OtherUser/GetLoginInfo";
    //登录接口
    public static final int CODE_LOGIN = 201;
    //注册接口
    public static final int CODE_REGISTER = 101;
    //快速注册
    public static final int CODE_FAST_LOGIN = 102;
    //手机号注册发送验证码
    public static final int CODE_SEND_CODE_REGISTER = 103;
    //手机验证码注册
    public static final int CODE_PHONE_CODE_REGISTER = 104;
    //登录状态校验
    public static final int CODE_LOGIN_USER_STATUS = 202;
    //忘记密码--发送验证码
    public static final int CODE_FIND_PWD_CODE = 203;
    //忘记密码--验证码提交
    public static final int CODE_FIND_PWD_SUBMIT = 204;
    //修改密码--修改密码
    public static final int CODE_CHENGE_PWD = 205;
    //绑定手机号--绑定手机号发送验证码
    public static final int CODE_BOUND_PHONE_SEND_CODE = 206;
    //绑定手机号
    public static final int CODE_BOUND_PHONE = 207;
    //解绑手机号--解绑手机号发送验证码
    public static final int CODE_UNBOUND_PHONE_SEND_CODE = 208;
    //解绑手机号
    public static final int CODE_UNBOUND_PHONE = 209;
    //官方账号转换
    public static final int CODE_USER_STATUS =210;
    //游戏信息Call请求
    public static final int CODE_GAME_INFO = 301;
    //创建游戏角色信息
    public static final int CODE_GAME_CREATE = 302;
    //游戏订单号生成
    public static final int CODE_GAME_PAY = 303;
    //游戏订单支付状态检测
    public static final int CODE_GAME_CHECK = 304;
    //游戏直接登录接口
    public static final int CODE_SDK_LOGIN = 401;
    //用户信息
    public static final String USERINFO = "chudongkey";
    //绑定信息
    public static final String USERISTEL = "istel ";
    //用户名
    public static final String USERNAME = "username ";
    //账号状态
    public static final String USERSTATUS = "isaccount ";
    //充值
    public static final String USERPAY = "userpay ";
    //账户登录注册
    public static final String REGISTERTYPE1 = "1";
    //微信登录注册
    public static final String REGISTERTYPE2 = "2";
    //手机号快速登录
    public static final String REGISTERTYPE3 = "3";
    //SDK中转登录接口
    public static final String REGISTERTYPE10 = "10";

}
