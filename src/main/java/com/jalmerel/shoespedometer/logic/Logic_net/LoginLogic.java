/*
 * Sends account requests to the server (phone login and registration, SMS code send and check,
 * password reset, phone and WeChat binding, WeChat login, profile and home background updates,
 * avatar list, picture upload) and turns third-party login data into the local UserInfoEntity.
 * Each sending method fills a fresh HashMap and merges CustomConfig's public params into it. It
 * then POSTs the map to the host plus a path constant through the OkHttpClientUtil singleton,
 * passing the app session id and the caller's CommOkhttpCallBack. Most senders first store their
 * request code in the shared static ResultCode.REQUESTCODE. Two helpers write and read the stored
 * user through UserInfoEntityManager.
 */
package com.jalmerel.shoespedometer.logic.Logic_net;

import android.content.Context;
import android.os.Handler;

import cn.sharesdk.framework.PlatformDb;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.log.DebugLog;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultCode;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.utils.Lg;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LoginLogic {
    /**
     * Paths are relative; every sending method prefixes them with CustomConfig.INSTANCE.getHost().
     * REQUEST_HOMEBAC and REQUEST_USERINFO hold the same path, so the profile update and the home
     * background update reach one endpoint and differ only in the fields they send.
     */
    public static final String REQUEST_BIND_PHONE = "/user/bindPhone.htm";
    public static final String REQUEST_CHECK_WEIXIN = "/user/checkWeixin.htm";
    public static final String REQUEST_WECHAT_LOGIN = "/user/weixinLoginV2.json";
    public static final String REQUEST_WECHAT_BIND = "/user/bindWeixin.htm";
    public static final String USER_PHONELOGINV2 = "/user/phoneLoginV2.json";
    public static final String REQUEST_CHECK_CODE = "/user/checkVerificationCode.htm";
    public static final String REQUEST_GET_CODE = "/user/getVerificationCode.htm";
    public static final String REQUEST_REGISTER = "/user/phoneRegister.htm";
    public static final String REQUEST_CHANGE_PWD = "/user/resetLoginPassword.htm";
    public static final String REQUEST_UPLOAD_PICTURE = "/pic/uploadPic.json";
    public static final String REQUEST_HOMEBAC = "/user/updateUserInfo.htm";
    public static final String REQUEST_USERINFO = "/user/updateUserInfo.htm";
    public static final String REQUEST_AVATER_LIST = "/user/imageList.htm";

    /**
     * 要求手机号码手机号码必须是验证过的
     *
     * @param userId   绑定成功的用户id
     * @param phone    手机号码
     * @param pwd      新密码
     * @param callback 回调
     * @param reqCode  请求code
     */
    public static void bindingPhone(String userId, String phone, String pwd, BaseCallBack callback, int reqCode) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("phone", phone);
        params.put("password", pwd);
    }

    /**
     * Sends only phone and password to REQUEST_BIND_PHONE; unlike bindingPhone, no userId is put
     * in the body, so beyond these two the request carries just the public params and the session
     * id.
     */
    public static void bindingPhone2(String phone, String pwd, CommOkhttpCallBack<Object> callback, int reqCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        // ResultCode.REQUESTCODE is one static field shared by every request; it is set before
        // doNetWork, which keeps it with the request so the callback gets this code.
        ResultCode.REQUESTCODE = reqCode;//请求对回调
        // Public params are merged after phone and password, so any key that addPublicParams adds
        // under the same name replaces them, because HashMap.put overwrites.
        CustomConfig.INSTANCE.addPublicParams(params);
        // Every request here is a POST, even lookups such as checkPhone2; the session id is read
        // from CustomConfig at call time, not held by this class.
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + REQUEST_BIND_PHONE, OkHttpClientUtil.POST,
                params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    /**
     * 微信登录
     *
     * @param wxOpenId 第三方登录id
     * @param callback 回调
     * @param reqCode  请求code
     */
    public static void thirdLoginB(Handler handler, String wxUnionId, String wxOpenId, BaseCallBack callback, int reqCode) {
        Map<String, String> params = new HashMap<>();
        params.put("wxOpenId", wxOpenId);
        params.put("wxUnionId", wxUnionId);
    }

    /**
     * Exchanges the WeChat union id and open id for a login at REQUEST_WECHAT_LOGIN.
     */
    public static void thirdLoginB2(String wxUnionId, String wxOpenId, CommOkhttpCallBack<Object> callback, int reqCode) {
        HashMap<String, String> params = new HashMap<>();
        // Here the public params go in first, so wxOpenId and wxUnionId, put afterwards, win over
        // any same-named key that addPublicParams added.
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("wxOpenId", wxOpenId);
        params.put("wxUnionId", wxUnionId);
        ResultCode.REQUESTCODE = reqCode;//请求对回调
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + REQUEST_WECHAT_LOGIN, OkHttpClientUtil.POST, params,
                CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    /**
     * 查询手机号码是否已经注册
     *
     * @param phone    手机号码
     * @param callback 回调
     * @param reqCode  请求code
     */
    public static void checkPhone(String phone, BaseCallBack<String> callback, int reqCode) {
        String url = "user/checkPhone/" + phone + ".htm";
    }

    /**
     * The phone goes into the path, not the body: phone "12345" gives
     * "/user/checkPhone/12345.htm". Nothing encodes it, so characters such as "/" in phone change
     * the path. The body carries only the public params.
     */
    public static void checkPhone2(String phone, CommOkhttpCallBack<Object> callback, int reqCode) {
        HashMap<String, String> params = new HashMap<>();
        String method = "/user/checkPhone/" + phone + ".htm";
        ResultCode.REQUESTCODE = reqCode;//请求对回调
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + method, OkHttpClientUtil.POST,
                params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    /**
     * 微信unionId是否已经注册
     *
     * @param unionId  微信unionId
     * @param callback 回调
     * @param reqCode  对请求code
     */
    public static void checkWeChat(String unionId, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> params = new HashMap<>();
        params.put("unionId", unionId);
    }

    /**
     * Sets no request code, so ResultCode.REQUESTCODE keeps whatever the previous request stored,
     * and a callback reading it sees that older value.
     */
    public static void checkWeChat2(String unionId, CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", unionId);
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + REQUEST_CHECK_WEIXIN, OkHttpClientUtil.POST,
                params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }


    /**
     * 绑定微信
     *
     * @param unionId    微信unionId
     * @param wxImageUrl 微信头像
     * @param wxNickName 微信昵称
     * @param callback   回调
     * @param reqCode    请求code
     */
    public static void bindingWeChat(String unionId, String wxImageUrl, String wxNickName, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> params = new HashMap<>();
        params.put("unionId", unionId);
        params.put("wxImageUrl", wxImageUrl);
        params.put("wxNickName", wxNickName);
    }

    /**
     * Posts the union id, avatar URL and nickname to REQUEST_WECHAT_BIND; like checkWeChat2, it
     * leaves ResultCode.REQUESTCODE as the last caller set it.
     */
    public static void bindingWeChat2(String unionId, String openId, String imgUrl, String wxNickName, CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", unionId);
        params.put("wxImageUrl", imgUrl);
        params.put("wxNickName", wxNickName);
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + REQUEST_WECHAT_BIND,
                OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    /**
     * 更新用户信息
     */
    public static void updateUserInfo2(UserInfoEntity bean, CommOkhttpCallBack<Object> callback, int reqCode) {
        // Copies eleven profile fields from bean, so bean must not be null. A getter that returns
        // null puts a null value, which HashMap accepts; how that is sent is up to doNetWork.
        HashMap<String, String> params = new HashMap<>();
        params.put("sex", bean.getSex());
        params.put("birthYear", bean.getBirthYear());
        params.put("height", bean.getHeight());
        params.put("weight", bean.getWeight());
        params.put("imageUrl", bean.getImageUrl());
        params.put("nickName", bean.getNickName());
        params.put("talk", bean.getTalk());
        params.put("wxNickName", bean.getWxNickName());
        params.put("wxImageUrl", bean.getWxImageUrl());
        params.put("stepLength", bean.getStepLength());
        params.put("phone", bean.getPhone());
        ResultCode.REQUESTCODE = reqCode;//请求对回调
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + REQUEST_USERINFO,
                OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    /**
     * 更新主页背景
     */
    public static void updateUserInfo3(String bitmapName, CommOkhttpCallBack<Object> callback, int reqCode) {
        // Sends only homeBgName to the same path as updateUserInfo2, so none of the other profile
        // fields travel with this request.
        HashMap<String, String> params = new HashMap<>();
        params.put("homeBgName", bitmapName);
        DebugLog.e("homeBgName==============>" + bitmapName + "背景");
        ResultCode.REQUESTCODE = reqCode;//请求对回调
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + REQUEST_HOMEBAC,
                OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    /**
     * 获取图片列表
     */
    public static void getImageList(BaseCallBack callback, int reqCode) {
        Map<String, String> params = new HashMap<>();
    }

    public static void getImageList2(String sessionId, CommOkhttpCallBack<Object> callBack, int reqCode) {
        // The sessionId argument goes into the body under "sessionId", apart from the app session
        // id that doNetWork receives as its own argument.
        HashMap<String, String> params = new HashMap<>();
        ResultCode.REQUESTCODE = reqCode;//请求对回调
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("sessionId", sessionId);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + REQUEST_AVATER_LIST,
                OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }

    /**
     * deleteAll runs before insertOrReplace, so the user just written is not removed by the clear;
     * swapping the two calls would lose it. Exceptions from either call reach the caller.
     */
    public static void saveUserInfo(Context context, UserInfoEntity user) throws Exception {
        UserInfoEntityManager.deleteAll();
        UserInfoEntityManager.insertOrReplace(user);
    }

    /**
     * Returns null both when findById finds nothing and when it throws (the error is only logged
     * through Lg.e), so callers must check for null.
     */
    public static UserInfoEntity getEntityForDB(Context context, String user_id) {
        UserInfoEntity info = null;
        try {
            info = UserInfoEntityManager.findById(user_id);
        } catch (Exception e) {
            Lg.e("", e);
        }
        return info;
    }

    public static UserInfoEntity SSO_TO_UserInfo(Context context, PlatformDb db, int userType) {
        // Passes null as oldUser, so this overload always yields a new UserInfoEntity.
        return SSO_TO_UserInfo(context, db, userType, null);
    }

    /**
     * 将第三方登录信息转换成UserInfoEntity对象
     */

    public static UserInfoEntity SSO_TO_UserInfo(Context context, PlatformDb db, int userType, UserInfoEntity oldUser) {
        // When oldUser is given, it is changed in place and returned, so the caller's object and
        // the result are one object; fields not set below keep their old values.
        UserInfoEntity newUserInfo;
        if (oldUser == null) {
            newUserInfo = new UserInfoEntity();
        } else {
            newUserInfo = oldUser;
        }
        // token
        newUserInfo.setToken(db.getToken());
        // 账号id
        newUserInfo.setUsername(db.getUserId());
        // userType is stored as text, for example 2 becomes "2". The gender mapping below gives
        // "0" for null or "m" (after trim) and "1" for any other value, such as "f" or "".
        newUserInfo.setUserType(String.valueOf(userType));
        // 性别
        newUserInfo.setSex(db.getUserGender() == null ? "0" : db.getUserGender().trim().equals("m") ? "0"
                : "1");
        // 头像
        newUserInfo.setImageUrl(db.getUserIcon());
        // 昵称
        newUserInfo.setNickName(db.getUserName());
        // 微信头像
        newUserInfo.setWxImageUrl(db.getUserIcon());
        // 微信昵称
        newUserInfo.setWxNickName(db.getUserName());
        // The platform token and user id become token and username. The same icon fills both
        // imageUrl and wxImageUrl, and the same user name fills both nickName and wxNickName.
        return newUserInfo;
    }

    /**
     * 完善第三方登录的信息
     */
    public static void SSO_Add2_UserInfo(PlatformDb db, UserInfoEntity user) {
        // Nothing is returned; with a non-null user, the fields are set on that object in place.
        // Unlike SSO_TO_UserInfo, this leaves userType, imageUrl and nickName untouched and adds
        // wxUnionId from the platform's "unionid" entry, with the same gender mapping.
        UserInfoEntity newUserInfo;
        if (user == null) {
            newUserInfo = new UserInfoEntity();
        } else {
            newUserInfo = user;
        }
        // token
        newUserInfo.setToken(db.getToken());
        // 账号id
        newUserInfo.setUsername(db.getUserId());
        // 性别
        newUserInfo.setSex(db.getUserGender() == null ? "0" : db.getUserGender().trim().equals("m") ? "0" : "1");
        // 微信头像
        newUserInfo.setWxImageUrl(db.getUserIcon());
        // 微信昵称
        newUserInfo.setWxNickName(db.getUserName());
        // 微信union
        newUserInfo.setWxUnionId(db.get("unionid"));
    }

    /**
     * 手机号码登录
     *
     * @param phone    手机号码
     * @param pwd      密码
     * @param callback 回调
     * @param reqCode  请求code
     */
    public static void loginB(String phone, String pwd, BaseCallBack callback, int reqCode) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
    }

    public static void login2(String phone, String pwd, CommOkhttpCallBack<Object> callback, int reqCode) {
        // Phone login against USER_PHONELOGINV2, with the same phone and password body as
        // register2 and updatePwd2; only the path and the request code differ.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        ResultCode.REQUESTCODE = reqCode;                                    //请求对回调
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + USER_PHONELOGINV2,
                OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    /**
     * 获取手机短信验证码
     *
     * @param phone    需要注册的手机号码
     */
    public static void getVerificationCode(String phone, int expireSecond, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> params = new HashMap<>();
        params.put("expireSecond", String.valueOf(expireSecond));
        params.put("phone", phone);
    }


    public static void getVerificationCode2(String phone, int expireSecond, CommOkhttpCallBack<Object> callback, int reqCode) {
        // expireSecond travels as decimal text, so 60 is sent as "60"; a negative or zero value is
        // passed on unchanged.
        HashMap<String, String> params = new HashMap<>();
        params.put("expireSecond", String.valueOf(expireSecond));
        params.put("phone", phone);
        ResultCode.REQUESTCODE = reqCode; //请求对回调
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + REQUEST_GET_CODE,
                OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    /**
     * 验证手机短信验证码是否正确
     *
     * @param phone            手机号码，与发送验证码的手机号码保持一致
     * @param verificationCode 手机短信验证码
     * @param callback         回调
     */
    public static void checkVerificationCode(String phone, String verificationCode, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> params = new HashMap<>();
        params.put("verificationCode", verificationCode);
        params.put("phone", phone);
    }

    public static void checkVerificationCode2(String phone, String verificationCode, CommOkhttpCallBack<Object> callback, int reqCode) {
        // Only sends the phone and code pair; whether the code matches comes back from the server
        // through callback, tagged with reqCode via ResultCode.REQUESTCODE.
        HashMap<String, String> params = new HashMap<>();
        params.put("verificationCode", verificationCode);
        params.put("phone", phone);
        ResultCode.REQUESTCODE = reqCode; //请求对回调
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + REQUEST_CHECK_CODE,
                OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    /**
     * 注册用户
     */
    public static void register2(String phone, String pwd, CommOkhttpCallBack<Object> callback, int reqCode) {
        // Posts to REQUEST_REGISTER with the same body shape as login2, so a mix-up of path
        // constants between these methods would not show in the parameters.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        ResultCode.REQUESTCODE = reqCode;//请求对回调
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + REQUEST_REGISTER,
                OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    /**
     * 更新密码
     */
    public static void updatePwd(String phone, String pwd, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
    }

    public static void updatePwd2(String phone, String pwd, CommOkhttpCallBack<Object> callback, int reqCode) {
        // The body holds only the phone and the new password, with no old password, and goes to
        // REQUEST_CHANGE_PWD.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        ResultCode.REQUESTCODE = reqCode; //请求对回调
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + REQUEST_CHANGE_PWD,
                OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    /**
     * 上传图片
     */

    public static void uploadPic(File pathFile, CommOkhttpCallBack<Object> callback, int reqCode) {
        // Uses doNetWorkWithFile, which takes the form field name "pic" and the file alongside the
        // text params; "type" is always "image" here.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "image");
        ResultCode.REQUESTCODE = reqCode;                                //请求对回调
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWorkWithFile("pic", pathFile, CustomConfig.INSTANCE.getHost() +
                REQUEST_UPLOAD_PICTURE, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

}
