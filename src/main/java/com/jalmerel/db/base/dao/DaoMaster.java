/*
 * Defines the schema version and the set of entity tables for a greenDAO database, with static
 * helpers that create or drop every table through each DAO's own static method. The nested
 * OpenHelper classes plug into Android's SQLiteOpenHelper. Creating a new database builds all
 * tables at SCHEMA_VERSION, and DevOpenHelper's upgrade path passes the DAO classes to
 * MigrationHelper.migrate. A DaoMaster built on an open SQLiteDatabase registers each DAO class,
 * so every DaoSession it creates shares that configuration map. The DAO list is repeated in the
 * create, drop, migrate and register calls, so a new entity needs an entry in each of them.
 */
package com.jalmerel.db.base.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalmerel.db.base.util.MigrationHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 101): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to both SQLiteOpenHelper and AbstractDaoMaster as the version of the tables below.
     * Android compares it with the version stored in the database file to choose between onCreate
     * and onUpgrade, so raising it, for example from 101 to 102, makes existing installs run
     * onUpgrade on their next open.
     */
    public static final int SCHEMA_VERSION = 101;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each call runs one CREATE TABLE statement on the given database, one after another. With
        // ifNotExists false, a table that already exists makes execSQL throw, and any calls after
        // the failing one do not run. With ifNotExists true, existing tables are skipped and only
        // missing ones are created.
        GroupEntityDao.createTable(db, ifNotExists);
        GroupUserEntityDao.createTable(db, ifNotExists);
        RankByDayEntityDao.createTable(db, ifNotExists);
        RankListOfDWMEntityDao.createTable(db, ifNotExists);
        RankListOfMySelfEntityDao.createTable(db, ifNotExists);
        HDRankEntityDao.createTable(db, ifNotExists);
        FriendsRankEntityDao.createTable(db, ifNotExists);
        OfficialUrlEntityDao.createTable(db, ifNotExists);
        GPSRunningUnexpectedExitEntityDao.createTable(db, ifNotExists);
        SportsMovementPlanEntityDao.createTable(db, ifNotExists);
        PicUploadFailureEntityDao.createTable(db, ifNotExists);
        GPSRunningRecordEntityDao.createTable(db, ifNotExists);
        HomeMainDataEntityDao.createTable(db, ifNotExists);
        LastMovementDataEntityDao.createTable(db, ifNotExists);
        JoinGroupWaitAcceptEntityDao.createTable(db, ifNotExists);
        PictureInfoEntityDao.createTable(db, ifNotExists);
        GPSRunningDetailDataEntityDao.createTable(db, ifNotExists);
        MapShowAndVoiceTipsEntityDao.createTable(db, ifNotExists);
        UserInfoEntityDao.createTable(db, ifNotExists);
        WeekPaperCountEntityDao.createTable(db, ifNotExists);
        TipsOverExerciseEntityDao.createTable(db, ifNotExists);
        TipsStillTimeEntityDao.createTable(db, ifNotExists);
        LocationEntityDao.createTable(db, ifNotExists);
        GpsInfoEntityDao.createTable(db, ifNotExists);
        GpsInfoDbEntityDao.createTable(db, ifNotExists);
        PlanEntityDao.createTable(db, ifNotExists);
        PlanInfoDao.createTable(db, ifNotExists);
        MyPlayingPlanInfoEntityDao.createTable(db, ifNotExists);
        OptionalPlanEntityDao.createTable(db, ifNotExists);
        MyPointsInfoEntityDao.createTable(db, ifNotExists);
        PlanIntegralTemplateEntityDao.createTable(db, ifNotExists);
        PlanIntegralNewHomeDataEntityDao.createTable(db, ifNotExists);
        MyPointsEntityDao.createTable(db, ifNotExists);
        PlanWithFinishEntityDao.createTable(db, ifNotExists);
        RealTimeRunningModelHistoryListEntityDao.createTable(db, ifNotExists);
        IcomTipsEntityDao.createTable(db, ifNotExists);
        SystemTipsEntityDao.createTable(db, ifNotExists);
        GroupJpushCodeEntity_1006Dao.createTable(db, ifNotExists);
        GroupJpushCodeEntity_1007Dao.createTable(db, ifNotExists);
        GroupJpushCodeEntity_1008Dao.createTable(db, ifNotExists);
        GroupJpushCodeEntity_1009Dao.createTable(db, ifNotExists);
        GroupJpushCodeEntity_1010Dao.createTable(db, ifNotExists);
        GroupJpushCodeEntity_1101Dao.createTable(db, ifNotExists);
        GroupJpushCodeEntity_1102Dao.createTable(db, ifNotExists);
        DailyTasksEntityDao.createTable(db, ifNotExists);
        ProfessionalPlanOfDayEntityDao.createTable(db, ifNotExists);
        RunningGestureDetectionEntityDao.createTable(db, ifNotExists);
        MyDeviceDao.createTable(db, ifNotExists);
        ImageURLEntityDao.createTable(db, ifNotExists);
        BaseRawDataDao.createTable(db, ifNotExists);
        DayDeviceDataDao.createTable(db, ifNotExists);
        DayPlanDataDao.createTable(db, ifNotExists);
        DayStatisticsDataDao.createTable(db, ifNotExists);
        QuarterDeviceDataDao.createTable(db, ifNotExists);
        MyDeviceDailyDataDao.createTable(db, ifNotExists);
        PlanSnapshotEntityDao.createTable(db, ifNotExists);
        TipsAndSystemMessagesEntityDao.createTable(db, ifNotExists);
        FriendEntityDao.createTable(db, ifNotExists);
        ExcitingActivitiesMessageEntityDao.createTable(db, ifNotExists);
        MeMsgEntityDao.createTable(db, ifNotExists);
        SyncTimeEntityDao.createTable(db, ifNotExists);
        TotalDataEntityDao.createTable(db, ifNotExists);
        DayOverviewEntityDao.createTable(db, ifNotExists);
        DayRecordEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Mirror of createAllTables using DROP TABLE. With ifExists false, the first table that is
        // not present throws, and the rest are left in place. Dropping removes the stored rows
        // along with the table.
        GroupEntityDao.dropTable(db, ifExists);
        GroupUserEntityDao.dropTable(db, ifExists);
        RankByDayEntityDao.dropTable(db, ifExists);
        RankListOfDWMEntityDao.dropTable(db, ifExists);
        RankListOfMySelfEntityDao.dropTable(db, ifExists);
        HDRankEntityDao.dropTable(db, ifExists);
        FriendsRankEntityDao.dropTable(db, ifExists);
        OfficialUrlEntityDao.dropTable(db, ifExists);
        GPSRunningUnexpectedExitEntityDao.dropTable(db, ifExists);
        SportsMovementPlanEntityDao.dropTable(db, ifExists);
        PicUploadFailureEntityDao.dropTable(db, ifExists);
        GPSRunningRecordEntityDao.dropTable(db, ifExists);
        HomeMainDataEntityDao.dropTable(db, ifExists);
        LastMovementDataEntityDao.dropTable(db, ifExists);
        JoinGroupWaitAcceptEntityDao.dropTable(db, ifExists);
        PictureInfoEntityDao.dropTable(db, ifExists);
        GPSRunningDetailDataEntityDao.dropTable(db, ifExists);
        MapShowAndVoiceTipsEntityDao.dropTable(db, ifExists);
        UserInfoEntityDao.dropTable(db, ifExists);
        WeekPaperCountEntityDao.dropTable(db, ifExists);
        TipsOverExerciseEntityDao.dropTable(db, ifExists);
        TipsStillTimeEntityDao.dropTable(db, ifExists);
        LocationEntityDao.dropTable(db, ifExists);
        GpsInfoEntityDao.dropTable(db, ifExists);
        GpsInfoDbEntityDao.dropTable(db, ifExists);
        PlanEntityDao.dropTable(db, ifExists);
        PlanInfoDao.dropTable(db, ifExists);
        MyPlayingPlanInfoEntityDao.dropTable(db, ifExists);
        OptionalPlanEntityDao.dropTable(db, ifExists);
        MyPointsInfoEntityDao.dropTable(db, ifExists);
        PlanIntegralTemplateEntityDao.dropTable(db, ifExists);
        PlanIntegralNewHomeDataEntityDao.dropTable(db, ifExists);
        MyPointsEntityDao.dropTable(db, ifExists);
        PlanWithFinishEntityDao.dropTable(db, ifExists);
        RealTimeRunningModelHistoryListEntityDao.dropTable(db, ifExists);
        IcomTipsEntityDao.dropTable(db, ifExists);
        SystemTipsEntityDao.dropTable(db, ifExists);
        GroupJpushCodeEntity_1006Dao.dropTable(db, ifExists);
        GroupJpushCodeEntity_1007Dao.dropTable(db, ifExists);
        GroupJpushCodeEntity_1008Dao.dropTable(db, ifExists);
        GroupJpushCodeEntity_1009Dao.dropTable(db, ifExists);
        GroupJpushCodeEntity_1010Dao.dropTable(db, ifExists);
        GroupJpushCodeEntity_1101Dao.dropTable(db, ifExists);
        GroupJpushCodeEntity_1102Dao.dropTable(db, ifExists);
        DailyTasksEntityDao.dropTable(db, ifExists);
        ProfessionalPlanOfDayEntityDao.dropTable(db, ifExists);
        RunningGestureDetectionEntityDao.dropTable(db, ifExists);
        MyDeviceDao.dropTable(db, ifExists);
        ImageURLEntityDao.dropTable(db, ifExists);
        BaseRawDataDao.dropTable(db, ifExists);
        DayDeviceDataDao.dropTable(db, ifExists);
        DayPlanDataDao.dropTable(db, ifExists);
        DayStatisticsDataDao.dropTable(db, ifExists);
        QuarterDeviceDataDao.dropTable(db, ifExists);
        MyDeviceDailyDataDao.dropTable(db, ifExists);
        PlanSnapshotEntityDao.dropTable(db, ifExists);
        TipsAndSystemMessagesEntityDao.dropTable(db, ifExists);
        FriendEntityDao.dropTable(db, ifExists);
        ExcitingActivitiesMessageEntityDao.dropTable(db, ifExists);
        MeMsgEntityDao.dropTable(db, ifExists);
        SyncTimeEntityDao.dropTable(db, ifExists);
        TotalDataEntityDao.dropTable(db, ifExists);
        DayOverviewEntityDao.dropTable(db, ifExists);
        DayRecordEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it does not implement onUpgrade, which SQLiteOpenHelper requires. A
     * subclass such as DevOpenHelper must decide what happens when the stored version is lower
     * than SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Fixing the version here means every helper built from this class opens the database
            // at SCHEMA_VERSION, whatever the caller passes.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Android calls this only when the database file has no tables yet, so plain CREATE
            // TABLE is used. Passing false means any table already present would raise an error
            // instead of being silently kept.
            createAllTables(db, false);
        }
    }
    
    /** Migrates the existing tables through MigrationHelper on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Receives the DAO classes as varargs; a DAO left out of this call is not passed to
            // the migration helper at all. The list order matches the other lists in this class.
            MigrationHelper.migrate(db, GroupEntityDao.class, GroupUserEntityDao.class, RankByDayEntityDao.class, RankListOfDWMEntityDao.class, RankListOfMySelfEntityDao.class, HDRankEntityDao.class, FriendsRankEntityDao.class, OfficialUrlEntityDao.class, GPSRunningUnexpectedExitEntityDao.class, SportsMovementPlanEntityDao.class, PicUploadFailureEntityDao.class, GPSRunningRecordEntityDao.class, HomeMainDataEntityDao.class, LastMovementDataEntityDao.class, JoinGroupWaitAcceptEntityDao.class, PictureInfoEntityDao.class, GPSRunningDetailDataEntityDao.class, MapShowAndVoiceTipsEntityDao.class, UserInfoEntityDao.class, WeekPaperCountEntityDao.class, TipsOverExerciseEntityDao.class, TipsStillTimeEntityDao.class, LocationEntityDao.class, GpsInfoEntityDao.class, GpsInfoDbEntityDao.class, PlanEntityDao.class, PlanInfoDao.class, MyPlayingPlanInfoEntityDao.class, OptionalPlanEntityDao.class, MyPointsInfoEntityDao.class, PlanIntegralTemplateEntityDao.class, PlanIntegralNewHomeDataEntityDao.class, MyPointsEntityDao.class, PlanWithFinishEntityDao.class, RealTimeRunningModelHistoryListEntityDao.class, IcomTipsEntityDao.class, SystemTipsEntityDao.class, GroupJpushCodeEntity_1006Dao.class, GroupJpushCodeEntity_1007Dao.class, GroupJpushCodeEntity_1008Dao.class, GroupJpushCodeEntity_1009Dao.class, GroupJpushCodeEntity_1010Dao.class, GroupJpushCodeEntity_1101Dao.class, GroupJpushCodeEntity_1102Dao.class, DailyTasksEntityDao.class, ProfessionalPlanOfDayEntityDao.class, RunningGestureDetectionEntityDao.class, MyDeviceDao.class, ImageURLEntityDao.class, BaseRawDataDao.class, DayDeviceDataDao.class, DayPlanDataDao.class, DayStatisticsDataDao.class, QuarterDeviceDataDao.class, MyDeviceDailyDataDao.class, PlanSnapshotEntityDao.class, TipsAndSystemMessagesEntityDao.class, FriendEntityDao.class, ExcitingActivitiesMessageEntityDao.class, MeMsgEntityDao.class, SyncTimeEntityDao.class, TotalDataEntityDao.class, DayOverviewEntityDao.class, DayRecordEntityDao.class);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // The superclass keeps db and the schema version and holds daoConfigMap, which the
        // registerDaoClass calls below fill in.
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for one DAO class and stores it in daoConfigMap. A
        // DAO that is not registered here has no config in any session created by newSession.
        registerDaoClass(GroupEntityDao.class);
        registerDaoClass(GroupUserEntityDao.class);
        registerDaoClass(RankByDayEntityDao.class);
        registerDaoClass(RankListOfDWMEntityDao.class);
        registerDaoClass(RankListOfMySelfEntityDao.class);
        registerDaoClass(HDRankEntityDao.class);
        registerDaoClass(FriendsRankEntityDao.class);
        registerDaoClass(OfficialUrlEntityDao.class);
        registerDaoClass(GPSRunningUnexpectedExitEntityDao.class);
        registerDaoClass(SportsMovementPlanEntityDao.class);
        registerDaoClass(PicUploadFailureEntityDao.class);
        registerDaoClass(GPSRunningRecordEntityDao.class);
        registerDaoClass(HomeMainDataEntityDao.class);
        registerDaoClass(LastMovementDataEntityDao.class);
        registerDaoClass(JoinGroupWaitAcceptEntityDao.class);
        registerDaoClass(PictureInfoEntityDao.class);
        registerDaoClass(GPSRunningDetailDataEntityDao.class);
        registerDaoClass(MapShowAndVoiceTipsEntityDao.class);
        registerDaoClass(UserInfoEntityDao.class);
        registerDaoClass(WeekPaperCountEntityDao.class);
        registerDaoClass(TipsOverExerciseEntityDao.class);
        registerDaoClass(TipsStillTimeEntityDao.class);
        registerDaoClass(LocationEntityDao.class);
        registerDaoClass(GpsInfoEntityDao.class);
        registerDaoClass(GpsInfoDbEntityDao.class);
        registerDaoClass(PlanEntityDao.class);
        registerDaoClass(PlanInfoDao.class);
        registerDaoClass(MyPlayingPlanInfoEntityDao.class);
        registerDaoClass(OptionalPlanEntityDao.class);
        registerDaoClass(MyPointsInfoEntityDao.class);
        registerDaoClass(PlanIntegralTemplateEntityDao.class);
        registerDaoClass(PlanIntegralNewHomeDataEntityDao.class);
        registerDaoClass(MyPointsEntityDao.class);
        registerDaoClass(PlanWithFinishEntityDao.class);
        registerDaoClass(RealTimeRunningModelHistoryListEntityDao.class);
        registerDaoClass(IcomTipsEntityDao.class);
        registerDaoClass(SystemTipsEntityDao.class);
        registerDaoClass(GroupJpushCodeEntity_1006Dao.class);
        registerDaoClass(GroupJpushCodeEntity_1007Dao.class);
        registerDaoClass(GroupJpushCodeEntity_1008Dao.class);
        registerDaoClass(GroupJpushCodeEntity_1009Dao.class);
        registerDaoClass(GroupJpushCodeEntity_1010Dao.class);
        registerDaoClass(GroupJpushCodeEntity_1101Dao.class);
        registerDaoClass(GroupJpushCodeEntity_1102Dao.class);
        registerDaoClass(DailyTasksEntityDao.class);
        registerDaoClass(ProfessionalPlanOfDayEntityDao.class);
        registerDaoClass(RunningGestureDetectionEntityDao.class);
        registerDaoClass(MyDeviceDao.class);
        registerDaoClass(ImageURLEntityDao.class);
        registerDaoClass(BaseRawDataDao.class);
        registerDaoClass(DayDeviceDataDao.class);
        registerDaoClass(DayPlanDataDao.class);
        registerDaoClass(DayStatisticsDataDao.class);
        registerDaoClass(QuarterDeviceDataDao.class);
        registerDaoClass(MyDeviceDailyDataDao.class);
        registerDaoClass(PlanSnapshotEntityDao.class);
        registerDaoClass(TipsAndSystemMessagesEntityDao.class);
        registerDaoClass(FriendEntityDao.class);
        registerDaoClass(ExcitingActivitiesMessageEntityDao.class);
        registerDaoClass(MeMsgEntityDao.class);
        registerDaoClass(SyncTimeEntityDao.class);
        registerDaoClass(TotalDataEntityDao.class);
        registerDaoClass(DayOverviewEntityDao.class);
        registerDaoClass(DayRecordEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Defaults to a session-scoped identity scope: within one DaoSession, loading the same key
        // returns the same cached entity object instead of a new one.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to get a
        // fresh object on every load. The same db and daoConfigMap are shared with every other
        // session from this master.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
