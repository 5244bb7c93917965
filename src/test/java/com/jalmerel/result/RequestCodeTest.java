package com.jalmerel.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalmerel.host.Host;
import com.jalmerel.shoespedometer.logic.Logic_net.LoginLogic;

/** A callback shared by requests in flight (as LoginActivity's) hands each reply the code of its own request. */
@RunWith(RobolectricTestRunner.class)
public class RequestCodeTest {

	@Test
	public void eachReplyComesWithTheCodeOfItsRequest() {
		Host host = Host.boot(System.out, new File("target/test-screens"));
		final Map<String, Integer> codeByMsg = new HashMap<String, Integer>();
		CommOkhttpCallBack<Object> shared = new CommOkhttpCallBack<Object>() {
			public void onSuccess(ResultEntity<Object> re, int requestCode) {
				codeByMsg.put(re.getMsg(), requestCode);
			}

			public void onError() {
			}
		};
		LoginLogic.getVerificationCode2("13800001561", 60, shared, 22);
		LoginLogic.checkVerificationCode2("13800001561", "000000", shared, 33);
		assertTrue(host.waitFor(10000, () -> codeByMsg.size() == 2));
		assertEquals(Integer.valueOf(22), codeByMsg.get("验证码已发送"));
		codeByMsg.remove("验证码已发送");
		assertEquals(Integer.valueOf(33), codeByMsg.values().iterator().next());
	}
}
