/*
 * Talks to the mission endpoints of the server and keeps three local stores in step with the
 * replies: the optional mission table, the joined mission table and a per-user JSON file on
 * external storage. Each request builder sets the shared url and params inherited from BaseLogic
 * and calls postB with a request code, which its callback checks again. The callbacks update the
 * tables and report to the caller's Handler with fixed what codes. makePlanIntegralTemplate turns
 * the template JSON into the optional table, merging in joined missions from the cached list
 * myPlayingPlanInfoList. updateMissionInfo records daily step and running figures, and
 * checkMyPlayingPlan later turns them into finished or failed status; many writes end with
 * saveMyPlayingPlanToSD, whose file getMyPlayingPlanFromSD reads back at login.
 */
package com.jalmerel.shoespedometer.logic;

import android.os.Handler;
import android.os.Message;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.MyPlayingPlanInfoEntity;
import com.jalmerel.db.base.bean.MyPointsInfoEntity;
import com.jalmerel.db.base.bean.OptionalPlanEntity;
import com.jalmerel.db.base.bean.PlanIntegralTemplateEntity;
import com.jalmerel.db.base.model.MyPlayingPlanInfoEntityManager;
import com.jalmerel.db.base.model.MyPointsInfoEntityManager;
import com.jalmerel.db.base.model.OptionalPlanEntityManager;
import com.jalmerel.db.base.model.PlanIntegralTemplateEntityManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.entity.DataJsonOfCGMissionEntity;
import com.jalmerel.shoespedometer.entity.ResultEntity;
import com.jalmerel.shoespedometer.entity.ResultError;
import com.jalmerel.shoespedometer.planintegral.UpdatePlanTemplateListener;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer_base.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取可选择的任务列表<br/>
 * 获取已参与任务列表<br/>
 * 获取任务的详细信息<br/>
 * 开始一个任务<br/>
 * 得到已达成任务积分<br/>
 * 向服务器提交每日需要积分的任务汇总数据<br/>
 * 删除已参与任务<br/>
 * 更新已参与的连续达标任务<br>
 */
public class PlanIntegralLogic extends BaseLogic {
	/**
	 * Directory for the saved joined-mission list. The file inside it is named by the current user
	 * id, so each user on the device gets a separate file; the path itself is built once, when the
	 * class loads.
	 */
	public static String DATA_PATH = MyApp.SDCARD_PATH
			+ MyApp.getContext().getPackageName() + "/data/users/plan/has/";
	// 距结束时间超过该天数时，判定任务失败
	private static int missionFailureDays = 5;

	/**
	 * Cache of the joined mission table. initMyPlayingPlanList replaces it with a fresh read;
	 * isPlayingPlan and isPlayingEqualTypeMission reload it only when it is empty;
	 * makePlanIntegralTemplate removes stale daily entries from it in place. It stays null until
	 * the first successful read.
	 */
	private static List<MyPlayingPlanInfoEntity> myPlayingPlanInfoList = null;

	/**
	 * 方法1.1：从服务器获取所有任务模板
	 * 
	 * @param userId
	 * @param call
	 * @param reqCode
	 */
	private static void getPlanIntegralTemplate(String userId,
			BaseCallBack<String> call, int reqCode) {
		// Like every request builder below, this overwrites the url field and adds keys to the
		// params map, both static members of BaseLogic shared by all builders. The template list
		// comes back under request code 1001 in updatePlanTemplate.
		url = "mission/loadMissionList.htm";
		params.put("userId", userId);
		postB(url, params, call, reqCode);
	}

	/**
	 * 方法1.2：从服务器获取我的当前任务
	 * 
	 * @param userId
	 * @param call
	 * @param reqCode
	 */
	public static void getMyPlayingPlanFromService(String userId,
			BaseCallBack<String> call, int reqCode) {
		// No method in this class calls it; like the template request, it sends only the user id.
		url = "mission/home.htm";
		params.put("userId", userId);
		postB(url, params, call, reqCode);
	}

	/**
	 * 方法1.3：获取任务详情页信息
	 * 
	 * @param userId
	 * @param missionId
	 * @param call
	 * @param reqCode
	 */
	public static void getDetailPlanFromService(String userId, String missionId,
			BaseCallBack<String> call, int reqCode) {
		// Sends both ids; no method in this class calls it or handles its reply.
		url = "mission/detail.htm";
		params.put("userId", userId);
		params.put("missionId", missionId);
		postB(url, params, call, reqCode);
	}

	/**
	 * 方法1.4：开始一个新任务
	 * 
	 * @param userId
	 * @param missionId
	 * @param call
	 * @param reqCode
	 */
	public static void startMissionFromService(String userId, String missionId,
			BaseCallBack<String> call, int reqCode) {
		// Used by addNewMissionToDB with request code 2001, which then reads startDate, endDate
		// and userMissionId from the reply data.
		url = "mission/startMission.htm";
		params.put("userId", userId);
		params.put("missionId", missionId);
		postB(url, params, call, reqCode);
	}

	/**
	 * 方法1.5：获取连续达标任务积分
	 * 
	 * @param userId
	 * @param userMissionId
	 * @param call
	 * @param reqCode
	 */
	public static void getPointsCGFromService(String userId,
			String userMissionId, BaseCallBack<String> call, int reqCode) {
		// The type=cg selector travels in the url itself, and this variant identifies the mission
		// by userMissionId rather than missionId; getPointsCG uses it with request code 3001.
		url = "mission/getPoints.htm?type=cg";
		params.put("userId", userId);
		params.put("userMissionId", userMissionId);
		postB(url, params, call, reqCode);
	}

	/**
	 * 方法1.6：获取累计科目任务的积分
	 * 
	 * @param userId
	 * @param missionId
	 * @param date
	 * @param points
	 * @param paramJson
	 * @param dataJson
	 * @param call
	 * @param reqCode
	 */
	public static void getPointsMRFromService(String userId, String missionId,
			String date, String points, String paramJson, String dataJson,
			BaseCallBack<String> call, int reqCode) {
		// The type=mr variant identifies the mission by missionId and sends the date, the claimed
		// points and both JSON strings as given. getPointsMR uses request code 4001 and later
		// parses points as an integer, so points must hold digits.
		url = "mission/getPoints.htm?type=mr";
		params.put("userId", userId);
		params.put("missionId", missionId);
		params.put("date", date);
		params.put("points", points);
		params.put("paramJson", paramJson);
		params.put("dataJson", dataJson);
		postB(url, params, call, reqCode);
	}

	/**
	 * 方法1.7：删除已参与的任务
	 * 
	 * @param userId
	 * @param userMissionId
	 * @param call
	 * @param reqCode
	 */
	public static void deleteMissionFromService(String userId,
			String userMissionId, BaseCallBack<String> call, int reqCode) {
		// Identified by userMissionId; deleteMission uses request code 5001.
		url = "mission/remove.htm";
		params.put("userId", userId);
		params.put("userMissionId", userMissionId);
		postB(url, params, call, reqCode);
	}

	/**
	 * 方法1.8：连续达标类任务根据数据判断是否达标<br>
	 * 
	 * @param userId
	 * @param userMissionId
	 * @param status
	 * @param points
	 * @param paramJson
	 * @param dataJson
	 * @param call
	 * @param reqCode
	 */
	public static void updateCGStatusFromService(String userId,
			String userMissionId, String status, String points,
			String paramJson, String dataJson, BaseCallBack<String> call,
			int reqCode) {
		// Reports a continuous mission's status together with its points and JSON data;
		// updateCGStatus uses request code 6001.
		url = "mission/updateStatus.htm?type=cg";
		params.put("userId", userId);
		params.put("userMissionId", userMissionId);
		params.put("status", status);
		params.put("points", points);
		params.put("paramJson", paramJson);
		params.put("dataJson", dataJson);
		postB(url, params, call, reqCode);
	}

	/**
	 * 开始一个新任务，成功后将新任务写入本地DB<br>
	 * 修改新任务在的可选任务列表DB中的missionId对应的isPlaying状态为1<br>
	 * 
	 * @param missionId
	 */
	public static void addNewMissionToDB(final Handler h, final String missionId) {
		// On a 200 reply the mission is copied from the optional table into the joined table, so
		// it must already exist there. When findByMissionId returns null, nothing is written and
		// no message reaches the Handler.
		startMissionFromService(CustomConfig.INSTANCE.getUserId(), missionId,
				new BaseCallBack<String>() {

					@Override
					public boolean onSuccess(ResultEntity re, int reqCode) {

						// The request code is echoed back by the callback. Any other code, or a
						// non-200 reply, sends 1400, the same message as a network failure.
						if (reqCode == 2001 && re.code == 200) {
							try {
								JSONObject jsonObj = new JSONObject(re.data);
								// 修改可选任务列表
								OptionalPlanEntity optionalPlanEntity = OptionalPlanEntityManager
										.findByMissionId(missionId);
								if (optionalPlanEntity != null) {
									// Marks the optional entry as joined (1); the value 2 is used
									// elsewhere for not joined.
									optionalPlanEntity.setIsPlaying(1);
									OptionalPlanEntityManager
											.insertOrReplace(optionalPlanEntity);

									// 新任务添加到本地DB
									MyPlayingPlanInfoEntity myPlayingPlanInfoEntity = new MyPlayingPlanInfoEntity();
									myPlayingPlanInfoEntity
											.setMissionId(optionalPlanEntity
													.getMissionId());
									myPlayingPlanInfoEntity
											.setName(optionalPlanEntity
													.getName());
									myPlayingPlanInfoEntity
											.setImageUrl(optionalPlanEntity
													.getImageUrl());
									myPlayingPlanInfoEntity
											.setDescText(optionalPlanEntity
													.getDescText());
									myPlayingPlanInfoEntity
											.setIsDefault(optionalPlanEntity
													.getIsDefault());
									myPlayingPlanInfoEntity
											.setMissionType(optionalPlanEntity
													.getMissionType());
									myPlayingPlanInfoEntity
											.setJoinNum(optionalPlanEntity
													.getJoinNum());
									myPlayingPlanInfoEntity
											.setJoinList(optionalPlanEntity
													.getJoinList());
									myPlayingPlanInfoEntity
											.setPoints(optionalPlanEntity
													.getPoints());
									myPlayingPlanInfoEntity
											.setType(optionalPlanEntity
													.getType());
									myPlayingPlanInfoEntity
											.setParamJson(optionalPlanEntity
													.getParamJson());
									myPlayingPlanInfoEntity
											.setUnitPoints(optionalPlanEntity
													.getUnitPoints());
									myPlayingPlanInfoEntity
											.setDayNum(optionalPlanEntity
													.getDayNum());
									myPlayingPlanInfoEntity
											.setTargetCondition(optionalPlanEntity
													.getTargetCondition());
									// 新任务realNum先设置为0
									myPlayingPlanInfoEntity.setRealNum(0);
									// A freshly joined mission starts with an empty JSON array.
									// updateMissionInfo checks for exactly "[]" or the empty
									// string before writing its first daily record.
									myPlayingPlanInfoEntity
											.setDataJson("[]");
									// 日期修正
									String startDate = jsonObj
											.getString("startDate");
									// Date-only strings are stretched to cover whole days. A
									// 10-character day gets " 00:00:00" here and " 23:59:59"
									// below, which supplies the space that later substring(0,
									// indexOf(" ")) calls cut at.
									if (startDate.trim().length() <= 10) {
										startDate += " 00:00:00";
									}
									myPlayingPlanInfoEntity
											.setStartTime(startDate);
									String endDate = jsonObj
											.getString("endDate");
									if (endDate.trim().length() <= 10) {
										endDate += " 23:59:59";
									}
									myPlayingPlanInfoEntity
											.setEndTime(endDate);
									// getInt and getString throw JSONException when a key is
									// missing. The catch below only logs it, so the Handler gets
									// no message.
									myPlayingPlanInfoEntity
											.setUserMissionId(jsonObj
													.getInt("userMissionId"));
									// 新任务status设置为1
									myPlayingPlanInfoEntity.setStatus(1);
									MyPlayingPlanInfoEntityManager
											.insertOrReplace(myPlayingPlanInfoEntity);
									// The success message goes out after the joined row is stored;
									// the file copy is written afterwards on its own thread.
									h.sendEmptyMessage(1200);

									// 写入到SD卡中
									saveMyPlayingPlanToSD();
								}

							} catch (Exception e) {
								Lg.e("", e);
							}
						} else {
							h.sendEmptyMessage(1400);
						}
						return false;
					}

					@Override
					public void onFailure(ResultError err, int reqCode) {
						h.sendEmptyMessage(1400);
					}
				}, 2001);
	}

	/**
	 * 领取连续达标任务的积分，并更新本地数据
	 * 
	 * @param h
	 * @param userMissionId
	 * @param missionId
	 */
	public static void getPointsCG(final Handler h, final String userMissionId,
			final String missionId) {
		// Claims a continuous mission's points. On a 200 reply, the points shown and added come
		// from the local joined row found by userMissionId, not from the reply body.
		getPointsCGFromService(CustomConfig.INSTANCE.getUserId(),
				userMissionId, new BaseCallBack<String>() {

					@Override
					public boolean onSuccess(ResultEntity re, int reqCode) {

						if (reqCode == 3001 && re.code == 200) {
							// 将达成的任务加入到myPlayingPlanInfo的本地数据库中

							try {
								MyPlayingPlanInfoEntity entity = MyPlayingPlanInfoEntityManager
										.findByUserMissionId(userMissionId);
								Message m = new Message();
								m.what = 2200;
								// arg1 carries the points to display, or 0 when no joined row
								// matches the id.
								m.arg1 = entity == null ? 0 : entity
										.getPoints();
								h.sendMessage(m);

								// 计算我的总积分并更新
								try {
									MyPointsInfoEntity myPointsInfoEntity = MyPointsInfoEntityManager
											.find();
									if (myPointsInfoEntity != null) {
										// Adds the mission's points to the single stored total;
										// when there is no total row, the sum is skipped.
										myPointsInfoEntity
												.setMyPoints(myPointsInfoEntity
														.getMyPoints()
														+ entity.getPoints());
										MyPointsInfoEntityManager
												.insertOrReplace(myPointsInfoEntity);
									}

									// 修改可选任务列表
									OptionalPlanEntity optionalEntity = OptionalPlanEntityManager
											.findByMissionId(missionId);
									if (optionalEntity != null) {
										// Sets the mission back to not joined (2) in the optional
										// table, so it can be picked again.
										optionalEntity.setIsPlaying(2);
										OptionalPlanEntityManager
												.insertOrReplace(optionalEntity);
									}

									// 同步已参与的任务
									MyPlayingPlanInfoEntityManager
											.insertOrReplace(entity);

									// 写入到SD卡中
									saveMyPlayingPlanToSD();

								} catch (Exception e) {
									Lg.e("", e);
								}

							} catch (Exception e) {
								Lg.e("", e);
							}
						} else {
							// Any other request code, or a non-200 reply, is reported as 2400,
							// like a network failure.
							h.sendEmptyMessage(2400);
						}
						return false;
					}

					@Override
					public void onFailure(ResultError err, int reqCode) {
						h.sendEmptyMessage(2400);
					}
				}, 3001);
	}

	/**
	 * 点击我要实现该任务后去获取积分
	 * 
	 * @param h
	 * @param missionId
	 * @param date
	 * @param points
	 * @param paramJson
	 * @param dataJson
	 */
	public static void getPointsMR(final Handler h, final String missionId,
			final String date, final String points, final String paramJson,
			final String dataJson) {
		// Claims points for a daily or subject mission. The reply code chooses the path: 200 adds
		// points, 303 and 307 only close the mission locally, and anything else sends 3400.
		getPointsMRFromService(CustomConfig.INSTANCE.getUserId(), missionId,
				date, points, paramJson, dataJson, new BaseCallBack<String>() {

					@Override
					public boolean onSuccess(ResultEntity re, int reqCode) {

						switch (reqCode) {
						case 4001:
							if (re.code == 200) {
								Message m = new Message();
								m.what = 3200;
								// points is parsed again below for the total; for example, points
								// "20" gives arg1 20 and raises the stored total by 20.
								m.arg1 = Integer.parseInt(points);
								h.sendMessage(m);

								try {
									// 计算我的总积分并更新
									MyPointsInfoEntity myPointsInfoEntity = MyPointsInfoEntityManager
											.find();
									if (myPointsInfoEntity != null) {
										myPointsInfoEntity
												.setMyPoints(myPointsInfoEntity
														.getMyPoints()
														+ Integer
																.parseInt(points));
										MyPointsInfoEntityManager
												.insertOrReplace(myPointsInfoEntity);
									}

									// 修改已参与任务列表
									MyPlayingPlanInfoEntity entity_my = MyPlayingPlanInfoEntityManager
											.findByMissionId(missionId);

									if (entity_my != null) {
										// Status 3 marks the joined mission as claimed.
										// checkMyPlayingPlan and updateMissionInfo act only on
										// status 1, so the mission is no longer tracked.
										entity_my.setStatus(3);
										MyPlayingPlanInfoEntityManager
												.insertOrReplace(entity_my);
									}

									// 修改可选任务列表
									OptionalPlanEntity optionalEntity = OptionalPlanEntityManager
											.findByMissionId(missionId);
									if (optionalEntity != null) {
										optionalEntity.setIsPlaying(2);
										OptionalPlanEntityManager
												.insertOrReplace(optionalEntity);
									}

									// 写入到SD卡中
									saveMyPlayingPlanToSD();
								} catch (Exception e) {
									Lg.e("", e);
								}
							} else if (re.code == 303) {
								// 该任务已完成
								h.sendEmptyMessage(3303);

								// 修改已参与任务列表
								try {
									// For 303 the local rows get the same changes as a successful
									// claim (status 3 and isPlaying 2), but the total points are
									// left as they are.
									MyPlayingPlanInfoEntity entity_my = MyPlayingPlanInfoEntityManager
											.findByMissionId(missionId);

									if (entity_my != null) {
										entity_my.setStatus(3);
										MyPlayingPlanInfoEntityManager
												.insertOrReplace(entity_my);
									}

									// 修改可选任务列表
									OptionalPlanEntity optionalEntity = OptionalPlanEntityManager
											.findByMissionId(missionId);
									if (optionalEntity != null) {
										optionalEntity.setIsPlaying(2);
										OptionalPlanEntityManager
												.insertOrReplace(optionalEntity);
									}

									// 写入到SD卡中
									saveMyPlayingPlanToSD();
								} catch (Exception e) {
									Lg.e("", e);
								}
							} else if (re.code == 307) {
								// 不在有效时间内领取
								h.sendEmptyMessage(3307);

								// 修改已参与任务列表
								try {
									// 307 is handled like 303: the mission is closed locally
									// without adding points.
									MyPlayingPlanInfoEntity entity_my = MyPlayingPlanInfoEntityManager
											.findByMissionId(missionId);

									if (entity_my != null) {
										entity_my.setStatus(3);
										MyPlayingPlanInfoEntityManager
												.insertOrReplace(entity_my);
									}

									// 修改可选任务列表
									OptionalPlanEntity optionalEntity = OptionalPlanEntityManager
											.findByMissionId(missionId);
									if (optionalEntity != null) {
										optionalEntity.setIsPlaying(2);
										OptionalPlanEntityManager
												.insertOrReplace(optionalEntity);
									}

									// 写入到SD卡中
									saveMyPlayingPlanToSD();
								} catch (Exception e) {
									Lg.e("", e);
								}
							} else {
								// For any other server code, as for a network failure, the tables
								// are left untouched.
								h.sendEmptyMessage(3400);
							}
							break;

						default:
							break;
						}
						return false;
					}

					@Override
					public void onFailure(ResultError err, int reqCode) {
						h.sendEmptyMessage(3400);
					}
				}, 4001);
	}

	/**
	 * 删除已参与任务
	 */
	public static void deleteMission(final Handler h,
			final String userMissionId, final int missionId) {
		// Deletes on the server first; only on a 200 reply does it remove the joined rows for
		// userMissionId and free the optional entry. missionId arrives as an int and is turned
		// into a string for the lookup.
		deleteMissionFromService(CustomConfig.INSTANCE.getUserId(),
				userMissionId, new BaseCallBack<String>() {

					@Override
					public boolean onSuccess(ResultEntity re, int reqCode) {

						if (reqCode == 5001 && re.code == 200) {
							try {
								MyPlayingPlanInfoEntityManager
										.deleteAll(userMissionId);
								// 修改可选任务列表
								OptionalPlanEntity entity = OptionalPlanEntityManager
										.findByMissionId(missionId + "");
								if (entity != null) {
									entity.setIsPlaying(2);
									OptionalPlanEntityManager
											.insertOrReplace(entity);
								}
								h.sendEmptyMessage(4200);

								// 写入到SD卡中
								saveMyPlayingPlanToSD();
							} catch (Exception e) {
								// Unlike the other callbacks, a local database error here also
								// reports failure (4400), even though the server replied 200.
								h.sendEmptyMessage(4400);
								Lg.e("", e);
							}
						} else {
							h.sendEmptyMessage(4400);
						}
						return false;
					}

					@Override
					public void onFailure(ResultError err, int reqCode) {
						h.sendEmptyMessage(4400);
					}
				}, 5001);
	}

	public static void updateCGStatus(final Handler h,
			final String userMissionId, final String status,
			final String points, final String paramJson, final String dataJson) {
		// Only forwards the status report and maps the outcome to 5200 or 5400; the local joined
		// row is not changed here.
		updateCGStatusFromService(CustomConfig.INSTANCE.getUserId(),
				userMissionId, status, points, paramJson, dataJson,
				new BaseCallBack<String>() {

					@Override
					public boolean onSuccess(ResultEntity re, int reqCode) {

						if (reqCode == 6001 && re.code == 200) {
							h.sendEmptyMessage(5200);
						} else {
							h.sendEmptyMessage(5400);
						}
						return false;
					}

					@Override
					public void onFailure(ResultError err, int reqCode) {
						h.sendEmptyMessage(5400);
					}
				}, 6001);
	}

	/************************************************* 逻辑内部使用 ************************************/

	/**
	 * 登录时更新任务模板，并从SD卡恢复已参与任务
	 */
	public static void loginAction() {
		// updatePlanTemplate returns as soon as its thread starts, so the file restore below runs
		// without waiting for the template to be processed.
		updatePlanTemplate(null);
		// 从SD卡恢复已参与任务到本地DB
		getMyPlayingPlanFromSD();
	}

	/**
	 * 更新模板信息，可以在主线程中执行
	 */
	public static void updatePlanTemplate(final UpdatePlanTemplateListener listener) {
		// The request starts from a new thread, so the caller (the main thread included) returns
		// at once; the callbacks run wherever postB delivers them.
		new Thread(new Runnable() {
			@Override
			public void run() {
				getPlanIntegralTemplate(CustomConfig.INSTANCE.getUserId(),
						new BaseCallBack<String>() {

							@Override
							public boolean onSuccess(ResultEntity re,
									int reqCode) {

								// A 200 reply with empty data still counts as success for the
								// listener, but changes nothing.
								if (reqCode == 1001 && re.code == 200) {
									// 成功获取了最新的任务模板
									if (!MyTextUtils.isEmpty(re.data)) {
										// The new template is applied to the optional table before
										// it replaces the stored copy, so a failure while storing
										// it does not stop the table update.
										makePlanIntegralTemplate(re.data);
										try {
											PlanIntegralTemplateEntityManager
													.deleteAll();
											PlanIntegralTemplateEntityManager
													.insertOrReplace(new PlanIntegralTemplateEntity(
															re.data));
										} catch (Exception e) {
											Lg.e("", e);
										}
										Log.e("PlanIntegralLogic",
												"更新任务模板成功");
									}
									if (listener != null) {
										listener.updateDone(true);
									}
								} else {
									Log.e("PlanIntegralLogic",
											"数据异常，更新任务模板失败");
									// On a bad reply the listener hears false before the table is
									// rebuilt from the stored template; on success it hears true
									// after the rebuild.
									if (listener != null) {
										listener.updateDone(false);
									}
									// 服务器端数据异常，直接使用本地数据
									makePlanIntegralTemplate(null);
								}
								return false;
							}

							@Override
							public void onFailure(ResultError err, int reqCode) {
								Log.e("PlanIntegralLogic", "网络异常，更新任务模板失败");
								if (listener != null) {
									listener.updateDone(false);
								}
								// 如果网络挂了，直接使用本地数据
								makePlanIntegralTemplate(null);
							}
						},
						1001);
			}
		}).start();
	}

	/**
	 * 解析异步请求回的Json字符串，填充到可选任务列表中<br/>
	 * 并，保存到本地DB中<br/>
	 * 1. 如果没有传入Json模板，从本地Db中获取模板<br/>
	 * 2. 初始化正在进行的任务<br/>
	 * 3. 循环，解析出可选任务列表<br/>
	 * 4.
	 * 根据正在进行的任务，对照可选任务是否为其中之一，如果是，使用已参与任务的属性，如果不在，使用模板中的值或默认值<br/>
	 * 说明：missionId为1、2、3的每日任务，每天都能参加，所以这些mission的isPlaying要都为1<br/>
	 */
	public static synchronized void makePlanIntegralTemplate(String json) {
		// 如果没有传入Json模板，从本地Db中获取模板
		if (MyTextUtils.isEmpty(json)) {
			// An empty json argument means falling back to the template stored by the last
			// successful update. If nothing is stored either, json stays empty and the method does
			// nothing.
			try {
				PlanIntegralTemplateEntity templateEntity = PlanIntegralTemplateEntityManager
						.find();
				if (templateEntity != null) {
					json = templateEntity.getJsonTemplate();
				}
			} catch (Exception e) {
				Lg.e("", e);
			}
		}

		// The joined list is reloaded first, so the merge below compares against the current table
		// rather than an older cache.
		if (!MyTextUtils.isEmpty(json)) {
			// 初始化正在进行的任务
			initMyPlayingPlanList();
			// 解析json为可选任务列表
			List<OptionalPlanEntity> optionalPlanArray = null;
			try {
				// The template must be a JSON array of mission objects; each element yields one
				// OptionalPlanEntity, in the same order.
				JSONArray jsonArray = new JSONArray(json);
				int size = jsonArray.length();
				optionalPlanArray = new ArrayList<OptionalPlanEntity>();
				for (int i = 0; i < size; i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					// 任务对象的初始化
					OptionalPlanEntity temp = new OptionalPlanEntity();
					// MissionId判空
					if (jsonObj.has("missionId")) {
						String missionId = jsonObj.getString("missionId");
						// org.json returns the text "null" for a JSON null, so a null missionId
						// and a missing one both become -1.
						if (missionId.equals("null")) {
							temp.setMissionId(-1);
						} else {
							temp.setMissionId(Integer.parseInt(missionId));
						}
					} else {
						temp.setMissionId(-1);
					}
					// 是否正在参与该任务
					boolean isPlaying = false;
					// 当正在进行的任务不为空的时候，进入循环
					if (!MyTextUtils.isEmpty(myPlayingPlanInfoList)) {
						// Searches the joined list for this missionId. A match reuses the joined
						// row's values, so the entry shows the target the user joined with rather
						// than a newly drawn random one.
						for (int j = 0; j < myPlayingPlanInfoList.size(); j++) {
							MyPlayingPlanInfoEntity entity = myPlayingPlanInfoList
									.get(j);
							if (entity.getMissionId() == temp.getMissionId()) {
								// 如果是每日任务，再判断一层，如果不是本日开始的，删除原记录
								if (temp.getMissionId() == 1
										|| temp.getMissionId() == 2
										|| temp.getMissionId() == 3) {
									// A joined daily mission without a start time leaves the
									// search here, skipping the copy below, so it is treated as
									// not joined.
									if (MyTextUtils.isEmpty(entity
											.getStartTime())) {
										break;
									}
									// 取出开始的日期
									String time = entity.getStartTime();
									// The start time is parsed only to check it. A ParseException
									// returns from the whole method, so nothing from this run
									// reaches the optional table.
									try {
										TimeUtils.format.parse(time);
									} catch (ParseException e) {
										e.printStackTrace();
										return;
									}
									// Keeps the part before the first space, which is the day. The
									// same cut is applied to the current time, and different days
									// mean the daily mission was joined on an earlier day.
									time = time.substring(0,
											time.indexOf(" "));
									// 取出当前的日期
									String newTime = TimeUtils.format
											.format(new Date());
									newTime = newTime.substring(0,
											newTime.indexOf(" "));
									// 开始日期不是今天时，删除之前的本地DB中的记录
									if (!time.equals(newTime)) {
										// A stale daily row is deleted from the table and the
										// cache, and the search stops with isPlaying still false.
										// The entry then gets template defaults, and the sync step
										// further down inserts a fresh row for today. If the
										// delete fails, the old row is reused as if it were
										// current.
										try {
											MyPlayingPlanInfoEntityManager.delete(entity);
											myPlayingPlanInfoList.remove(j);
											break;
										} catch (Exception e) {
											Lg.e("", e);
										}
									}
								}

								// 使用已参与任务的属性，并置isPlaying为true
								temp.setMissionId(entity.getMissionId());
								// All display and goal fields come from the joined row; isPlaying
								// 1 marks the entry as joined.
								temp.setType(entity.getType());
								temp.setName(entity.getName());
								temp.setImageUrl(entity.getImageUrl());
								temp.setDescText(entity.getDescText());
								temp.setIsDefault(entity.getIsDefault());
								temp.setMissionType(entity.getMissionType());
								temp.setJoinNum(entity.getJoinNum());
								temp.setJoinList(entity.getJoinList());
								temp.setPoints(entity.getPoints());
								temp.setParamJson(entity.getParamJson());
								temp.setUnitPoints(entity.getUnitPoints());
								temp.setDayNum(entity.getDayNum());
								temp.setTargetCondition(entity
										.getTargetCondition());
								temp.setIsPlaying(1);
								isPlaying = true;
								break;
							}
						}
					}
					// 正在进行的任务中没有找到，设置默认值
					if (!isPlaying) {
						// 置isPlaying为false
						temp.setIsPlaying(2);
						// Not joined: isPlaying is 2 and every field comes from the template, with
						// -1 or the empty string standing for an absent or null value.
						temp.setJoinList("");

						// type的初始化
						if (jsonObj.has("type")) {
							String type = jsonObj.getString("type");
							if (type.equals("null")) {
								temp.setType("");
							} else {
								temp.setType(type);
							}
						} else {
							temp.setType("");
						}
						// IsDefault初始化，注意 0:普通任务; 1:科目任务
						if (jsonObj.has("isDefault")) {
							String isDefault = jsonObj.getString("isDefault");
							if (isDefault.equals("null")) {
								temp.setIsDefault(-1);
							} else {
								temp.setIsDefault(Integer.parseInt(isDefault));
							}
						} else {
							temp.setIsDefault(-1);
						}
						// Without an isDefault value, it is derived from type: "01", "02" and "03"
						// give 1, and any other non-empty type gives 0. For example, type "11"
						// becomes 0 and is then returned by getGeneralOptionalPlanEntityList.
						if (temp.getIsDefault() == -1
								&& !MyTextUtils.isEmpty(temp.getType())) {
							if (temp.getType().equals("01")
									|| temp.getType().equals("02")
									|| temp.getType().equals("03")) {
								temp.setIsDefault(1);
							} else {
								temp.setIsDefault(0);
							}
						}
						// 图片URL判空
						if (jsonObj.has("imageUrl")) {
							String imageUrl = jsonObj.getString("imageUrl");
							if (imageUrl.equals("null")) {
								temp.setImageUrl("");
							} else {
								temp.setImageUrl(imageUrl);
							}
						} else {
							temp.setImageUrl("");
						}
						// 有关本任务获得的积分情况说明判空
						if (jsonObj.has("descText")) {
							String descText = jsonObj.getString("descText");
							if (descText.equals("null")) {
								temp.setDescText("");
							} else {
								temp.setDescText(descText);
							}
						} else {
							temp.setDescText("");
						}
						// joinNum的初始化
						if (jsonObj.has("joinNum")) {
							String joinNum = jsonObj.getString("joinNum");
							if (joinNum.equals("null")) {
								temp.setJoinNum(-1);
							} else {
								temp.setJoinNum(Integer.parseInt(joinNum));
							}
						} else {
							temp.setJoinNum(-1);
						}
						// points的初始化
						if (jsonObj.has("points")) {
							String points = jsonObj.getString("points");
							if (points.equals("null")) {
								temp.setPoints(-1);
							} else {
								temp.setPoints(Integer.parseInt(points));
							}
						} else {
							temp.setPoints(-1);
						}
						// paramJson初始化
						if (jsonObj.has("paramJson")) {
							String paramJson = jsonObj.getString("paramJson");
							if (paramJson.equals("null")) {
								temp.setParamJson("");
							} else {
								temp.setParamJson(paramJson);
							}
						} else {
							temp.setParamJson("");
						}
						// 判断ParamJson是否有效
						{
							// paramJson decides the goal fields. A points key means a per-unit
							// daily mission; dayNum with stepNum or time means a continuous
							// mission; anything else leaves dayNum, targetCondition and unitPoints
							// at -1. A non-empty paramJson that is not a JSON object throws
							// JSONException and ends the loop.
							if (temp.getParamJson().trim().length() != 0) {
								JSONObject paramJsonObj = new JSONObject(
										temp.getParamJson());
								// 如果ParamJson中包含有"points"这个key，说明type为"02"或者"03"，需要特殊处理
								if (paramJsonObj.has("points")) {
									// With a points key, only types "02" and "03" set the goal
									// fields; for other types they keep the new entity's defaults.
									if (temp.getType().equals("02")) {
										// unitPoints
										temp.setUnitPoints(paramJsonObj
												.getInt("points"));
										// dayNum
										temp.setDayNum(-1);
										// targetCondition
										// 随机生成6000-15000的目标步数
										int targetStepNum = ((int) (Math
												.random() * 10) + 6) * 1000;
										// Math.random()*10 truncates to 0..9; adding 6 gives
										// 6..15, and times 1000 gives 6000..15000 in steps of
										// 1000. For example, 0.37 → 3 → 9 → 9000. A new value is
										// drawn on every rebuild unless the mission is joined.
										temp.setTargetCondition(targetStepNum);
									}
									else if (temp.getType().equals("03")) {
										// unitPoints
										temp.setUnitPoints(paramJsonObj
												.getInt("points"));
										// dayNum
										temp.setDayNum(-1);
										// targetCondition
										// 随机生成6-15的整数，并乘以5
										int targetTime = ((int) (Math.random() * 10) + 6);
										// 大于12取12
										if (targetTime > 12) {
											// The 6..15 draw is capped at 12, so 12, 13, 14 and 15
											// all give 12 and the result is 30..60 in steps of 5.
											// For example, 0.85 → 8 → 14 → 12 → 60.
											targetTime = 12;
										}
										temp.setTargetCondition(targetTime * 5);
									}
								}
								// 否则，属于科目任务，或者连续达标任务
								else {
									// 连续达标任务的paramJson中有dayNum，以及stepNum或time
									if (paramJsonObj.has("dayNum")
											&& paramJsonObj.has("stepNum")) {
										// dayNum
										temp.setDayNum(paramJsonObj
												.getInt("dayNum"));
										// targetCondition
										temp.setTargetCondition(paramJsonObj
												.getInt("stepNum"));
										// For a continuous mission, the goal goes into
										// targetCondition and unitPoints is -1. For example,
										// dayNum 7 with stepNum 8000 means seven days of at least
										// 8000 each, as checkMyPlayingPlan checks for type "11".
										temp.setUnitPoints(-1);
									} else if (paramJsonObj.has("dayNum")
											&& paramJsonObj.has("time")) {
										// dayNum
										temp.setDayNum(paramJsonObj
												.getInt("dayNum"));
										// targetCondition
										temp.setTargetCondition(paramJsonObj
												.getInt("time"));
										// When the mission's type is "12", checkMyPlayingPlan
										// compares this targetCondition with the total over all
										// recorded days rather than with each day.
										temp.setUnitPoints(-1);
									} else {
										temp.setDayNum(-1);
										temp.setTargetCondition(-1);
										temp.setUnitPoints(-1);
									}
								}
							} else {
								// An empty paramJson gives -1 for dayNum, targetCondition and
								// unitPoints.
								temp.setDayNum(-1);
								temp.setTargetCondition(-1);
								temp.setUnitPoints(-1);
							}
						}
						// 根据任务类型设置name和missionType
						if (!MyTextUtils.isEmpty(temp.getType())) {
							// Names are built from string resources plus the goal numbers just
							// set, so the goal fields must be filled before this step. A type
							// outside 01, 02, 03, 11 and 12 gets no name here.
							if (temp.getType().equals("01")) {
								// name以传入值为准
								if (jsonObj.has("name")) {
									String name = jsonObj.getString("name");
									if (name.equals("null")) {
										// A JSON null name falls back to sync_everyday_once; a
										// missing name falls back to sync_everyday.
										temp.setName(MyApp.getContext()
												.getString(
														R.string.sync_everyday_once));
									} else {
										temp.setName(name);
									}
								} else {
									temp.setName(MyApp.getContext().getString(
											R.string.sync_everyday));
								}
								// Type "01" always has a goal of 1. This matches the realNum of 1
								// that updateMissionInfo sets and the equality test in
								// checkMyPlayingPlan.
								temp.setTargetCondition(1);
							}
							// 每日走路
							else if (temp.getType().equals("02")) {
								// For example, a target of 9000 gives walkingToday + "9000" +
								// steps.
								temp.setName(MyApp.getContext().getString(
										R.string.walkingToday)
										+ temp.getTargetCondition() + MyApp
										.getContext().getString(R.string.steps));
							}
							// 每日跑步
							else if (temp.getType().equals("03")) {
								temp.setName(MyApp.getContext().getString(
										R.string.runningToday)
										+ temp.getTargetCondition()
										+ MyApp.getContext()
												.getString(R.string.min));
							}
							// "连续达标任务"
							else if (temp.getType().equals("11")) {
								// Built from continued, dayNum, days, everyday, the target and
								// steps. missionType is set from a resource only for types 11 and
								// 12.
								temp.setName(MyApp.getContext().getString(
										R.string.continued)
										+ temp.getDayNum()
										+ MyApp.getContext().getString(
												R.string.days)
										+ "-"
										+ MyApp.getContext().getString(
												R.string.everyday)
										+ temp.getTargetCondition()
										+ MyApp.getContext().getString(
												R.string.steps));
								temp.setMissionType(MyApp.getContext()
										.getString(R.string.walking));
							}
							// "连续达标任务"
							else if (temp.getType().equals("12")) {
								// For running, the name starts with the day count, followed by
								// inDays, running, the target and min.
								temp.setName(temp.getDayNum()
										+ MyApp.getContext().getString(
												R.string.inDays)
										+ "-"
										+ MyApp.getContext().getString(
												R.string.running)
										+ temp.getTargetCondition()
										+ MyApp.getContext().getString(
												R.string.min));
								temp.setMissionType(MyApp.getContext()
										.getString(R.string.fast));
							}
						}
					}
					// 同步方法.用户的默认任务同步到myPlayingPlanInfo数据库表中
					if (temp.getMissionId() == 1
							|| temp.getMissionId() == 2
							|| temp.getMissionId() == 3) {
						// 该mission不在已参与DB中时，添加到已参与任务DB中
						if (!isPlayingPlan(temp.getMissionId())) {

							// 将新任务写入本地DB
							MyPlayingPlanInfoEntity myPlayingPlanEntity = new MyPlayingPlanInfoEntity();
							// Daily missions 1, 2 and 3 must always have a joined row. One missing
							// from the cache, including one just removed as stale, is inserted
							// here with the template values.
							myPlayingPlanEntity.setType(temp.getType());
							myPlayingPlanEntity.setMissionId(temp
									.getMissionId());
							myPlayingPlanEntity.setName(temp.getName());
							myPlayingPlanEntity.setImageUrl(temp
									.getImageUrl());
							myPlayingPlanEntity.setDescText(temp
									.getDescText());
							myPlayingPlanEntity.setIsDefault(temp
									.getIsDefault());
							myPlayingPlanEntity.setMissionType(temp
									.getMissionType());
							myPlayingPlanEntity.setJoinNum(temp.getJoinNum());
							myPlayingPlanEntity.setJoinList(temp.getJoinList());
							myPlayingPlanEntity.setPoints(temp.getPoints());
							myPlayingPlanEntity.setParamJson(temp.getParamJson());
							myPlayingPlanEntity.setUnitPoints(temp.getUnitPoints());
							myPlayingPlanEntity.setDayNum(temp.getDayNum());
							myPlayingPlanEntity.setTargetCondition(temp.getTargetCondition());
							// 参数格式整理完毕

							// 新任务realNum先设置为0
							myPlayingPlanEntity.setRealNum(0);
							// Start and end are both set to now, so the row counts only for today,
							// and the day check above removes it on a rebuild on a later day.
							String time = TimeUtils.format.format(new Date());
							myPlayingPlanEntity.setDataJson("[]");
							myPlayingPlanEntity.setStartTime(time);
							myPlayingPlanEntity.setEndTime(time);
							// -1 stands for having no server-side userMissionId, since this row
							// was never started through startMissionFromService.
							myPlayingPlanEntity.setUserMissionId(-1);
							// 新任务status设置为1
							myPlayingPlanEntity.setStatus(1);

							try {
								MyPlayingPlanInfoEntityManager.insertOrReplace(myPlayingPlanEntity);
								// The entry is marked joined only if the insert succeeded.
								temp.setIsPlaying(1);
							} catch (Exception e) {
								Lg.e("", e);
							}
						}
					}
					// Entries are collected and written in one batch after the loop.
					optionalPlanArray.add(temp);
				}
			} catch (JSONException e) {
				// A JSONException stops the loop, but the entries built before it are still saved
				// below, replacing the whole optional table.
				e.printStackTrace();
			}
			// 保存到本地DB中
			if (!MyTextUtils.isEmpty(optionalPlanArray)) {
				try {
					// The optional table is cleared and refilled, so it mirrors the last processed
					// template; an empty result leaves the old table in place.
					OptionalPlanEntityManager.deleteAll();
					OptionalPlanEntityManager.insertOrReplace(optionalPlanArray);

					// 写入到SD卡中
					saveMyPlayingPlanToSD();
				} catch (Exception e) {
					Lg.e("", e);
				}
			}
		}
	}

	/**
	 * 方法2.1：从本地DB中获取可参与的任务列表
	 */
	public static List<OptionalPlanEntity> getOptionalPlanEntityList() {
		// Returns null when the query throws, so callers must check for null as well as for an
		// empty list.
		List<OptionalPlanEntity> list = null;
		try {
			list = OptionalPlanEntityManager.findAll();
		} catch (Exception e) {
			Lg.e("", e);
		}
		return list;
	}

	/**
	 * 方法2.2：获取可参与的普通类任务列表
	 * 
	 * @return
	 */
	public static List<OptionalPlanEntity> getGeneralOptionalPlanEntityList() {
		List<OptionalPlanEntity> list = null;
		try {
			// Selects the entries whose isDefault is 0, the value makePlanIntegralTemplate gives
			// to types other than 01, 02 and 03 when the template has no isDefault.
			list = OptionalPlanEntityManager.findAllByIsDefault("0");
		} catch (Exception e) {
			Lg.e("", e);
		}
		return list;
	}

	/**
	 * 初始化myPlayingPlanInfoList, 此时单纯是从DB中取，没有获取最新的数据
	 */
	private static void initMyPlayingPlanList() {
		// On a query error, the previous cache is kept as it is.
		try {
			myPlayingPlanInfoList = MyPlayingPlanInfoEntityManager.findAll();
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	/**
	 * 方法2.3：从DB中获取已参与的任务列表
	 * 
	 * @return
	 */
	public static List<MyPlayingPlanInfoEntity> getMyPlayingPlanList() {
		// Always reads the table again and returns the shared cache itself, so a caller that
		// modifies the returned list also modifies the cache.
		initMyPlayingPlanList();
		return myPlayingPlanInfoList;
	}

	/**
	 * 判断是否已参与该任务
	 * 
	 * @param missionId
	 * @return
	 */
	public static boolean isPlayingPlan(int missionId) {
		// Reloads the cache only when it is null or empty, so rows inserted after the last load
		// are not seen until something calls initMyPlayingPlanList.
		boolean flag = false;
		// 如果没有初始化，则初始化
		if (MyTextUtils.isEmpty(myPlayingPlanInfoList)) {
			initMyPlayingPlanList();
		}
		if (!MyTextUtils.isEmpty(myPlayingPlanInfoList)) {
			for (MyPlayingPlanInfoEntity entity : myPlayingPlanInfoList) {
				if (entity.getMissionId() == missionId) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * 判断是否已经参与了同类型的任务
	 * 
	 * @param type
	 * @return
	 */
	public static boolean isPlayingEqualTypeMission(String type) {
		// Uses the same lazy reload as isPlayingPlan, but matches on the type string, for example
		// "11", instead of the missionId.
		boolean flag = false;
		// 如果没有初始化，则初始化
		if (MyTextUtils.isEmpty(myPlayingPlanInfoList)) {
			initMyPlayingPlanList();
		}
		if (!MyTextUtils.isEmpty(myPlayingPlanInfoList)) {
			for (MyPlayingPlanInfoEntity entity : myPlayingPlanInfoList) {
				if (entity.getType().equals(type)) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * Writes the joined table, reloaded through getMyPlayingPlanList, as one JSON array into
	 * DATA_PATH plus the user id. It runs on a new thread so callers return at once; the file is
	 * overwritten each time, and the cache is refreshed as a side effect.
	 */
	public static void saveMyPlayingPlanToSD() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 开始写入SD卡中
				String content = JSONUtils.toJSON(getMyPlayingPlanList());
				FileOutputStream fos;
				try {
					// Creates the directory chain on first use.
					File f = new File(DATA_PATH);
					if (!f.exists()) {
						f.mkdirs();
					}
					fos = new FileOutputStream(DATA_PATH
							+ CustomConfig.INSTANCE.getUserId());
					byte[] bytes = content.getBytes();
					fos.write(bytes);
					fos.close();

					Log.e("已参与任务数据", "向SD卡中保存成功");
				} catch (FileNotFoundException e) {
					Log.e("已参与任务数据", "向SD卡中保存失败，FileNotFoundException");
					e.printStackTrace();
				} catch (IOException e) {
					Log.e("已参与任务数据", "向SD卡中保存失败，IOException");
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 从本地SD卡中获取最新的数据，并写入到数据库中
	 */
	public static void getMyPlayingPlanFromSD() {
		// Runs on the caller's thread and restores the joined table from the user's file. A
		// missing file does nothing, a read error or empty content leaves the table as it is, and
		// a parsed array replaces all joined rows.
		File file = new File(DATA_PATH + CustomConfig.INSTANCE.getUserId());
		if (file.exists()) {
			String jsonStr = "";
			try {
				// 从SD卡中读取
				FileInputStream fis = new FileInputStream(DATA_PATH
						+ CustomConfig.INSTANCE.getUserId());
				// available() is used as the file length and read is called once, so the whole
				// file is expected to arrive in a single read.
				int length = fis.available();
				byte[] bytes = new byte[length];
				fis.read(bytes);
				jsonStr = EncodingUtils.getString(bytes, "UTF-8");
				fis.close();
			} catch (FileNotFoundException e) {
				Log.e("已参与任务数据", "从SD卡中读取失败，FileNotFoundException");
				e.printStackTrace();
			} catch (IOException e) {
				Log.e("已参与任务数据", "从SD卡中读取失败，IOException");
				e.printStackTrace();
			}
			if (!MyTextUtils.isEmpty(jsonStr)) {
				try {
					MyPlayingPlanInfoEntity[] myPlayingPlanArray = JSONUtils
							.parseArray(new JSONArray(jsonStr),
									MyPlayingPlanInfoEntity.class);
					// The joined table is cleared only after the JSON has parsed, so an unparsable
					// file leaves it as it is.
					if (myPlayingPlanArray != null) {
						// 已参与的任务中有数据，可以更新数据库
						MyPlayingPlanInfoEntityManager.deleteAll();
						for (int i = 0; i < myPlayingPlanArray.length; i++) {
							MyPlayingPlanInfoEntityManager
									.insertOrReplace(myPlayingPlanArray[i]);
						}
						Log.e("已参与任务数据", "从SD卡中读取并更新DB成功");
					}
				} catch (JSONException e) {
					Log.e("已参与任务数据", "保存到本地DB失败，JSONException");
					e.printStackTrace();
				} catch (Exception e) {
					Log.e("已参与任务数据", "保存到本地DB失败，DbException");
					e.printStackTrace();
				}
			} else {
				Log.e("已参与任务数据", "从SD卡中读取为空");
			}
		}
	}

	/**
	 * 将服务器返回的<已参与任务>字符串和本地DB对照，<br>
	 * 本地未参与但可选任务列表中存在的任务，写入已参与任务DB
	 * 
	 * @param missionList
	 */
	public static void checkMyPlayingPlanBetweenDbAndServer(String missionList) {

		// Only adds rows. For each server mission whose missionId is not in the joined cache but
		// is in the optional table, a joined row is built from the optional entry plus the
		// server's dates, userMissionId and status. A null or empty string, or an empty optional
		// table, does nothing.
		if (!MyTextUtils.isEmpty(missionList)) {
			List<OptionalPlanEntity> optionalList = getOptionalPlanEntityList();
			if (!MyTextUtils.isEmpty(optionalList)) {
				try {
					JSONArray jsonArray = new JSONArray(missionList);
					int lenght = jsonArray.length();
					// 外层大循环，从服务器端返回的已参与的任务信息
					for (int i = 0; i < lenght; i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						if (jsonObj.has("missionId")) {
							// getInt throws when missionId is not a number; the outer catch logs
							// it, which also skips the remaining missions.
							int missionId = jsonObj.getInt("missionId");
							// 如果本地正在进行的任务列表中没有<br>
							if (!isPlayingPlan(missionId)) {
								// 如果本地可选任务列表中有
								for (int j = 0; j < optionalList.size(); j++) {
									// 通过missionId来匹配
									if (missionId == optionalList.get(j)
											.getMissionId()) {
										// 将新任务写入本地DB
										MyPlayingPlanInfoEntity myPlayingEntity = new MyPlayingPlanInfoEntity();
										myPlayingEntity
												.setMissionId(optionalList.get(
														j).getMissionId());
										myPlayingEntity.setName(optionalList
												.get(j).getName());
										myPlayingEntity.setImageUrl(optionalList
												.get(j).getImageUrl());
										myPlayingEntity.setDescText(optionalList
												.get(j).getDescText());
										myPlayingEntity
												.setIsDefault(optionalList
														.get(j).getIsDefault());
										myPlayingEntity
												.setMissionType(optionalList
														.get(j)
														.getMissionType());
										myPlayingEntity.setJoinNum(optionalList
												.get(j).getJoinNum());
										myPlayingEntity.setJoinList(optionalList
												.get(j).getJoinList());
										myPlayingEntity.setPoints(optionalList
												.get(j).getPoints());
										myPlayingEntity.setType(optionalList
												.get(j).getType());
										myPlayingEntity
												.setParamJson(optionalList
														.get(j).getParamJson());
										myPlayingEntity
												.setUnitPoints(optionalList
														.get(j).getUnitPoints());
										myPlayingEntity.setDayNum(optionalList
												.get(j).getDayNum());
										myPlayingEntity
												.setTargetCondition(optionalList
														.get(j)
														.getTargetCondition());
										// 参数格式整理完毕<br>
										String time = TimeUtils.format
												.format(new Date());
										myPlayingEntity.setDataJson("[]");
										// Missing server fields fall back to now for both dates,
										// -1 for userMissionId and 1 for status. Dates are stored
										// as sent, without the whole-day padding used in
										// addNewMissionToDB.
										if (jsonObj.has("startDate")) {
											myPlayingEntity
													.setStartTime(jsonObj
															.getString("startDate"));
										} else {
											myPlayingEntity.setStartTime(time);
										}
										if (jsonObj.has("endDate")) {
											myPlayingEntity.setEndTime(jsonObj
													.getString("endDate"));
										} else {
											myPlayingEntity.setEndTime(time);
										}
										if (jsonObj.has("userMissionId")) {
											myPlayingEntity
													.setUserMissionId(jsonObj
															.getInt("userMissionId"));
										} else {
											myPlayingEntity.setUserMissionId(-1);
										}
										// 没有status时设置为1
										if (jsonObj.has("status")) {
											myPlayingEntity.setStatus(jsonObj
													.getInt("status"));
										} else {
											myPlayingEntity.setStatus(1);
										}
										MyPlayingPlanInfoEntityManager
												.insertOrReplace(myPlayingEntity);
									}
								}
							}
						}
					}
				} catch (Exception e) {
					Lg.e("", e);
				}
			}
		}
	}

	/**
	 * 根据当日步数和跑步时间，更新本地已参与任务的数据
	 * 
	 * @param stepNum
	 * @param runningTime
	 * @param date
	 */
	public static void updateMissionInfo(int stepNum, int runningTime,
			String date) {
		// date must hold a day and a time separated by a space, like the stored start times,
		// because each branch cuts it at the first space. Only rows with status 1 are touched, and
		// changed rows are written back to the table but not to the file.
		initMyPlayingPlanList();
		if (!MyTextUtils.isEmpty(myPlayingPlanInfoList)) {
			for (int i = 0; i < myPlayingPlanInfoList.size(); i++) {
				// 取出单条mission信息
				MyPlayingPlanInfoEntity entity = myPlayingPlanInfoList.get(i);
				// 01-每日坚持锻炼，在有可能正在运行的情况下，要满足当日参与<br>
				if (entity.getType().equals("01")
						&& entity.getStatus() == 1) {
					// Daily missions count only on the day they were started: the day part of
					// startTime must equal the day part of date.
					String time = entity.getStartTime();
					time = time.substring(0, time.indexOf(" "));
					String newTime = date;
					newTime = newTime.substring(0, newTime.indexOf(" "));
					// 只有开始的时间字符串和当前更新的日期字符串相同的时候才去更新数据库
					if (time.equals(newTime)) {
						// For "01", any call on the start day counts as done, so realNum becomes
						// 1, the fixed goal for this type.
						entity.setRealNum(1);
						try {
							MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
						} catch (Exception e) {
							Lg.e("", e);
						}
					}
				}
				// 02-每日走路，在有可能正在运行的情况下，要满足当日参与<br>
				if (entity.getType().equals("02")
						&& entity.getStatus() == 1) {
					String time = entity.getStartTime();
					time = time.substring(0, time.indexOf(" "));
					String newTime = date;
					newTime = newTime.substring(0, newTime.indexOf(" "));
					// 只有开始的时间字符串和当前更新的日期字符串相同的时候才去更新数据库
					if (time.equals(newTime)) {
						// The step count replaces realNum rather than adding to it, so stepNum
						// must be the day's running total.
						entity.setRealNum(stepNum);
						try {
							MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
						} catch (Exception e) {
							Lg.e("", e);
						}
					}
				}
				// 03-每日跑步，在有可能正在运行的情况下，要满足当日参与<br>
				if (entity.getType().equals("03")
						&& entity.getStatus() == 1) {
					String time = entity.getStartTime();
					time = time.substring(0, time.indexOf(" "));
					String newTime = date;
					newTime = newTime.substring(0, newTime.indexOf(" "));
					// 只有开始的时间字符串和当前更新的日期字符串相同的时候才去更新数据库
					if (time.equals(newTime)) {
						// Same rule as above, with runningTime as the value.
						entity.setRealNum(runningTime);
						try {
							MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
						} catch (Exception e) {
							Lg.e("", e);
						}
					}
				}
				// 11-连续达标，走路<br>
				if (entity.getType().equals("11")
						&& entity.getStatus() == 1) {
					try {
						// The mission is active when date equals startTime or endTime or lies
						// between them, that is, within the closed range from start to end.
						Date middleDate = TimeUtils.format.parse(date);
						Date beforeDate = TimeUtils.format.parse(entity
								.getStartTime());
						Date afterDate = TimeUtils.format.parse(entity
								.getEndTime());
						// 在有效期内<br>
						if ((middleDate.compareTo(beforeDate) > 0 && middleDate
								.compareTo(afterDate) < 0)
								|| (middleDate.compareTo(beforeDate) == 0)
								|| (middleDate.compareTo(afterDate) == 0)) {
							// 在有效期内运行的时候，dataJson一开始就是空，需要特殊处理
							if (entity.getDataJson().equals("[]")
									|| entity.getDataJson().equals("")) {
								// 空的话，就从当天开始保存
								entity.setDataJson("[{\"date\": \"" + date
										+ "\",\"target\": " + stepNum + "}]");
								// With no records yet, the first day is stored as a one-element
								// array, for example a single record with this date and target
								// 8000 for 8000 steps.
								try {
									MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
								} catch (Exception e) {
									Lg.e("", e);
								}
							} else {
								// 非空的情况下，就取出jsonArray
								try {
									// 取出dataJson转化为List
									List<DataJsonOfCGMissionEntity> list = new ArrayList<DataJsonOfCGMissionEntity>();
									// Existing records are read back into
									// DataJsonOfCGMissionEntity objects. A record without a date
									// or target throws JSONException, and the row is left
									// unchanged.
									JSONArray jsonArray = new JSONArray(entity
											.getDataJson());
									int size = jsonArray.length();
									for (int j = 0; j < size; j++) {
										JSONObject jsonObj = jsonArray
												.getJSONObject(j);
										list.add(new DataJsonOfCGMissionEntity(
												jsonObj.getString("date"),
												jsonObj.getInt("target")));
									}
									if (!MyTextUtils.isEmpty(list)) {
										boolean isEualsDate = false;
										// 同一天已有记录时，只更新该条记录<br>
										for (int j = 0; j < list.size(); j++) {
											// Records are matched by day, so repeated calls on the
											// same day overwrite one record with the newest date
											// and value instead of adding another; a new day is
											// appended.
											String time = list.get(j).date;
											time = time.substring(0,
													time.indexOf(" "));
											String newTime = date;
											newTime = newTime.substring(0,
													newTime.indexOf(" "));
											if (time.equals(newTime)) {
												list.get(j).date = date;
												list.get(j).target = stepNum;
												isEualsDate = true;
												break;
											}
										}

										// 相等的话，仅仅需要更新当日数据<br>
										if (isEualsDate) {
											// 对list重新进行排序
											sort(list);
											// 填充到dataJson
											entity.setDataJson(JSONUtils
													.toJSON(list));
											try {
												MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
											} catch (Exception e) {
												Lg.e("", e);
											}
										} else {
											// Appending and then sorting keeps the records in date
											// order, which checkMyPlayingPlan relies on when it
											// treats the final record as the current day.
											list.add(new DataJsonOfCGMissionEntity(
													date, stepNum));
											// 对list重新进行排序
											sort(list);
											// 填充到dataJson
											entity.setDataJson(JSONUtils
													.toJSON(list));
											try {
												MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
											} catch (Exception e) {
												Lg.e("", e);
											}
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				// 12-连续达标，跑步<br>
				if (entity.getType().equals("12")
						&& entity.getStatus() == 1) {
					try {
						// Type "12" follows the same steps as "11", with runningTime stored as
						// each day's target.
						Date middleDate = TimeUtils.format.parse(date);
						Date beforeDate = TimeUtils.format.parse(entity
								.getStartTime());
						Date afterDate = TimeUtils.format.parse(entity
								.getEndTime());
						// 在有效期内<br>
						if ((middleDate.compareTo(beforeDate) > 0 && middleDate
								.compareTo(afterDate) < 0)
								|| (middleDate.compareTo(beforeDate) == 0)
								|| (middleDate.compareTo(afterDate) == 0)) {
							// 在有效期内运行的时候，dataJson一开始就是空，需要特殊处理
							if (entity.getDataJson().equals("[]")
									|| entity.getDataJson().equals("")) {
								// 空的话，就从当天开始保存
								entity.setDataJson("[{\"date\": \"" + date
										+ "\",\"target\": " + runningTime
										+ "}]");
								try {
									MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
								} catch (Exception e) {
									Lg.e("", e);
								}
							} else {
								// 非空的情况下，就取出jsonArray
								try {
									// 取出dataJson转化为List
									List<DataJsonOfCGMissionEntity> list = new ArrayList<DataJsonOfCGMissionEntity>();
									JSONArray jsonArray = new JSONArray(entity
											.getDataJson());
									int size = jsonArray.length();
									for (int j = 0; j < size; j++) {
										JSONObject jsonObj = jsonArray
												.getJSONObject(j);
										list.add(new DataJsonOfCGMissionEntity(
												jsonObj.getString("date"),
												jsonObj.getInt("target")));
									}
									if (!MyTextUtils.isEmpty(list)) {
										boolean isEualsDate = false;
										// 同一天已有记录时，只更新该条记录<br>
										for (int j = 0; j < list.size(); j++) {
											String time = list.get(j).date;
											time = time.substring(0,
													time.indexOf(" "));
											String newTime = date;
											newTime = newTime.substring(0,
													newTime.indexOf(" "));
											if (time.equals(newTime)) {
												list.get(j).date = date;
												list.get(j).target = runningTime;
												isEualsDate = true;
												break;
											}
										}

										// 相等的话，仅仅需要更新当日数据<br>
										if (isEualsDate) {
											// 对list重新进行排序
											sort(list);
											// 填充到dataJson
											entity.setDataJson(JSONUtils
													.toJSON(list));
											try {
												MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
											} catch (Exception e) {
												Lg.e("", e);
											}
										} else {
											list.add(new DataJsonOfCGMissionEntity(
													date, runningTime));
											// 对list重新进行排序
											sort(list);
											// 填充到dataJson
											entity.setDataJson(JSONUtils
													.toJSON(list));
											try {
												MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
											} catch (Exception e) {
												Lg.e("", e);
											}
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 检查正在参与的任务是否已经时间到达及数字是否已经达标<br>
	 * 分为以下逻辑<br>
	 * 01.每日坚持锻炼，只需要判断数值，数值到达就更新DB<br>
	 * 02.每日走路&每日跑步，只需要判断数值，数值到达就更新DB<br>
	 * 11&12.连续达标类，数据天数达到dayNum时判断是否达标，未达标且今天不是结束日期时判定失败<br>
	 * 有新完成的任务时发送消息<br>
	 */
	public static void checkMyPlayingPlan(Handler h) {
		// Reads the joined table fresh and, for each row with status 1, decides finished (2) or
		// failed (4) from realNum or the dataJson records. Each changed row is written back; the
		// Handler gets 1000 once when at least one row finished, and the file copy is rewritten
		// whenever the table is not empty.
		initMyPlayingPlanList();
		if (!MyTextUtils.isEmpty(myPlayingPlanInfoList)) {
			// Counts only rows that became finished and were stored; failures do not trigger the
			// message.
			int hasNewFinishedPlan = 0;
			for (int i = 0; i < myPlayingPlanInfoList.size(); i++) {
				MyPlayingPlanInfoEntity entity = myPlayingPlanInfoList.get(i);
				// 只有status为进行中时才有效，其他状态，逻辑都不进行处理<br>
				if (entity.getStatus() == 1) {
					// 01.每日坚持锻炼
					if (entity.getType().equals("01")) {
						// Type "01" uses equality, since realNum is only ever set to 1 here and
						// the goal is 1.
						if (entity.getRealNum() == entity.getTargetCondition()) {
							entity.setStatus(2);
							try {
								MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
								hasNewFinishedPlan++;
							} catch (Exception e) {
								Lg.e("", e);
							}
						}
					}
					// 02.每日走路
					if (entity.getType().equals("02")) {
						// For example, with a goal of 9000, a realNum of 9200 finishes the
						// mission, while 8999 leaves it in progress until a later check.
						if (entity.getRealNum() >= entity.getTargetCondition()) {
							entity.setStatus(2);
							try {
								MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
								hasNewFinishedPlan++;
							} catch (Exception e) {
								Lg.e("", e);
							}
						}
					}
					// 03.每日跑步<br>
					if (entity.getType().equals("03")) {
						if (entity.getRealNum() >= entity.getTargetCondition()) {
							entity.setStatus(2);
							try {
								MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
								hasNewFinishedPlan++;
							} catch (Exception e) {
								Lg.e("", e);
							}
						}
					}
					// 11.连续达标（走：步）<br>
					if (entity.getType().equals("11")) {
						boolean isFailure = false;
						try {
							// 取出结束时间
							String endTime = entity.getEndTime();
							Date endDate = TimeUtils.format.parse(endTime);
							// When TimeUtils.daysBetween from now to the end time exceeds
							// missionFailureDays (5), the mission fails without its records being
							// examined.
							int dayNum = TimeUtils
									.daysBetween(new Date(), endDate);
							// 与结束时间相差超过missionFailureDays天，直接修改任务状态为Failure
							if (dayNum > missionFailureDays) {
								entity.setStatus(4);
								isFailure = true;
								try {
									MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
								} catch (Exception e) {
									Lg.e("", e);
								}
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
						if (!isFailure) {
							try {
								// 取出dataJson<br>
								JSONArray jsonArray = new JSONArray(
										entity.getDataJson());
								int size = jsonArray.length();
								// 天数不等于dayNum时，除最后一条外只要有一条不达标，则可以直接失败<br>
								if (size != entity.getDayNum()) {
									// With fewer or more records than dayNum, every record except
									// the last must meet the goal; the last is skipped because the
									// current day may still improve. For example, with dayNum 3,
									// goal 8000 and records 9000 and 7000, only 9000 is checked,
									// so the mission stays in progress.
									boolean isFail = false;
									for (int j = 0; j < size - 1; j++) {
										JSONObject jsonObj = jsonArray
												.getJSONObject(j);
										if (jsonObj.getInt("target") < entity
												.getTargetCondition()) {
											isFail = true;
											break;
										}
									}
									if (isFail) {
										entity.setStatus(4);
										try {
											MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
										} catch (Exception e) {
											Lg.e("", e);
										}
									}
								}
								// size == entity.getDayNum()，判断是否成功<br>
								else {
									// 布尔值，是否成功
									boolean isSucc = true;
									// index remembers the first record below the goal, so the
									// end-day rule below can tell a miss on the final record from
									// an earlier one.
									int index = -1;
									for (int j = 0; j < size; j++) {
										JSONObject jsonObj = jsonArray
												.getJSONObject(j);
										if (jsonObj.getInt("target") < entity.getTargetCondition()) {
											isSucc = false;
											// 记录当前位置
											index = j;
											break;
										}
									}
									if (isSucc) {
										entity.setStatus(2);
										try {
											MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
											hasNewFinishedPlan++;
										} catch (Exception e) {
											Lg.e("", e);
										}
									} else {
										// Outside the end day, a full set of records with any miss
										// fails. On the end day, only a miss before the last
										// record fails, because the last day may still reach the
										// goal; for example, records 9000, 8500 and 7000 against
										// 8000 stay in progress on the end day.
										String endTime = entity.getEndTime();
										endTime = endTime.substring(0, endTime
												.indexOf(" "));
										String newTime = TimeUtils.format
												.format(new Date());
										newTime = newTime.substring(0, newTime
												.indexOf(" "));
										// 今天不是结束日期，直接失败
										if (!endTime.equals(newTime)) {
											entity.setStatus(4);
											try {
												MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
											} catch (Exception e) {
												Lg.e("", e);
											}
										} else {
											// 今天是结束日期，只有最后一条之前有不达标的条目时才判断为失败
											if (index != -1
													&& index < size - 1) {
												entity.setStatus(4);
												try {
													MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
												} catch (Exception e) {
													Lg.e("", e);
												}
											}
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
					// 12.连续达标（跑：时间）<br>
					if (entity.getType().equals("12")) {
						boolean isFailure = false;
						try {
							// 取出结束时间
							String endTime = entity.getEndTime();
							Date endDate = TimeUtils.format.parse(endTime);
							int dayNum = TimeUtils
									.daysBetween(new Date(), endDate);
							// 与结束时间相差超过missionFailureDays天，直接修改任务状态为Failure
							if (dayNum > missionFailureDays) {
								entity.setStatus(4);
								isFailure = true;
								try {
									MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
								} catch (Exception e) {
									Lg.e("", e);
								}
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
						if (!isFailure) {
							try {
								// 取出dataJson<br>
								JSONArray jsonArray = new JSONArray(
										entity.getDataJson());
								int size = jsonArray.length();
								// 天数达到dayNum时，累计时间判断是否成功<br>
								if (size == entity.getDayNum()) {
									// Running missions sum the records and compare the total with
									// the goal; for example, 30, 25 and 40 give 95, which finishes
									// a goal of 90. With a record count other than dayNum, nothing
									// is decided here.
									int realTime = 0;
									for (int j = 0; j < size; j++) {
										JSONObject jsonObj = jsonArray
												.getJSONObject(j);
										realTime += jsonObj.getInt("target");
									}

									if (realTime >= entity.getTargetCondition()) {
										entity.setStatus(2);
										try {
											MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
											hasNewFinishedPlan++;
										} catch (Exception e) {
											Lg.e("", e);
										}
									} else {
										// A total short of the goal fails unless today is the end
										// day, when the final record may still grow.
										String endTime = entity.getEndTime();
										endTime = endTime.substring(0, endTime
												.indexOf(" "));
										String newTime = TimeUtils.format
												.format(new Date());
										newTime = newTime.substring(0, newTime
												.indexOf(" "));
										// 今天不是结束日期，直接失败
										if (!endTime.equals(newTime)) {
											entity.setStatus(4);
											try {
												MyPlayingPlanInfoEntityManager.insertOrReplace(entity);
											} catch (Exception e) {
												Lg.e("", e);
											}
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			// 通知任务的状态产生了变化<br>
			if (hasNewFinishedPlan > 0) {
				// Sent once per call, however many missions finished.
				h.sendEmptyMessage(1000);
			}

			// 写入到SD卡中
			saveMyPlayingPlanToSD();
		}
	}

	// 按日期排序
	private static void sort(List<DataJsonOfCGMissionEntity> list) {
		// Sorts the records by date, ascending and in place, by comparing each position with every
		// later one and swapping the date and target values. A date that TimeUtils.format cannot
		// parse leaves that pair as it is.
		if (!MyTextUtils.isEmpty(list)) {
			for (int i = 0; i < list.size(); i++) {
				for (int j = i; j < list.size(); j++) {
					try {
						Date dateI = TimeUtils.format.parse(list.get(i).date);
						Date dateJ = TimeUtils.format.parse(list.get(j).date);
						if (dateI.compareTo(dateJ) > 0) {
							DataJsonOfCGMissionEntity entity = new DataJsonOfCGMissionEntity();
							entity.date = list.get(i).date;
							entity.target = list.get(i).target;
							// 交换数据
							list.get(i).date = list.get(j).date;
							list.get(i).target = list.get(j).target;
							list.get(j).date = entity.date;
							list.get(j).target = entity.target;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}
