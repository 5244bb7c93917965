// Stand-in for ShareSDK's WeChat platform (chats with friends).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

	public static final String NAME = "Wechat";
}
