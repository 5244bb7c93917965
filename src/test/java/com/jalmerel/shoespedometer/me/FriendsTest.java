/*
 * Robolectric tests of friend requests, conversations and QR friend cards, with two accounts per
 * test from the shared stub server. A friend request goes out either by searching the other
 * account's user number or by scanning a generated QR image. The other account then accepts the
 * request after a logout and a login. A user's own card is decoded with zxing to check the user
 * number it carries. qr draws the codes that the scanner is fed.
 */
package com.jalmerel.shoespedometer.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;

/** Friends and messages. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	@Test
	public void aAddsBByNumberAndBAccepts() {
		Host host = Users.toLogin();
		// B is created first so that A can search for B's user number.
		UserInfoEntity b = Users.account(host, "13800001522", "secret4");
		Users.enter(host, "13800001521", "secret4");
		host.tap("tab_me").tap("mil_me_friends").tap("iv_public_search");
		host.type("et_input", b.getUserNum()).tap("iv_search");
		// The request is sent by the search itself, and the success toast confirms it.
		assertTrue(host.waitFor(10000, () -> "发送成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
		host.back().back();

		Users.logOut(host);
		Users.login(host, "13800001522", "secret4");
		// rl_itemParent opens the list of incoming requests.
		host.tap("tab_me").tap("mil_me_friends").tap("rl_itemParent");
		assertTrue(host.waitFor(10000, () -> host.shows("u1521")));
		host.tap("button_accept");
		// After accepting, A's nickname shows in B's friends list.
		assertTrue(host.waitFor(10000, () -> host.top() instanceof MyFriendsActivity && host.shows("u1521")));

		// the greeting sent on accepting heads B's conversations
		host.back().tap("mil_me_message");
		// On a failure, the message lists every text on the screen.
		assertTrue(host.texts().toString(), host.waitFor(5000, () -> host.shows("u1521") && host.shows("我们已经是好友了")));
	}

	@Test
	public void aScannedFriendCardSendsTheRequestOtherCodesAreRefused() throws Exception {
		Host host = Users.toLogin();
		UserInfoEntity b = Users.account(host, "13800001524", "secret4");
		Users.account(host, "13800001523", "secret4");
		Users.login(host, "13800001523", "secret4");
		// The first entry of the add-friend list opens the QR scanner.
		host.tap("tab_me").tap("mil_me_friends").tap("iv_public_search").item("listView", 0);
		assertTrue(host.top() instanceof QRCodeCaptureAddFriendActivity);
		host.scan(qr("hello"));
		// Plain text is refused as an invalid code, and the scanner stays open for the next scan.
		assertTrue(host.waitFor(5000, () -> "无效的二维码".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
		// A JSON payload with type "1001" and a userNum is read as a friend card and sends the
		// request.
		host.scan(qr("{\"type\":\"1001\",\"userNum\":\"" + b.getUserNum() + "\"}"));
		assertTrue(host.waitFor(10000, () -> "请求成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
		assertTrue(host.top() instanceof MakeFriendActivity);
	}

	@Test
	public void myQrCardCarriesMyNumber() throws Exception {
		Host host = Users.user("13800001525", "secret4");
		host.tap("tab_me").tap("mil_me_setting").tap("rl_myInfo").tap("ll_me_qrcode");
		assertTrue(host.top() instanceof MyQRCodeActivity);
		String userNum = UserInfoEntityManager.find().getUserNum();
		// The number is shown with an "ID:" prefix.
		assertEquals("ID:" + userNum, ((TextView) host.find("textView_userNum")).getText().toString());
		ImageView card = (ImageView) host.find("imageView_QR_Code_Pic");
		// This waits because the code picture is set after the screen opens.
		assertTrue(host.waitFor(10000, () -> card.getDrawable() instanceof BitmapDrawable));
		Bitmap b = ((BitmapDrawable) card.getDrawable()).getBitmap();
		int[] pixels = new int[b.getWidth() * b.getHeight()];
		b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		// The pixels are decoded back with zxing, so the test checks what the card actually
		// encodes and not only its label.
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
		// The card's text is JSON, and its userNum must be the logged-in user's.
		assertEquals(userNum, JSON.parseObject(text).getString("userNum"));
	}

	/** The picture of a QR code with this text, as the camera sees it. */
	private static Bitmap qr(String text) throws Exception {
		// The code is drawn at 240 by 240, one pixel per matrix cell, with set cells black on
		// white.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
		for (int x = 0; x < m.getWidth(); x++) {
			for (int y = 0; y < m.getHeight(); y++) {
				b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return b;
	}
}
