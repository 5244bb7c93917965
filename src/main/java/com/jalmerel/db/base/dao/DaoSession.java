/*
 * Builds one DAO per entity table for one database connection and registers each DAO under its
 * entity class. The session can then route generic entity calls to the right DAO, and callers can
 * fetch a specific DAO through its getter. Every DAO is made from its own clone of the shared
 * DaoConfig taken from the map passed in, with the identity scope set to the type passed in, so
 * caching is per session. All DAOs are created in the constructor and kept in final fields; the
 * getters only hand them back.
 */
package com.jalmerel.db.base.dao;

import android.database.sqlite.SQLiteDatabase;

import com.jalmerel.db.base.bean.BaseRawData;
import com.jalmerel.db.base.bean.DailyTasksEntity;
import com.jalmerel.db.base.bean.DayDeviceData;
import com.jalmerel.db.base.bean.DayOverviewEntity;
import com.jalmerel.db.base.bean.DayPlanData;
import com.jalmerel.db.base.bean.DayRecordEntity;
import com.jalmerel.db.base.bean.DayStatisticsData;
import com.jalmerel.db.base.bean.ExcitingActivitiesMessageEntity;
import com.jalmerel.db.base.bean.FriendEntity;
import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.GPSRunningDetailDataEntity;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.bean.GPSRunningUnexpectedExitEntity;
import com.jalmerel.db.base.bean.GpsInfoDbEntity;
import com.jalmerel.db.base.bean.GpsInfoEntity;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1006;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1007;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1008;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1009;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1010;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1101;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1102;
import com.jalmerel.db.base.bean.GroupUserEntity;
import com.jalmerel.db.base.bean.HDRankEntity;
import com.jalmerel.db.base.bean.HomeMainDataEntity;
import com.jalmerel.db.base.bean.IcomTipsEntity;
import com.jalmerel.db.base.bean.ImageURLEntity;
import com.jalmerel.db.base.bean.JoinGroupWaitAcceptEntity;
import com.jalmerel.db.base.bean.LastMovementDataEntity;
import com.jalmerel.db.base.bean.LocationEntity;
import com.jalmerel.db.base.bean.MapShowAndVoiceTipsEntity;
import com.jalmerel.db.base.bean.MeMsgEntity;
import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.db.base.bean.MyDeviceDailyData;
import com.jalmerel.db.base.bean.MyPlayingPlanInfoEntity;
import com.jalmerel.db.base.bean.MyPointsEntity;
import com.jalmerel.db.base.bean.MyPointsInfoEntity;
import com.jalmerel.db.base.bean.OfficialUrlEntity;
import com.jalmerel.db.base.bean.OptionalPlanEntity;
import com.jalmerel.db.base.bean.PicUploadFailureEntity;
import com.jalmerel.db.base.bean.PictureInfoEntity;
import com.jalmerel.db.base.bean.PlanEntity;
import com.jalmerel.db.base.bean.PlanInfo;
import com.jalmerel.db.base.bean.PlanIntegralNewHomeDataEntity;
import com.jalmerel.db.base.bean.PlanIntegralTemplateEntity;
import com.jalmerel.db.base.bean.PlanSnapshotEntity;
import com.jalmerel.db.base.bean.PlanWithFinishEntity;
import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.db.base.bean.QuarterDeviceData;
import com.jalmerel.db.base.bean.RankByDayEntity;
import com.jalmerel.db.base.bean.RankListOfDWMEntity;
import com.jalmerel.db.base.bean.RankListOfMySelfEntity;
import com.jalmerel.db.base.bean.RealTimeRunningModelHistoryListEntity;
import com.jalmerel.db.base.bean.RunningGestureDetectionEntity;
import com.jalmerel.db.base.bean.SportsMovementPlanEntity;
import com.jalmerel.db.base.bean.SyncTimeEntity;
import com.jalmerel.db.base.bean.SystemTipsEntity;
import com.jalmerel.db.base.bean.TipsAndSystemMessagesEntity;
import com.jalmerel.db.base.bean.TipsOverExerciseEntity;
import com.jalmerel.db.base.bean.TipsStillTimeEntity;
import com.jalmerel.db.base.bean.TotalDataEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.bean.WeekPaperCountEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Final and assigned exactly once in the constructor, so each getter returns the same DAO
     * instance for the whole life of the session.
     */
    private final GroupEntityDao groupEntityDao;
    private final GroupUserEntityDao groupUserEntityDao;
    private final RankByDayEntityDao rankByDayEntityDao;
    private final RankListOfDWMEntityDao rankListOfDWMEntityDao;
    private final RankListOfMySelfEntityDao rankListOfMySelfEntityDao;
    private final HDRankEntityDao hDRankEntityDao;
    private final FriendsRankEntityDao friendsRankEntityDao;
    private final OfficialUrlEntityDao officialUrlEntityDao;
    private final GPSRunningUnexpectedExitEntityDao gPSRunningUnexpectedExitEntityDao;
    private final SportsMovementPlanEntityDao sportsMovementPlanEntityDao;
    private final PicUploadFailureEntityDao picUploadFailureEntityDao;
    private final GPSRunningRecordEntityDao gPSRunningRecordEntityDao;
    private final HomeMainDataEntityDao homeMainDataEntityDao;
    private final LastMovementDataEntityDao lastMovementDataEntityDao;
    private final JoinGroupWaitAcceptEntityDao joinGroupWaitAcceptEntityDao;
    private final PictureInfoEntityDao pictureInfoEntityDao;
    private final GPSRunningDetailDataEntityDao gPSRunningDetailDataEntityDao;
    private final MapShowAndVoiceTipsEntityDao mapShowAndVoiceTipsEntityDao;
    private final UserInfoEntityDao userInfoEntityDao;
    private final WeekPaperCountEntityDao weekPaperCountEntityDao;
    private final TipsOverExerciseEntityDao tipsOverExerciseEntityDao;
    private final TipsStillTimeEntityDao tipsStillTimeEntityDao;
    private final LocationEntityDao locationEntityDao;
    private final GpsInfoEntityDao gpsInfoEntityDao;
    private final GpsInfoDbEntityDao gpsInfoDbEntityDao;
    private final PlanEntityDao planEntityDao;
    private final PlanInfoDao planInfoDao;
    private final MyPlayingPlanInfoEntityDao myPlayingPlanInfoEntityDao;
    private final OptionalPlanEntityDao optionalPlanEntityDao;
    private final MyPointsInfoEntityDao myPointsInfoEntityDao;
    private final PlanIntegralTemplateEntityDao planIntegralTemplateEntityDao;
    private final PlanIntegralNewHomeDataEntityDao planIntegralNewHomeDataEntityDao;
    private final MyPointsEntityDao myPointsEntityDao;
    private final PlanWithFinishEntityDao planWithFinishEntityDao;
    private final RealTimeRunningModelHistoryListEntityDao realTimeRunningModelHistoryListEntityDao;
    private final IcomTipsEntityDao icomTipsEntityDao;
    private final SystemTipsEntityDao systemTipsEntityDao;
    private final GroupJpushCodeEntity_1006Dao groupJpushCodeEntity_1006Dao;
    private final GroupJpushCodeEntity_1007Dao groupJpushCodeEntity_1007Dao;
    private final GroupJpushCodeEntity_1008Dao groupJpushCodeEntity_1008Dao;
    private final GroupJpushCodeEntity_1009Dao groupJpushCodeEntity_1009Dao;
    private final GroupJpushCodeEntity_1010Dao groupJpushCodeEntity_1010Dao;
    private final GroupJpushCodeEntity_1101Dao groupJpushCodeEntity_1101Dao;
    private final GroupJpushCodeEntity_1102Dao groupJpushCodeEntity_1102Dao;
    private final DailyTasksEntityDao dailyTasksEntityDao;
    private final ProfessionalPlanOfDayEntityDao professionalPlanOfDayEntityDao;
    private final RunningGestureDetectionEntityDao runningGestureDetectionEntityDao;
    private final MyDeviceDao myDeviceDao;
    private final ImageURLEntityDao imageURLEntityDao;
    private final BaseRawDataDao baseRawDataDao;
    private final DayDeviceDataDao dayDeviceDataDao;
    private final DayPlanDataDao dayPlanDataDao;
    private final DayStatisticsDataDao dayStatisticsDataDao;
    private final QuarterDeviceDataDao quarterDeviceDataDao;
    private final MyDeviceDailyDataDao myDeviceDailyDataDao;
    private final PlanSnapshotEntityDao planSnapshotEntityDao;
    private final TipsAndSystemMessagesEntityDao tipsAndSystemMessagesEntityDao;
    private final FriendEntityDao friendEntityDao;
    private final ExcitingActivitiesMessageEntityDao excitingActivitiesMessageEntityDao;
    private final MeMsgEntityDao meMsgEntityDao;
    private final SyncTimeEntityDao syncTimeEntityDao;
    private final TotalDataEntityDao totalDataEntityDao;
    private final DayOverviewEntityDao dayOverviewEntityDao;
    private final DayRecordEntityDao dayRecordEntityDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A missing entry makes get
     * return null, and the clone call then throws NullPointerException, which aborts construction.
     * type sets the identity scope for all DAOs at once. With a session scope, loading the same
     * key twice in this session returns the same object; with no scope, each load builds a new
     * one.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Java requires the super call first. The base class prepares the entity-to-DAO registry
        // that the registerDao calls below fill in.
        super(db);

        // The clone matters because the DaoConfig in the map is shared by every session built from
        // that map. Calling initIdentityScope on the shared object would give all those sessions
        // one cache; the clone gives this DAO a cache of its own.
        DaoConfig groupEntityDaoConfig = daoConfigMap.get(GroupEntityDao.class).clone();
        // Must run before the DAO is built, since the DAO takes its identity scope from the config
        // when it is constructed.
        groupEntityDaoConfig.initIdentityScope(type);
        groupEntityDao = new GroupEntityDao(groupEntityDaoConfig, this);
        // Maps GroupEntity.class to this DAO, so a generic session call such as insert or delete
        // given a GroupEntity object is routed here.
        registerDao(GroupEntity.class, groupEntityDao);

        DaoConfig groupUserEntityDaoConfig = daoConfigMap.get(GroupUserEntityDao.class).clone();
        groupUserEntityDaoConfig.initIdentityScope(type);
        groupUserEntityDao = new GroupUserEntityDao(groupUserEntityDaoConfig, this);
        registerDao(GroupUserEntity.class, groupUserEntityDao);

        DaoConfig rankByDayEntityDaoConfig = daoConfigMap.get(RankByDayEntityDao.class).clone();
        rankByDayEntityDaoConfig.initIdentityScope(type);
        rankByDayEntityDao = new RankByDayEntityDao(rankByDayEntityDaoConfig, this);
        registerDao(RankByDayEntity.class, rankByDayEntityDao);

        // Day, week and month leaderboard rows share this one DAO. The bean's type value, 0, 1 or
        // 2, tells the boards apart; there are no separate DAOs for them.
        DaoConfig rankListOfDWMEntityDaoConfig = daoConfigMap.get(RankListOfDWMEntityDao.class).clone();
        rankListOfDWMEntityDaoConfig.initIdentityScope(type);
        rankListOfDWMEntityDao = new RankListOfDWMEntityDao(rankListOfDWMEntityDaoConfig, this);
        registerDao(RankListOfDWMEntity.class, rankListOfDWMEntityDao);

        // The user's own leaderboard entry has its own DAO, separate from the per-row leaderboard
        // DAO, and its type value likewise selects the board.
        DaoConfig rankListOfMySelfEntityDaoConfig = daoConfigMap.get(RankListOfMySelfEntityDao.class).clone();
        rankListOfMySelfEntityDaoConfig.initIdentityScope(type);
        rankListOfMySelfEntityDao = new RankListOfMySelfEntityDao(rankListOfMySelfEntityDaoConfig, this);
        registerDao(RankListOfMySelfEntity.class, rankListOfMySelfEntityDao);

        DaoConfig hDRankEntityDaoConfig = daoConfigMap.get(HDRankEntityDao.class).clone();
        hDRankEntityDaoConfig.initIdentityScope(type);
        hDRankEntityDao = new HDRankEntityDao(hDRankEntityDaoConfig, this);
        registerDao(HDRankEntity.class, hDRankEntityDao);

        DaoConfig friendsRankEntityDaoConfig = daoConfigMap.get(FriendsRankEntityDao.class).clone();
        friendsRankEntityDaoConfig.initIdentityScope(type);
        friendsRankEntityDao = new FriendsRankEntityDao(friendsRankEntityDaoConfig, this);
        registerDao(FriendsRankEntity.class, friendsRankEntityDao);

        DaoConfig officialUrlEntityDaoConfig = daoConfigMap.get(OfficialUrlEntityDao.class).clone();
        officialUrlEntityDaoConfig.initIdentityScope(type);
        officialUrlEntityDao = new OfficialUrlEntityDao(officialUrlEntityDaoConfig, this);
        registerDao(OfficialUrlEntity.class, officialUrlEntityDao);

        DaoConfig gPSRunningUnexpectedExitEntityDaoConfig = daoConfigMap.get(GPSRunningUnexpectedExitEntityDao.class).clone();
        gPSRunningUnexpectedExitEntityDaoConfig.initIdentityScope(type);
        gPSRunningUnexpectedExitEntityDao = new GPSRunningUnexpectedExitEntityDao(gPSRunningUnexpectedExitEntityDaoConfig, this);
        registerDao(GPSRunningUnexpectedExitEntity.class, gPSRunningUnexpectedExitEntityDao);

        DaoConfig sportsMovementPlanEntityDaoConfig = daoConfigMap.get(SportsMovementPlanEntityDao.class).clone();
        sportsMovementPlanEntityDaoConfig.initIdentityScope(type);
        sportsMovementPlanEntityDao = new SportsMovementPlanEntityDao(sportsMovementPlanEntityDaoConfig, this);
        registerDao(SportsMovementPlanEntity.class, sportsMovementPlanEntityDao);

        DaoConfig picUploadFailureEntityDaoConfig = daoConfigMap.get(PicUploadFailureEntityDao.class).clone();
        picUploadFailureEntityDaoConfig.initIdentityScope(type);
        picUploadFailureEntityDao = new PicUploadFailureEntityDao(picUploadFailureEntityDaoConfig, this);
        registerDao(PicUploadFailureEntity.class, picUploadFailureEntityDao);

        DaoConfig gPSRunningRecordEntityDaoConfig = daoConfigMap.get(GPSRunningRecordEntityDao.class).clone();
        gPSRunningRecordEntityDaoConfig.initIdentityScope(type);
        gPSRunningRecordEntityDao = new GPSRunningRecordEntityDao(gPSRunningRecordEntityDaoConfig, this);
        registerDao(GPSRunningRecordEntity.class, gPSRunningRecordEntityDao);

        DaoConfig homeMainDataEntityDaoConfig = daoConfigMap.get(HomeMainDataEntityDao.class).clone();
        homeMainDataEntityDaoConfig.initIdentityScope(type);
        homeMainDataEntityDao = new HomeMainDataEntityDao(homeMainDataEntityDaoConfig, this);
        registerDao(HomeMainDataEntity.class, homeMainDataEntityDao);

        DaoConfig lastMovementDataEntityDaoConfig = daoConfigMap.get(LastMovementDataEntityDao.class).clone();
        lastMovementDataEntityDaoConfig.initIdentityScope(type);
        lastMovementDataEntityDao = new LastMovementDataEntityDao(lastMovementDataEntityDaoConfig, this);
        registerDao(LastMovementDataEntity.class, lastMovementDataEntityDao);

        DaoConfig joinGroupWaitAcceptEntityDaoConfig = daoConfigMap.get(JoinGroupWaitAcceptEntityDao.class).clone();
        joinGroupWaitAcceptEntityDaoConfig.initIdentityScope(type);
        joinGroupWaitAcceptEntityDao = new JoinGroupWaitAcceptEntityDao(joinGroupWaitAcceptEntityDaoConfig, this);
        registerDao(JoinGroupWaitAcceptEntity.class, joinGroupWaitAcceptEntityDao);

        DaoConfig pictureInfoEntityDaoConfig = daoConfigMap.get(PictureInfoEntityDao.class).clone();
        pictureInfoEntityDaoConfig.initIdentityScope(type);
        pictureInfoEntityDao = new PictureInfoEntityDao(pictureInfoEntityDaoConfig, this);
        registerDao(PictureInfoEntity.class, pictureInfoEntityDao);

        DaoConfig gPSRunningDetailDataEntityDaoConfig = daoConfigMap.get(GPSRunningDetailDataEntityDao.class).clone();
        gPSRunningDetailDataEntityDaoConfig.initIdentityScope(type);
        gPSRunningDetailDataEntityDao = new GPSRunningDetailDataEntityDao(gPSRunningDetailDataEntityDaoConfig, this);
        registerDao(GPSRunningDetailDataEntity.class, gPSRunningDetailDataEntityDao);

        DaoConfig mapShowAndVoiceTipsEntityDaoConfig = daoConfigMap.get(MapShowAndVoiceTipsEntityDao.class).clone();
        mapShowAndVoiceTipsEntityDaoConfig.initIdentityScope(type);
        mapShowAndVoiceTipsEntityDao = new MapShowAndVoiceTipsEntityDao(mapShowAndVoiceTipsEntityDaoConfig, this);
        registerDao(MapShowAndVoiceTipsEntity.class, mapShowAndVoiceTipsEntityDao);

        // One user profile DAO exists per session. The bean's note says only the logged-in user is
        // kept locally, but nothing here limits the table to one row.
        DaoConfig userInfoEntityDaoConfig = daoConfigMap.get(UserInfoEntityDao.class).clone();
        userInfoEntityDaoConfig.initIdentityScope(type);
        userInfoEntityDao = new UserInfoEntityDao(userInfoEntityDaoConfig, this);
        registerDao(UserInfoEntity.class, userInfoEntityDao);

        // The weekly report bean treats each row as one report, so counting rows through this DAO
        // gives the number of stored reports.
        DaoConfig weekPaperCountEntityDaoConfig = daoConfigMap.get(WeekPaperCountEntityDao.class).clone();
        weekPaperCountEntityDaoConfig.initIdentityScope(type);
        weekPaperCountEntityDao = new WeekPaperCountEntityDao(weekPaperCountEntityDaoConfig, this);
        registerDao(WeekPaperCountEntity.class, weekPaperCountEntityDao);

        DaoConfig tipsOverExerciseEntityDaoConfig = daoConfigMap.get(TipsOverExerciseEntityDao.class).clone();
        tipsOverExerciseEntityDaoConfig.initIdentityScope(type);
        tipsOverExerciseEntityDao = new TipsOverExerciseEntityDao(tipsOverExerciseEntityDaoConfig, this);
        registerDao(TipsOverExerciseEntity.class, tipsOverExerciseEntityDao);

        DaoConfig tipsStillTimeEntityDaoConfig = daoConfigMap.get(TipsStillTimeEntityDao.class).clone();
        tipsStillTimeEntityDaoConfig.initIdentityScope(type);
        tipsStillTimeEntityDao = new TipsStillTimeEntityDao(tipsStillTimeEntityDaoConfig, this);
        registerDao(TipsStillTimeEntity.class, tipsStillTimeEntityDao);

        DaoConfig locationEntityDaoConfig = daoConfigMap.get(LocationEntityDao.class).clone();
        locationEntityDaoConfig.initIdentityScope(type);
        locationEntityDao = new LocationEntityDao(locationEntityDaoConfig, this);
        registerDao(LocationEntity.class, locationEntityDao);

        DaoConfig gpsInfoEntityDaoConfig = daoConfigMap.get(GpsInfoEntityDao.class).clone();
        gpsInfoEntityDaoConfig.initIdentityScope(type);
        gpsInfoEntityDao = new GpsInfoEntityDao(gpsInfoEntityDaoConfig, this);
        registerDao(GpsInfoEntity.class, gpsInfoEntityDao);

        DaoConfig gpsInfoDbEntityDaoConfig = daoConfigMap.get(GpsInfoDbEntityDao.class).clone();
        gpsInfoDbEntityDaoConfig.initIdentityScope(type);
        gpsInfoDbEntityDao = new GpsInfoDbEntityDao(gpsInfoDbEntityDaoConfig, this);
        registerDao(GpsInfoDbEntity.class, gpsInfoDbEntityDao);

        DaoConfig planEntityDaoConfig = daoConfigMap.get(PlanEntityDao.class).clone();
        planEntityDaoConfig.initIdentityScope(type);
        planEntityDao = new PlanEntityDao(planEntityDaoConfig, this);
        registerDao(PlanEntity.class, planEntityDao);

        DaoConfig planInfoDaoConfig = daoConfigMap.get(PlanInfoDao.class).clone();
        planInfoDaoConfig.initIdentityScope(type);
        planInfoDao = new PlanInfoDao(planInfoDaoConfig, this);
        registerDao(PlanInfo.class, planInfoDao);

        DaoConfig myPlayingPlanInfoEntityDaoConfig = daoConfigMap.get(MyPlayingPlanInfoEntityDao.class).clone();
        myPlayingPlanInfoEntityDaoConfig.initIdentityScope(type);
        myPlayingPlanInfoEntityDao = new MyPlayingPlanInfoEntityDao(myPlayingPlanInfoEntityDaoConfig, this);
        registerDao(MyPlayingPlanInfoEntity.class, myPlayingPlanInfoEntityDao);

        DaoConfig optionalPlanEntityDaoConfig = daoConfigMap.get(OptionalPlanEntityDao.class).clone();
        optionalPlanEntityDaoConfig.initIdentityScope(type);
        optionalPlanEntityDao = new OptionalPlanEntityDao(optionalPlanEntityDaoConfig, this);
        registerDao(OptionalPlanEntity.class, optionalPlanEntityDao);

        DaoConfig myPointsInfoEntityDaoConfig = daoConfigMap.get(MyPointsInfoEntityDao.class).clone();
        myPointsInfoEntityDaoConfig.initIdentityScope(type);
        myPointsInfoEntityDao = new MyPointsInfoEntityDao(myPointsInfoEntityDaoConfig, this);
        registerDao(MyPointsInfoEntity.class, myPointsInfoEntityDao);

        DaoConfig planIntegralTemplateEntityDaoConfig = daoConfigMap.get(PlanIntegralTemplateEntityDao.class).clone();
        planIntegralTemplateEntityDaoConfig.initIdentityScope(type);
        planIntegralTemplateEntityDao = new PlanIntegralTemplateEntityDao(planIntegralTemplateEntityDaoConfig, this);
        registerDao(PlanIntegralTemplateEntity.class, planIntegralTemplateEntityDao);

        DaoConfig planIntegralNewHomeDataEntityDaoConfig = daoConfigMap.get(PlanIntegralNewHomeDataEntityDao.class).clone();
        planIntegralNewHomeDataEntityDaoConfig.initIdentityScope(type);
        planIntegralNewHomeDataEntityDao = new PlanIntegralNewHomeDataEntityDao(planIntegralNewHomeDataEntityDaoConfig, this);
        registerDao(PlanIntegralNewHomeDataEntity.class, planIntegralNewHomeDataEntityDao);

        DaoConfig myPointsEntityDaoConfig = daoConfigMap.get(MyPointsEntityDao.class).clone();
        myPointsEntityDaoConfig.initIdentityScope(type);
        myPointsEntityDao = new MyPointsEntityDao(myPointsEntityDaoConfig, this);
        registerDao(MyPointsEntity.class, myPointsEntityDao);

        DaoConfig planWithFinishEntityDaoConfig = daoConfigMap.get(PlanWithFinishEntityDao.class).clone();
        planWithFinishEntityDaoConfig.initIdentityScope(type);
        planWithFinishEntityDao = new PlanWithFinishEntityDao(planWithFinishEntityDaoConfig, this);
        registerDao(PlanWithFinishEntity.class, planWithFinishEntityDao);

        DaoConfig realTimeRunningModelHistoryListEntityDaoConfig = daoConfigMap.get(RealTimeRunningModelHistoryListEntityDao.class).clone();
        realTimeRunningModelHistoryListEntityDaoConfig.initIdentityScope(type);
        realTimeRunningModelHistoryListEntityDao = new RealTimeRunningModelHistoryListEntityDao(realTimeRunningModelHistoryListEntityDaoConfig, this);
        registerDao(RealTimeRunningModelHistoryListEntity.class, realTimeRunningModelHistoryListEntityDao);

        DaoConfig icomTipsEntityDaoConfig = daoConfigMap.get(IcomTipsEntityDao.class).clone();
        icomTipsEntityDaoConfig.initIdentityScope(type);
        icomTipsEntityDao = new IcomTipsEntityDao(icomTipsEntityDaoConfig, this);
        registerDao(IcomTipsEntity.class, icomTipsEntityDao);

        // The system message read flag and the messages themselves use separate DAOs: this one for
        // SystemTipsEntity, and a later block for TipsAndSystemMessagesEntity.
        DaoConfig systemTipsEntityDaoConfig = daoConfigMap.get(SystemTipsEntityDao.class).clone();
        systemTipsEntityDaoConfig.initIdentityScope(type);
        systemTipsEntityDao = new SystemTipsEntityDao(systemTipsEntityDaoConfig, this);
        registerDao(SystemTipsEntity.class, systemTipsEntityDao);

        // The seven GroupJpushCode blocks differ only in their suffix. Each suffix is a distinct
        // entity class with its own DAO, so a GroupJpushCodeEntity_1007 object passed to the
        // session never reaches the _1006 DAO.
        DaoConfig groupJpushCodeEntity_1006DaoConfig = daoConfigMap.get(GroupJpushCodeEntity_1006Dao.class).clone();
        groupJpushCodeEntity_1006DaoConfig.initIdentityScope(type);
        groupJpushCodeEntity_1006Dao = new GroupJpushCodeEntity_1006Dao(groupJpushCodeEntity_1006DaoConfig, this);
        registerDao(GroupJpushCodeEntity_1006.class, groupJpushCodeEntity_1006Dao);

        DaoConfig groupJpushCodeEntity_1007DaoConfig = daoConfigMap.get(GroupJpushCodeEntity_1007Dao.class).clone();
        groupJpushCodeEntity_1007DaoConfig.initIdentityScope(type);
        groupJpushCodeEntity_1007Dao = new GroupJpushCodeEntity_1007Dao(groupJpushCodeEntity_1007DaoConfig, this);
        registerDao(GroupJpushCodeEntity_1007.class, groupJpushCodeEntity_1007Dao);

        DaoConfig groupJpushCodeEntity_1008DaoConfig = daoConfigMap.get(GroupJpushCodeEntity_1008Dao.class).clone();
        groupJpushCodeEntity_1008DaoConfig.initIdentityScope(type);
        groupJpushCodeEntity_1008Dao = new GroupJpushCodeEntity_1008Dao(groupJpushCodeEntity_1008DaoConfig, this);
        registerDao(GroupJpushCodeEntity_1008.class, groupJpushCodeEntity_1008Dao);

        DaoConfig groupJpushCodeEntity_1009DaoConfig = daoConfigMap.get(GroupJpushCodeEntity_1009Dao.class).clone();
        groupJpushCodeEntity_1009DaoConfig.initIdentityScope(type);
        groupJpushCodeEntity_1009Dao = new GroupJpushCodeEntity_1009Dao(groupJpushCodeEntity_1009DaoConfig, this);
        registerDao(GroupJpushCodeEntity_1009.class, groupJpushCodeEntity_1009Dao);

        DaoConfig groupJpushCodeEntity_1010DaoConfig = daoConfigMap.get(GroupJpushCodeEntity_1010Dao.class).clone();
        groupJpushCodeEntity_1010DaoConfig.initIdentityScope(type);
        groupJpushCodeEntity_1010Dao = new GroupJpushCodeEntity_1010Dao(groupJpushCodeEntity_1010DaoConfig, this);
        registerDao(GroupJpushCodeEntity_1010.class, groupJpushCodeEntity_1010Dao);

        DaoConfig groupJpushCodeEntity_1101DaoConfig = daoConfigMap.get(GroupJpushCodeEntity_1101Dao.class).clone();
        groupJpushCodeEntity_1101DaoConfig.initIdentityScope(type);
        groupJpushCodeEntity_1101Dao = new GroupJpushCodeEntity_1101Dao(groupJpushCodeEntity_1101DaoConfig, this);
        registerDao(GroupJpushCodeEntity_1101.class, groupJpushCodeEntity_1101Dao);

        DaoConfig groupJpushCodeEntity_1102DaoConfig = daoConfigMap.get(GroupJpushCodeEntity_1102Dao.class).clone();
        groupJpushCodeEntity_1102DaoConfig.initIdentityScope(type);
        groupJpushCodeEntity_1102Dao = new GroupJpushCodeEntity_1102Dao(groupJpushCodeEntity_1102DaoConfig, this);
        registerDao(GroupJpushCodeEntity_1102.class, groupJpushCodeEntity_1102Dao);

        // Uses the two-argument DailyTasksEntityDao constructor and passes this session in, so the
        // DAO is tied to this session. Its table layout and row mapping are defined in that DAO.
        DaoConfig dailyTasksEntityDaoConfig = daoConfigMap.get(DailyTasksEntityDao.class).clone();
        dailyTasksEntityDaoConfig.initIdentityScope(type);
        dailyTasksEntityDao = new DailyTasksEntityDao(dailyTasksEntityDaoConfig, this);
        registerDao(DailyTasksEntity.class, dailyTasksEntityDao);

        DaoConfig professionalPlanOfDayEntityDaoConfig = daoConfigMap.get(ProfessionalPlanOfDayEntityDao.class).clone();
        professionalPlanOfDayEntityDaoConfig.initIdentityScope(type);
        professionalPlanOfDayEntityDao = new ProfessionalPlanOfDayEntityDao(professionalPlanOfDayEntityDaoConfig, this);
        registerDao(ProfessionalPlanOfDayEntity.class, professionalPlanOfDayEntityDao);

        DaoConfig runningGestureDetectionEntityDaoConfig = daoConfigMap.get(RunningGestureDetectionEntityDao.class).clone();
        runningGestureDetectionEntityDaoConfig.initIdentityScope(type);
        runningGestureDetectionEntityDao = new RunningGestureDetectionEntityDao(runningGestureDetectionEntityDaoConfig, this);
        registerDao(RunningGestureDetectionEntity.class, runningGestureDetectionEntityDao);

        DaoConfig myDeviceDaoConfig = daoConfigMap.get(MyDeviceDao.class).clone();
        myDeviceDaoConfig.initIdentityScope(type);
        myDeviceDao = new MyDeviceDao(myDeviceDaoConfig, this);
        registerDao(MyDevice.class, myDeviceDao);

        DaoConfig imageURLEntityDaoConfig = daoConfigMap.get(ImageURLEntityDao.class).clone();
        imageURLEntityDaoConfig.initIdentityScope(type);
        imageURLEntityDao = new ImageURLEntityDao(imageURLEntityDaoConfig, this);
        registerDao(ImageURLEntity.class, imageURLEntityDao);

        DaoConfig baseRawDataDaoConfig = daoConfigMap.get(BaseRawDataDao.class).clone();
        baseRawDataDaoConfig.initIdentityScope(type);
        baseRawDataDao = new BaseRawDataDao(baseRawDataDaoConfig, this);
        registerDao(BaseRawData.class, baseRawDataDao);

        DaoConfig dayDeviceDataDaoConfig = daoConfigMap.get(DayDeviceDataDao.class).clone();
        dayDeviceDataDaoConfig.initIdentityScope(type);
        dayDeviceDataDao = new DayDeviceDataDao(dayDeviceDataDaoConfig, this);
        registerDao(DayDeviceData.class, dayDeviceDataDao);

        DaoConfig dayPlanDataDaoConfig = daoConfigMap.get(DayPlanDataDao.class).clone();
        dayPlanDataDaoConfig.initIdentityScope(type);
        dayPlanDataDao = new DayPlanDataDao(dayPlanDataDaoConfig, this);
        registerDao(DayPlanData.class, dayPlanDataDao);

        DaoConfig dayStatisticsDataDaoConfig = daoConfigMap.get(DayStatisticsDataDao.class).clone();
        dayStatisticsDataDaoConfig.initIdentityScope(type);
        dayStatisticsDataDao = new DayStatisticsDataDao(dayStatisticsDataDaoConfig, this);
        registerDao(DayStatisticsData.class, dayStatisticsDataDao);

        DaoConfig quarterDeviceDataDaoConfig = daoConfigMap.get(QuarterDeviceDataDao.class).clone();
        quarterDeviceDataDaoConfig.initIdentityScope(type);
        quarterDeviceDataDao = new QuarterDeviceDataDao(quarterDeviceDataDaoConfig, this);
        registerDao(QuarterDeviceData.class, quarterDeviceDataDao);

        DaoConfig myDeviceDailyDataDaoConfig = daoConfigMap.get(MyDeviceDailyDataDao.class).clone();
        myDeviceDailyDataDaoConfig.initIdentityScope(type);
        myDeviceDailyDataDao = new MyDeviceDailyDataDao(myDeviceDailyDataDaoConfig, this);
        registerDao(MyDeviceDailyData.class, myDeviceDailyDataDao);

        DaoConfig planSnapshotEntityDaoConfig = daoConfigMap.get(PlanSnapshotEntityDao.class).clone();
        planSnapshotEntityDaoConfig.initIdentityScope(type);
        planSnapshotEntityDao = new PlanSnapshotEntityDao(planSnapshotEntityDaoConfig, this);
        registerDao(PlanSnapshotEntity.class, planSnapshotEntityDao);

        // Registered under TipsAndSystemMessagesEntity.class, separate from SystemTipsEntity.
        // Inserting a message through the session therefore touches only the message rows, never
        // the read-flag rows.
        DaoConfig tipsAndSystemMessagesEntityDaoConfig = daoConfigMap.get(TipsAndSystemMessagesEntityDao.class).clone();
        tipsAndSystemMessagesEntityDaoConfig.initIdentityScope(type);
        tipsAndSystemMessagesEntityDao = new TipsAndSystemMessagesEntityDao(tipsAndSystemMessagesEntityDaoConfig, this);
        registerDao(TipsAndSystemMessagesEntity.class, tipsAndSystemMessagesEntityDao);

        DaoConfig friendEntityDaoConfig = daoConfigMap.get(FriendEntityDao.class).clone();
        friendEntityDaoConfig.initIdentityScope(type);
        friendEntityDao = new FriendEntityDao(friendEntityDaoConfig, this);
        registerDao(FriendEntity.class, friendEntityDao);

        DaoConfig excitingActivitiesMessageEntityDaoConfig = daoConfigMap.get(ExcitingActivitiesMessageEntityDao.class).clone();
        excitingActivitiesMessageEntityDaoConfig.initIdentityScope(type);
        excitingActivitiesMessageEntityDao = new ExcitingActivitiesMessageEntityDao(excitingActivitiesMessageEntityDaoConfig, this);
        registerDao(ExcitingActivitiesMessageEntity.class, excitingActivitiesMessageEntityDao);

        DaoConfig meMsgEntityDaoConfig = daoConfigMap.get(MeMsgEntityDao.class).clone();
        meMsgEntityDaoConfig.initIdentityScope(type);
        meMsgEntityDao = new MeMsgEntityDao(meMsgEntityDaoConfig, this);
        registerDao(MeMsgEntity.class, meMsgEntityDao);

        DaoConfig syncTimeEntityDaoConfig = daoConfigMap.get(SyncTimeEntityDao.class).clone();
        syncTimeEntityDaoConfig.initIdentityScope(type);
        syncTimeEntityDao = new SyncTimeEntityDao(syncTimeEntityDaoConfig, this);
        registerDao(SyncTimeEntity.class, syncTimeEntityDao);

        DaoConfig totalDataEntityDaoConfig = daoConfigMap.get(TotalDataEntityDao.class).clone();
        totalDataEntityDaoConfig.initIdentityScope(type);
        totalDataEntityDao = new TotalDataEntityDao(totalDataEntityDaoConfig, this);
        registerDao(TotalDataEntity.class, totalDataEntityDao);

        DaoConfig dayOverviewEntityDaoConfig = daoConfigMap.get(DayOverviewEntityDao.class).clone();
        dayOverviewEntityDaoConfig.initIdentityScope(type);
        dayOverviewEntityDao = new DayOverviewEntityDao(dayOverviewEntityDaoConfig, this);
        registerDao(DayOverviewEntity.class, dayOverviewEntityDao);

        // A new table needs a final field, a block like this one, a getter, and an entry for its
        // DAO class in the map passed in. Forgetting the map entry makes construction fail here
        // with NullPointerException.
        DaoConfig dayRecordEntityDaoConfig = daoConfigMap.get(DayRecordEntityDao.class).clone();
        dayRecordEntityDaoConfig.initIdentityScope(type);
        dayRecordEntityDao = new DayRecordEntityDao(dayRecordEntityDaoConfig, this);
        registerDao(DayRecordEntity.class, dayRecordEntityDao);
    }

    /**
     * Returns the instance built in the constructor. It is never null once the session exists, and
     * repeated calls give the same DAO, so every caller shares its identity scope.
     */
    public GroupEntityDao getGroupEntityDao() {
        return groupEntityDao;
    }

    public GroupUserEntityDao getGroupUserEntityDao() {
        return groupUserEntityDao;
    }

    public RankByDayEntityDao getRankByDayEntityDao() {
        return rankByDayEntityDao;
    }

    /**
     * Returns the single DAO for all three leaderboard kinds; pick day, week or month rows by the
     * entity's type value.
     */
    public RankListOfDWMEntityDao getRankListOfDWMEntityDao() {
        return rankListOfDWMEntityDao;
    }

    public RankListOfMySelfEntityDao getRankListOfMySelfEntityDao() {
        return rankListOfMySelfEntityDao;
    }

    public HDRankEntityDao getHDRankEntityDao() {
        return hDRankEntityDao;
    }

    public FriendsRankEntityDao getFriendsRankEntityDao() {
        return friendsRankEntityDao;
    }

    public OfficialUrlEntityDao getOfficialUrlEntityDao() {
        return officialUrlEntityDao;
    }

    public GPSRunningUnexpectedExitEntityDao getGPSRunningUnexpectedExitEntityDao() {
        return gPSRunningUnexpectedExitEntityDao;
    }

    public SportsMovementPlanEntityDao getSportsMovementPlanEntityDao() {
        return sportsMovementPlanEntityDao;
    }

    public PicUploadFailureEntityDao getPicUploadFailureEntityDao() {
        return picUploadFailureEntityDao;
    }

    public GPSRunningRecordEntityDao getGPSRunningRecordEntityDao() {
        return gPSRunningRecordEntityDao;
    }

    public HomeMainDataEntityDao getHomeMainDataEntityDao() {
        return homeMainDataEntityDao;
    }

    public LastMovementDataEntityDao getLastMovementDataEntityDao() {
        return lastMovementDataEntityDao;
    }

    public JoinGroupWaitAcceptEntityDao getJoinGroupWaitAcceptEntityDao() {
        return joinGroupWaitAcceptEntityDao;
    }

    public PictureInfoEntityDao getPictureInfoEntityDao() {
        return pictureInfoEntityDao;
    }

    public GPSRunningDetailDataEntityDao getGPSRunningDetailDataEntityDao() {
        return gPSRunningDetailDataEntityDao;
    }

    public MapShowAndVoiceTipsEntityDao getMapShowAndVoiceTipsEntityDao() {
        return mapShowAndVoiceTipsEntityDao;
    }

    /**
     * Every caller reaching the user profile through this session shares one DAO and therefore one
     * identity scope. With a session scope, two loads of the same key return the same object, so a
     * change made through one reference shows through the other.
     */
    public UserInfoEntityDao getUserInfoEntityDao() {
        return userInfoEntityDao;
    }

    public WeekPaperCountEntityDao getWeekPaperCountEntityDao() {
        return weekPaperCountEntityDao;
    }

    public TipsOverExerciseEntityDao getTipsOverExerciseEntityDao() {
        return tipsOverExerciseEntityDao;
    }

    public TipsStillTimeEntityDao getTipsStillTimeEntityDao() {
        return tipsStillTimeEntityDao;
    }

    public LocationEntityDao getLocationEntityDao() {
        return locationEntityDao;
    }

    public GpsInfoEntityDao getGpsInfoEntityDao() {
        return gpsInfoEntityDao;
    }

    public GpsInfoDbEntityDao getGpsInfoDbEntityDao() {
        return gpsInfoDbEntityDao;
    }

    public PlanEntityDao getPlanEntityDao() {
        return planEntityDao;
    }

    public PlanInfoDao getPlanInfoDao() {
        return planInfoDao;
    }

    public MyPlayingPlanInfoEntityDao getMyPlayingPlanInfoEntityDao() {
        return myPlayingPlanInfoEntityDao;
    }

    public OptionalPlanEntityDao getOptionalPlanEntityDao() {
        return optionalPlanEntityDao;
    }

    public MyPointsInfoEntityDao getMyPointsInfoEntityDao() {
        return myPointsInfoEntityDao;
    }

    public PlanIntegralTemplateEntityDao getPlanIntegralTemplateEntityDao() {
        return planIntegralTemplateEntityDao;
    }

    public PlanIntegralNewHomeDataEntityDao getPlanIntegralNewHomeDataEntityDao() {
        return planIntegralNewHomeDataEntityDao;
    }

    public MyPointsEntityDao getMyPointsEntityDao() {
        return myPointsEntityDao;
    }

    public PlanWithFinishEntityDao getPlanWithFinishEntityDao() {
        return planWithFinishEntityDao;
    }

    public RealTimeRunningModelHistoryListEntityDao getRealTimeRunningModelHistoryListEntityDao() {
        return realTimeRunningModelHistoryListEntityDao;
    }

    public IcomTipsEntityDao getIcomTipsEntityDao() {
        return icomTipsEntityDao;
    }

    public SystemTipsEntityDao getSystemTipsEntityDao() {
        return systemTipsEntityDao;
    }

    public GroupJpushCodeEntity_1006Dao getGroupJpushCodeEntity_1006Dao() {
        return groupJpushCodeEntity_1006Dao;
    }

    public GroupJpushCodeEntity_1007Dao getGroupJpushCodeEntity_1007Dao() {
        return groupJpushCodeEntity_1007Dao;
    }

    public GroupJpushCodeEntity_1008Dao getGroupJpushCodeEntity_1008Dao() {
        return groupJpushCodeEntity_1008Dao;
    }

    public GroupJpushCodeEntity_1009Dao getGroupJpushCodeEntity_1009Dao() {
        return groupJpushCodeEntity_1009Dao;
    }

    public GroupJpushCodeEntity_1010Dao getGroupJpushCodeEntity_1010Dao() {
        return groupJpushCodeEntity_1010Dao;
    }

    public GroupJpushCodeEntity_1101Dao getGroupJpushCodeEntity_1101Dao() {
        return groupJpushCodeEntity_1101Dao;
    }

    public GroupJpushCodeEntity_1102Dao getGroupJpushCodeEntity_1102Dao() {
        return groupJpushCodeEntity_1102Dao;
    }

    /**
     * Returns the DAO whose bindValues and readEntity fix the column order of the daily tasks
     * table.
     */
    public DailyTasksEntityDao getDailyTasksEntityDao() {
        return dailyTasksEntityDao;
    }

    public ProfessionalPlanOfDayEntityDao getProfessionalPlanOfDayEntityDao() {
        return professionalPlanOfDayEntityDao;
    }

    public RunningGestureDetectionEntityDao getRunningGestureDetectionEntityDao() {
        return runningGestureDetectionEntityDao;
    }

    public MyDeviceDao getMyDeviceDao() {
        return myDeviceDao;
    }

    public ImageURLEntityDao getImageURLEntityDao() {
        return imageURLEntityDao;
    }

    public BaseRawDataDao getBaseRawDataDao() {
        return baseRawDataDao;
    }

    public DayDeviceDataDao getDayDeviceDataDao() {
        return dayDeviceDataDao;
    }

    public DayPlanDataDao getDayPlanDataDao() {
        return dayPlanDataDao;
    }

    public DayStatisticsDataDao getDayStatisticsDataDao() {
        return dayStatisticsDataDao;
    }

    public QuarterDeviceDataDao getQuarterDeviceDataDao() {
        return quarterDeviceDataDao;
    }

    public MyDeviceDailyDataDao getMyDeviceDailyDataDao() {
        return myDeviceDailyDataDao;
    }

    public PlanSnapshotEntityDao getPlanSnapshotEntityDao() {
        return planSnapshotEntityDao;
    }

    public TipsAndSystemMessagesEntityDao getTipsAndSystemMessagesEntityDao() {
        return tipsAndSystemMessagesEntityDao;
    }

    public FriendEntityDao getFriendEntityDao() {
        return friendEntityDao;
    }

    public ExcitingActivitiesMessageEntityDao getExcitingActivitiesMessageEntityDao() {
        return excitingActivitiesMessageEntityDao;
    }

    public MeMsgEntityDao getMeMsgEntityDao() {
        return meMsgEntityDao;
    }

    public SyncTimeEntityDao getSyncTimeEntityDao() {
        return syncTimeEntityDao;
    }

    public TotalDataEntityDao getTotalDataEntityDao() {
        return totalDataEntityDao;
    }

    public DayOverviewEntityDao getDayOverviewEntityDao() {
        return dayOverviewEntityDao;
    }

    /**
     * There is no method to replace or rebuild a DAO, so using a different config or scope type
     * needs a new DaoSession.
     */
    public DayRecordEntityDao getDayRecordEntityDao() {
        return dayRecordEntityDao;
    }
}
