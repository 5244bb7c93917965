/*
 * Holds one training plan with its name, level, audience, intensity, type, time bounds and raw
 * plan detail text, and derives two values from them. leaveToString maps the level code to one of
 * three tier labels. getPlanInfos parses planInfo into a list of PlanInfo on its first call and
 * caches the list in week_details. No constructor sets that cache and setPlanInfo does not clear
 * it, so a new planInfo value is parsed only if week_details is first set back to null.
 */
package com.jalmerel.db.base.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalmerel.shoespedometer.utils.Lg;

import java.io.Serializable;
import java.util.List;

public class PlanEntity implements Serializable {

    public static final int TYPE_RSS = 1;
    public static final int TYPE_RUN = 2;
    /**
     * Lazily filled cache of the parsed planInfo. It starts null and stays null if parsing throws,
     * and it is public, so it can be read or reset without going through getPlanInfos.
     */
    public List<PlanInfo> week_details = null;
    private Long id;
    private Integer planId = 0;
    /**
     * 用户计划ID
     */
    private Integer user_plan_id = 0;
    /**
     * 用户计划ID
     */
    private Integer userJoggingPlanId = 0;
    /**
     * 计划名称
     */
    private String planName;
    /**
     * 计划等级
     */
    private String level;
    /**
     * 计划详细
     */
    private String planInfo;
    /**
     * 计划详细描述
     */
    private String snapshot;
    /**
     * 周数
     */
    private Integer weekCount = 0;
    /**
     * 适用人群
     */
    private String crowd;
    /**
     * 强度
     */
    private String intensity;
    /**
     * 类型
     */
    private Integer type = 0;
    /**
     * 计划开始时间
     */
    private Long start_time = 0L;
    /**
     * 计划结束时间
     */
    private Long end_time = 0L;
    /**
     * 上传到服务器的时间
     */
    private Long uploadTime = 0L;
    /**
     * 用户下载计划的时间
     */
    private Long downloadTime = 0L;
    /**
     * 用户ID
     */
    private String userId;

    public PlanEntity() {
    }

    public PlanEntity(Long id) {
        this.id = id;
    }

    /**
     * Assigns all 17 stored fields positionally. week_details is not a parameter and stays null,
     * so getPlanInfos parses planInfo on first use; the four adjacent Long time arguments can be
     * swapped without a compile error.
     */
    public PlanEntity(Long id, Integer planId, Integer user_plan_id, Integer userJoggingPlanId, String planName, String level, String planInfo, String snapshot, Integer weekCount, String crowd, String intensity, Integer type,
            Long start_time, Long end_time, Long uploadTime, Long downloadTime, String userId) {
        this.id = id;
        this.planId = planId;
        this.user_plan_id = user_plan_id;
        this.userJoggingPlanId = userJoggingPlanId;
        this.planName = planName;
        this.level = level;
        this.planInfo = planInfo;
        this.snapshot = snapshot;
        this.weekCount = weekCount;
        this.crowd = crowd;
        this.intensity = intensity;
        this.type = type;
        this.start_time = start_time;
        this.end_time = end_time;
        this.uploadTime = uploadTime;
        this.downloadTime = downloadTime;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public Integer getUser_plan_id() {
        return user_plan_id;
    }

    public void setUser_plan_id(Integer user_plan_id) {
        this.user_plan_id = user_plan_id;
    }

    public Integer getUserJoggingPlanId() {
        return userJoggingPlanId;
    }

    public void setUserJoggingPlanId(Integer userJoggingPlanId) {
        this.userJoggingPlanId = userJoggingPlanId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPlanInfo() {
        return planInfo;
    }

    /**
     * Replaces only the text; an already cached week_details keeps the earlier parse.
     */
    public void setPlanInfo(String planInfo) {
        this.planInfo = planInfo;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public Integer getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(Integer weekCount) {
        this.weekCount = weekCount;
    }

    public String getCrowd() {
        return crowd;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public String getIntensity() {
        return intensity;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Start and end times are Long values defaulting to 0, and this class never checks that the
     * end falls after the start.
     */
    public Long getStart_time() {
        return start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public Long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public Long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(Long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Includes week_details, which prints as null until getPlanInfos has run, because toString
     * does not trigger parsing.
     */
    @Override public String toString() {
        return "PlanEntity{" + "week_details=" + week_details + ", id=" + id + ", planId=" + planId + ", user_plan_id=" + user_plan_id + ", userJoggingPlanId=" + userJoggingPlanId + ", planName='" + planName + '\'' + ", level='"
                + level + '\'' + ", planInfo='" + planInfo + '\'' + ", snapshot='" + snapshot + '\'' + ", weekCount=" + weekCount + ", crowd='" + crowd + '\'' + ", intensity='" + intensity + '\'' + ", type=" + type + ", start_time="
                + start_time + ", end_time=" + end_time + ", uploadTime=" + uploadTime + ", downloadTime=" + downloadTime + ", userId='" + userId + '\'' + '}';
    }

    /**
     * A null or empty level, or one that matches none of the six Dictionary.PlanLevel values,
     * yields the first-tier label. Each tier accepts two codes, checked as level.equals(code), so
     * a null code simply fails to match.
     */
    public String leaveToString() {
        String result = "初级计划";
        if (!TextUtils.isEmpty(this.level)) {
            if (this.level.equals(Dictionary.PlanLevel.level_pl1.getValue()) || this.level.equals(Dictionary.PlanLevel.level_1.getValue())) {
                result = "初级计划";
            } else if (this.level.equals(Dictionary.PlanLevel.level_pl2.getValue()) || this.level.equals(Dictionary.PlanLevel.level_2.getValue())) {
                result = "中级计划";
            } else if (this.level.equals(Dictionary.PlanLevel.level_pl3.getValue()) || this.level.equals(Dictionary.PlanLevel.level_3.getValue())) {
                result = "高级计划";
            }
        }
        return result;
    }

    public List<PlanInfo> getPlanInfos() {
        if (this.week_details == null) {
            // Parsing runs only while week_details is null. Both words must be found past position
            // 0: for planInfo [{"key":1,"value":2}], key is at 3 and value at 11, so
            // PlanInfo.parseJSONArr runs. Text that starts with the word value, or that lacks
            // either word, goes to fastjson instead.
            try {
                // key/value formatted data needs its own parser
                if (this.planInfo.indexOf("value") > 0 && this.planInfo.indexOf("key") > 0) {
                    this.week_details = PlanInfo.parseJSONArr(this.planInfo);
                } else {
                    // Otherwise planInfo is read as a JSON array mapped directly onto PlanInfo
                    // objects.
                    this.week_details = JSON.parseArray(this.planInfo, PlanInfo.class);
                }
            } catch (Exception e) {
                // Any failure, including a null planInfo, is logged and swallowed. week_details
                // then stays null, so this call returns null and the next call tries again.
                Lg.e("", e);
            }
        }
        return this.week_details;
    }
}
