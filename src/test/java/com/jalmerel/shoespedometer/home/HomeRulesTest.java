/*
 * Checks the rules under the Home tab, on the app alone in Robolectric: voice clips played in
 * sequence, intensity labels, week paging, a stored day read back under an English locale, a
 * woman's suggested calories, the once-a-day over-exercise tip, and the background chooser's
 * result. Tests that read days seed the local database through DayDeviceDataManager, then call
 * MyApp.loadManager.init() and idle the main looper so the loader's posted work is done before
 * they read. Only the last test boots a Host.
 */
package com.jalmerel.shoespedometer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalmerel.db.base.bean.DayDeviceData;
import com.jalmerel.db.base.bean.TipsAndSystemMessagesEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.DayDeviceDataManager;
import com.jalmerel.db.base.util.BodyStrengthUtil;
import com.jalmerel.host.Host;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.dialog.HealthHintDialog;
import com.jalmerel.shoespedometer.entity.WeekDeviceData;
import com.jalmerel.shoespedometer.utils.DateUtils;
import com.jalmerel.shoespedometer.utils.ExerciseIntensityUtil;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer.voice.SportVoiceManager;
import com.jalmerel.shoespedometer_base.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The rules the Home tab's jobs rest on, on the app alone (no host): voice phrases, intensity, tips, weeks, background. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

	/**
	 * The Robolectric application, used here for raw resources and SPUtils.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** A phrase is spoken clip by clip through the MediaPlayer; a decimal number is read with 点. */
	@Test
	public void voicePhraseIsPlayedClipByClip() throws Exception {
		// Collects the data sources in the order the MediaPlayer is given them, one per clip
		// played.
		final List<DataSource> played = new ArrayList<DataSource>();
		// Names every file descriptor by its offset alone. Each raw clip is then known by its
		// start offset inside the resources, and offset() builds the expected list the same way.
		DataSource.setFileDescriptorTransform(new DataSource.FileDescriptorTransform() {
			public String toString(java.io.FileDescriptor fd, long offset) {
				return String.valueOf(offset);
			}
		});
		// Each clip is given a duration of 300 ms and no preparation delay. The ten clips then
		// play in 3 s, well inside the 10 s the looper idles.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				played.add(source);
				return new ShadowMediaPlayer.MediaInfo(300, 0);
			}
		});
		// The phrase is split at '-'. The expected list reads "3.5" as 3, 点, 5 and "12" as a "ten"
		// clip followed by 2.
		SportVoiceManager.INSTANCE.playSounds("叮叮-我们已经跑了-3.5-公里-用时-12-分钟");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		int[] clips = { R.raw.sound_dingdeng, R.raw.sound_woman_womenyijingpaole, R.raw.sound_woman_3, R.raw.sound_woman_dian,
				R.raw.sound_woman_5, R.raw.sound_woman_gongli, R.raw.sound_woman_yongshi, R.raw.sound_woman_yishi, R.raw.sound_woman_2,
				R.raw.sound_woman_fenzhong };
		List<DataSource> expected = new ArrayList<DataSource>();
		for (int clip : clips) {
			expected.add(DataSource.toDataSource(String.valueOf(offset(clip))));
		}
		assertEquals(expected, played);
	}

	/**
	 * The start offset of the raw clip's descriptor, which matches the key the transform above
	 * produces.
	 */
	private long offset(int rawId) {
		return app.getResources().openRawResourceFd(rawId).getStartOffset();
	}

	/** The intensity bands of the day pages. */
	@Test
	public void intensityBands() {
		// 0.49 and 0.5 pin the step up to 强度偏小 at 0.5; the other values are single samples from
		// their bands.
		assertEquals("强度过小", ExerciseIntensityUtil.getIntensityLevelMsg(0.49, app));
		assertEquals("强度偏小", ExerciseIntensityUtil.getIntensityLevelMsg(0.5, app));
		assertEquals("强度适中", ExerciseIntensityUtil.getIntensityLevelMsg(0.8, app));
		assertEquals("强度偏大", ExerciseIntensityUtil.getIntensityLevelMsg(1.1, app));
		assertEquals("强度过大", ExerciseIntensityUtil.getIntensityLevelMsg(1.3, app));
	}

	/** The week pages hold Monday to Sunday, this week's days up to today, and the 7 days of each week before. */
	@Test
	public void weeksRunFromMonday() {
		Date today = new Date(com.jalmerel.shoespedometer.utils.TimeUtils.dayMillSecond());
		for (int back = 0; back < 14; back++) {
			// Seeds fourteen days back from today, giving each one its own step count (1000 +
			// back), so that last week is fully filled.
			DayDeviceData d = new DayDeviceData(new Date(today.getTime() - back * 86400000L));
			d.setStep_num(1000 + back);
			DayDeviceDataManager.insertOrReplace(d);
		}
		MyApp.loadManager.init();
		shadowOf(Looper.getMainLooper()).idle();
		Date monday = DateUtils.getfirst(today);
		WeekDeviceData week = MyApp.loadManager.getWeekDeviceData(0);
		// The number of days from Monday through today, counting both. If today is Wednesday this
		// gives 3: slots 0 to 2 carry dates and slots 3 to 6 are null.
		int days = (int) ((today.getTime() - monday.getTime()) / 86400000L) + 1;
		for (int i = 0; i < 7; i++) {
			DayDeviceData d = week.days.get(i);
			if (i < days) {
				assertEquals(new Date(monday.getTime() + i * 86400000L), d.getDate());
			} else {
				assertNull(d);
			}
		}
		WeekDeviceData before = MyApp.loadManager.getWeekDeviceData(1);
		// Week 1 runs from the Monday seven days earlier to the Sunday just before this Monday.
		assertEquals(new Date(monday.getTime() - 7 * 86400000L), before.days.get(0).getDate());
		assertEquals(new Date(monday.getTime() - 86400000L), before.days.get(6).getDate());
	}

	/** The day pages show the phone's stored day records whatever the phone language (here English). */
	@Test
	@Config(qualifiers = "en-rUS")
	public void storedDayIsShownInAnyLanguage() {
		Date today = new Date(TimeUtils.dayMillSecond());
		DayDeviceData d = new DayDeviceData(today);
		d.setStep_num(4321);
		DayDeviceDataManager.insertOrReplace(d);
		MyApp.loadManager.init();
		shadowOf(Looper.getMainLooper()).idle();
		// Index from the manager's own today, so a midnight passing in between moves the record to day 1.
		DayDeviceData loaded = MyApp.loadManager.getDayDeviceData(TimeUtils.daysBetween(MyApp.loadManager.today, today));
		assertEquals(today, loaded.getDate());
		assertEquals(Integer.valueOf(4321), loaded.getStep_num());
	}

	/** The suggested daily calorie of a woman rests on the Harris-Benedict rate with its constant 655. */
	@Test
	public void womanSuggestedCalorieUses655() {
		UserInfoEntity woman = new UserInfoEntity();
		woman.setSex("1"); // Dictionary.Gender.woman.ordinal()
		woman.setWeight("55");
		woman.setHeight("160");
		// The birth year puts the woman at 30 in the current year.
		woman.setBirthYear(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 30));
		// BMR = (655 + 9.6 * 55 + 1.9 * 160 - 4.7 * 30) * 0.95 = 1346 * 0.95 = 1278.7; a woman's suggestion is half: 639.35.
		// (With 65.5 it would be 359.34. The delta 2.5 covers the age ticking to 31 at New Year mid-test: 637.12.)
		assertEquals(639.35, BodyStrengthUtil.getSuggestCalorie(woman), 2.5);
	}

	/** Too much running shows a tip once a day, in the health dialog, which files it as a chat message of 6001. */
	@Test
	public void overExerciseTipOnceADayInTheHealthDialog() {
		Date today = new Date(com.jalmerel.shoespedometer.utils.TimeUtils.dayMillSecond());
		DayDeviceData d = new DayDeviceData(today);
		// 185 run minutes is over the 180 that the tip's text names.
		d.setRun_duration(185);
		DayDeviceDataManager.insertOrReplace(d);
		MyApp.loadManager.init();
		// Turns on the over-exercise tip setting that showTips reads.
		SPUtils.saveValue(app, "over_exercise_tip", true);
		final List<Object> tips = new ArrayList<Object>();
		// Every message posted to this handler adds its obj to tips; the first one is the list of
		// tip entities.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				tips.add(msg.obj);
			}
		};
		// The tip reaches the handler only after the main looper idles.
		TipsManager.getInstance(handler).showTips();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, tips.size());
		@SuppressWarnings("unchecked")
		List<TipsAndSystemMessagesEntity> list = (List<TipsAndSystemMessagesEntity>) tips.get(0);
		assertEquals("运动过量", list.get(0).getTitle());
		assertEquals("你今天运动量超过180分钟，为了身体健康，建议亲可适当减少每日运动量！", list.get(0).getContent());
		// A second showTips on the same day must post nothing.
		TipsManager.getInstance(handler).showTips();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("once a day", 1, tips.size());

		// A bare Activity hosts the dialog.
		Activity activity = Robolectric.setupActivity(Activity.class);
		new HealthHintDialog(activity, list).show();
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		assertEquals(1, rows.getAdapter().getCount());
		// Showing the dialog files the tip's text as the last message of the conversation "6001".
		EMMessage filed = EMChatManager.getInstance().getConversation("6001").getLastMessage();
		assertEquals(list.get(0).getContent(), ((TextMessageBody) filed.getBody()).getMessage());
		// The 知道了 button closes the dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_zhidaole).performClick();
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	/** A tap on a background gives its picture back to the screen that asked (no screen of the app asks yet). */
	@Test
	public void backgroundChoiceIsHandedBack() {
		// Boots a Host that writes to System.out and stores screens under target/test-screens.
		Host host = Host.boot(System.out, new File("target/test-screens"));
		host.launch(new Intent(app, HomeBackgroundGridVieActivity.class));
		Activity chooser = host.top(HomeBackgroundGridVieActivity.class);
		assertEquals("更换背景", ((TextView) host.find("tv_public_title")).getText().toString());
		assertEquals(9, ((GridView) host.find("gridView")).getAdapter().getCount());
		// Tapping item 2 hands back bg_3 with position 3, so the position handed back is one more
		// than the grid index, and the result code is 1001.
		host.item("gridView", 2);
		assertTrue(chooser.isFinishing());
		assertEquals(1001, shadowOf(chooser).getResultCode());
		Intent result = shadowOf(chooser).getResultIntent();
		assertEquals(R.drawable.bg_3, result.getIntExtra("imgResource", 0));
		assertEquals("bg_3.jpg", result.getStringExtra("imgName"));
		assertEquals(3, result.getIntExtra("position", -1));
	}
}
