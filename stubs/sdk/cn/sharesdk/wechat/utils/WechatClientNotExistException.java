// Stand-in for ShareSDK: the error a WeChat platform reports when the phone has no WeChat app (the app tells it by this class name).
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {
}
