/*
 * Checks the greenDAO layer under Robolectric, opened through the BaseDBTool enum singleton.
 * Before and after each test, closeBaseDBTool closes the database that the singleton holds and
 * nulls its session and master. open() then calls init with DB_NAME, so each test gets a newly
 * built session. The tests cover the single stored user kept by insertOrReplace, Date-keyed day
 * rows and their range queries, and a reflective round trip through every registered DAO followed
 * by deleteAllData. The last test opens a file marked with the previous schema version.
 */
package com.jalmerel.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.jalmerel.db.base.bean.DayDeviceData;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.dao.DaoMaster;
import com.jalmerel.db.base.model.DayDeviceDataManager;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The greenDAO layer opened through BaseDBTool as MyApp opens it. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	/**
	 * The same file name goes to init and to the upgrade test, which deletes the file and rebuilds
	 * it by hand.
	 */
	private static final String DB_NAME = "jalmerel.db";
	private Context context;

	/**
	 * Closing first means init always starts with both singleton fields null, whatever an earlier
	 * test left behind.
	 */
	@Before
	public void open() throws Exception {
		context = RuntimeEnvironment.getApplication();
		closeBaseDBTool();
		BaseDBTool.INSTANCE.init(context, DB_NAME);
	}

	@After
	public void close() throws Exception {
		closeBaseDBTool();
	}

	/** Login stores the parsed user after deleteAll; every screen reads it back with find(). */
	@Test
	public void theLoggedInUserIsTheOneStoredUser() {
		// The id is a JSON number here, yet getId returns "7", so fastjson converts it into the
		// String field.
		UserInfoEntity first = JSON.parseObject("{\"id\":7,\"sessionId\":\"s7\",\"jPushAlias\":\"a7\",\"nickName\":\"Ann\",\"height\":\"170\"}", UserInfoEntity.class);
		UserInfoEntityManager.deleteAll();
		UserInfoEntityManager.insertOrReplace(first);
		// The second insertOrReplace uses the same key, so it replaces the row: the count stays 1
		// and the nickname becomes Anna.
		first.setNickName("Anna");
		UserInfoEntityManager.insertOrReplace(first);

		UserInfoEntity stored = UserInfoEntityManager.find();
		assertEquals("7", stored.getId());
		assertEquals("Anna", stored.getNickName());
		assertEquals("a7", stored.getJPushAlias());
		assertEquals(1, BaseDBTool.INSTANCE.getDaoSession().getUserInfoEntityDao().count());
		// Renaming left the sessionId alone, so the lookup by key still reads "s7".
		assertEquals("s7", UserInfoEntityManager.findById("7").getSessionId());

		UserInfoEntity second = JSON.parseObject("{\"id\":\"8\",\"sessionId\":\"s8\"}", UserInfoEntity.class);
		// Only the deleteAll before the insert removes user 7; replacing by key alone would keep
		// both rows.
		UserInfoEntityManager.deleteAll();
		UserInfoEntityManager.insertOrReplace(second);
		assertEquals("8", UserInfoEntityManager.find().getId());
		assertNull(UserInfoEntityManager.findById("7"));
	}

	/** Day rows are keyed and queried by Date; the DAO stores the fields, not what the getters compute. */
	@Test
	public void dayDataIsFoundByDateRangeNewestFirst() {
		// This stores three rows keyed at 00:00 on days 1 to 3, with 1000, 2000 and 3000 steps.
		for (int day = 1; day <= 3; day++) {
			DayDeviceData data = new DayDeviceData(date(day, 0));
			data.setStep_num(day * 1000);
			data.setIntensity("1.2345");
			data.setVigor(0);
			DayDeviceDataManager.insertOrReplace(data);
		}

		// The range runs from 00:00 on day 2 to 23:00 on day 3, so day 1 lies outside it and two
		// rows come back, newest first.
		List<DayDeviceData> range = DayDeviceDataManager.findAllBetweenDateOrderDate(date(2, 0), date(3, 23));
		assertEquals(2, range.size());
		assertEquals(date(3, 0), range.get(0).getDate());
		assertEquals(date(2, 0), range.get(1).getDate());
		assertEquals(date(3, 0), DayDeviceDataManager.findOrderDate().getDate());
		// Lookup is by the exact Date, and an hour past the stored key matches nothing.
		assertNull(DayDeviceDataManager.findByDate(date(2, 1)));

		DayDeviceData two = DayDeviceDataManager.findByDate(date(2, 0));
		// Detaching drops the cached object, so the next find reads the row from the database. The
		// raw getters then show the stored values rather than the computed ones.
		BaseDBTool.INSTANCE.getDaoSession().getDayDeviceDataDao().detach(two);
		DayDeviceData reloaded = DayDeviceDataManager.findByDate(date(2, 0));
		assertNotSame(two, reloaded);
		assertEquals(Integer.valueOf(2000), reloaded.getStep_num());
		assertEquals("1.2345", reloaded.rawIntensity());
		assertEquals(Integer.valueOf(0), reloaded.rawVigor());
	}

	/** Every table has a registered DAO that keeps what is stored, and logout's deleteAllData empties them all. */
	@Test
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void everyTableKeepsItsRowsUntilDeleteAllData() throws Exception {
		// Collects each DAO's table name, later compared with sqlite_master and counted after
		// deleteAllData.
		List<String> tables = new ArrayList<String>();
		for (AbstractDao dao : BaseDBTool.INSTANCE.getDaoSession().getAllDaos()) {
			tables.add(dao.getTablename());
			// This takes the entity class from the first type argument of the DAO's generic
			// superclass (AbstractDao<T, K>).
			Class<?> beanClass = (Class<?>) ((ParameterizedType) dao.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
			Object entity = beanClass.newInstance();
			Property[] properties = dao.getProperties();
			for (Property p : properties) {
				// Each setter name comes from the property name and takes the property's type, and
				// sample gives each column its own value.
				beanClass.getMethod("set" + cap(p.name), p.type).invoke(entity, sample(p));
			}
			dao.insert(entity);
			// Detaching the entity forces the query below to build a new object, which
			// assertNotSame confirms.
			dao.detach(entity);
			Object key = beanClass.getMethod("get" + cap(dao.getPkProperty().name)).invoke(entity);
			Object loaded = dao.queryBuilder().where(dao.getPkProperty().eq(key)).unique();
			assertNotSame(entity, loaded);
			for (Property p : properties) {
				assertEquals(dao.getTablename() + "." + p.columnName, sample(p), beanClass.getMethod("get" + cap(p.name)).invoke(loaded));
			}
		}
		SQLiteDatabase db = BaseDBTool.INSTANCE.getDaoSession().getDatabase();
		// Set equality means every table in the file has a DAO and every DAO has a table.
		assertEquals(new HashSet<String>(tables), tablesIn(db));

		BaseDBTool.INSTANCE.deleteAllData();
		for (String table : tables) {
			assertEquals(table, 0, count(db, table));
		}
	}

	/** An app update raises the schema version: the groups stored by the older version are still there. */
	@Test
	public void anUpdateKeepsTheStoredGroups() {
		// Deleting the file lets the older layout be written from nothing.
		context.deleteDatabase(DB_NAME);
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DB_NAME), null);
		old.execSQL("CREATE TABLE \"GROUP_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"GROUP_ID\" TEXT, \"NAME\" TEXT)");
		old.execSQL("INSERT INTO \"GROUP_ENTITY\" (\"GROUP_ID\", \"NAME\") VALUES ('g1', 'Morning runners')");
		// Marking the file one version below SCHEMA_VERSION makes opening it through the helper
		// run the upgrade, which must keep this row.
		old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
		old.close();

		List<GroupEntity> groups = BaseDBTool.INSTANCE.getDaoSession().getGroupEntityDao().loadAll();
		assertEquals(1, groups.size());
		assertEquals("g1", groups.get(0).getGroupId());
		assertEquals("Morning runners", groups.get(0).getName());
	}

	private static Date date(int day, int hour) {
		// The long literals keep the sum from overflowing int. For example, date(2, 0) gives
		// 1500000000000 + 48 × 3600000 = 1500172800000.
		return new Date(1500000000000L + (day * 24L + hour) * 3600000L);
	}

	private static Object sample(Property p) {
		// Ordinals start at 0, so n starts at 1. Property 0 gets "1.5" as a String, 1001 as a Long
		// or 11 as an Integer.
		int n = p.ordinal + 1;
		Class<?> t = p.type;
		if (t == String.class) return n + ".5";
		if (t == Date.class) return new Date(1500000000000L + n * 1000L);
		if (t == Long.class || t == long.class) return 1000L + n;
		if (t == Integer.class || t == int.class) return 10 + n;
		if (t == Float.class || t == float.class) return n + 0.5f;
		if (t == Double.class || t == double.class) return n + 0.25;
		if (t == Boolean.class || t == boolean.class) return Boolean.TRUE;
		// A column type with no sample fails the test and names the type.
		throw new IllegalArgumentException(t.getName());
	}

	private static String cap(String name) {
		// cap("step_num") gives "Step_num", matching setStep_num.
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	private static Set<String> tablesIn(SQLiteDatabase db) {
		Set<String> tables = new HashSet<String>();
		// Android and AUTOINCREMENT create these two tables themselves, and no DAO covers them.
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
		while (c.moveToNext()) {
			tables.add(c.getString(0));
		}
		c.close();
		return tables;
	}

	private static long count(SQLiteDatabase db, String table) {
		// The table name is quoted, the same way the DAO tables are created.
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM \"" + table + "\"", null);
		c.moveToFirst();
		long n = c.getLong(0);
		c.close();
		return n;
	}

	/** BaseDBTool is a process-wide enum: close what an earlier test (or the Application) opened. */
	private static void closeBaseDBTool() throws Exception {
		// The fields are private, so reflection is the only way to reach them.
		Field session = BaseDBTool.class.getDeclaredField("mDaoSession");
		Field master = BaseDBTool.class.getDeclaredField("mDaoMaster");
		session.setAccessible(true);
		master.setAccessible(true);
		// The master is null before the first init, so there is then nothing to close.
		if (master.get(BaseDBTool.INSTANCE) != null) {
			((DaoMaster) master.get(BaseDBTool.INSTANCE)).getDatabase().close();
		}
		// Both fields are nulled, so no later call can reach the closed database through them.
		session.set(BaseDBTool.INSTANCE, null);
		master.set(BaseDBTool.INSTANCE, null);
	}
}
