/*
 * Holds the server base address and the request paths for registration, login, profile, complaint,
 * skill, work-time, order-count and insurance calls. All of them are public static non-final
 * strings, so any code can reassign them at runtime.
 */
package fentavan.unpdsb;

import fentavan.unpdsb.api.BaseUrl;

/**
 * Each request path declared below is relative and has no leading slash.
 */
public class Api {


    /**
     * Copied from BaseUrl.BASEURL once, when Api is initialized. Reassigning either field
     * afterwards leaves the other unchanged.
     */
    public static String baseUrl = BaseUrl.BASEURL;



    /**
     * Terminal code kept as a string. It is a separate field from Constans.loginTerminal, which
     * starts empty.
     */
    public static String loginTerminal = "1"; //1安卓









    //注册
    public static String register = "business/user/register";
    //获取验证码
    public static String getYzm = "business/user/getPhoneCode";
    //登录
    public static String login = "business/user/login";
    //登录绑定手机号
    public static String bindPhone = "business/user/bindPhone";
    //忘记密码
    public static String forget = "business/user/forgetPassword";
    //上传图片
    public static String uploadImg = "business/user/uploadImg";
    //获取个人信息
    public static String getGeneral = "business/userAuth/getGeneral";
    //更新个人信息
    public static String updateGeneral = "business/userAuth/updateGeneral";
    //修改登录密码
    public static  String modifyPassword = "business/userAuth/modifyPassword";
    //提交投诉
    public static String userComplain = "business/userAuth/userComplain";
    //更改支付密码
    public static String UpdatePayPassword = "business/userAuth/UpdatePayPassword";
    //提交技能
    public static String UserSkillAuth = "business/userAuth/UserSkillAuth";
    //获取技能列表
    public static  String getUserSkillAuth = "business/userAuth/getUserSkillAuth";
    //获取技能
    public static String getUserSkill = "business/userAuth/getUserSkill";
    //新提交技能
    public static String UserSkillAuthNew = "business/userAuth/UserSkillAuthNew";

    //设置技师的接单时间
    public static String setJishiTime = "business/userAuth/setJishiTime";
    //获取技师的接单时间
    public static String getJishiTime = "business/userAuth/getJishiTime";

    //种类数量
    public static String getCountAgentBytime = "business/needOrder/getCountAgentBytime";
    //保险信息
    public static String getBaoxian = "business/user/getBaoxian";





}
