/*
 * Holds one user's activity totals for a single day. formatDataFromDDD fills it from a
 * DayDeviceData record, formatDataFromDate sets only the date and the configured user id, and
 * toJSon turns the current field values into a one-element JSON array string. Every numeric field
 * starts at zero, so any counter that no path sets is still written as 0 rather than null.
 */
package com.jalmerel.db.base.bean;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.TimeUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONStringer;

public class DayStatisticsData implements Serializable {
    private Date date; // 日期
    private Integer userId = 0; // 用户ID
    /**
     * Copied unchanged from DayDeviceData.getVigor in formatDataFromDDD.
     */
    private Integer vigor = 0;
    /**
     * Rounded to two decimal places when filled by formatDataFromDDD.
     */
    private Float mileage = (float) 0;
    /**
     * formatDataFromDDD writes the same value here and into deviceStepNum.
     */
    private Integer stepNum = 0; // 步数
    private Integer calorie = 0; // 卡路里
    private Integer deviceStepNum = 0; // 设备计步
    private Integer demoStepNum = 0; // 展示计步
    private Integer connectCnt = 0; // 链接设备次数
    private Integer phoneStepNum = 0; // 手机计步
    /**
     * Filled by countWearingTime as 60 per raw record, not from a single value read off the device
     * record.
     */
    private Integer useDeviceTime = 0; // 设备佩戴时间

    private Integer openAppCnt = 0; // 打开APP次数
    private Integer drawMapCnt = 0; // 绘制坐标线次数
    private Float drawMapMileage = (float) 0; // 绘制线总公里数
    private Integer joggingTime = 0; // 慢跑时间
    private Float intensity = (float) 0.0; //强度
    /**
     * Copied from the public sedentaryCnt field of DayDeviceData rather than through a getter.
     */
    private Integer sedentaryCnt = 0;

    public DayStatisticsData() {
    }

    public DayStatisticsData(Date date) {
        this.date = date;
    }

    /**
     * Assigns every argument as given, so a null argument replaces that field's zero default with
     * null.
     */
    public DayStatisticsData(Date date, Integer userId, Integer vigor, Float mileage, Integer stepNum, Integer calorie,
                             Integer deviceStepNum, Integer demoStepNum, Integer connectCnt, Integer phoneStepNum, Integer useDeviceTime,
                             Integer openAppCnt, Integer drawMapCnt, Float drawMapMileage, Integer joggingTime, Float intensity,
                             Integer sedentaryCnt) {
        this.date = date;
        this.userId = userId;
        this.vigor = vigor;
        this.mileage = mileage;
        this.stepNum = stepNum;
        this.calorie = calorie;
        this.deviceStepNum = deviceStepNum;
        this.demoStepNum = demoStepNum;
        this.connectCnt = connectCnt;
        this.phoneStepNum = phoneStepNum;
        this.useDeviceTime = useDeviceTime;
        this.openAppCnt = openAppCnt;
        this.drawMapCnt = drawMapCnt;
        this.drawMapMileage = drawMapMileage;
        this.joggingTime = joggingTime;
        this.intensity = intensity;
        this.sedentaryCnt = sedentaryCnt;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getVigor() {
        return vigor;
    }

    public void setVigor(Integer vigor) {
        this.vigor = vigor;
    }

    public Float getMileage() {
        return mileage;
    }

    public void setMileage(Float mileage) {
        this.mileage = mileage;
    }

    public Integer getStepNum() {
        return stepNum;
    }

    public void setStepNum(Integer stepNum) {
        this.stepNum = stepNum;
    }

    public Integer getCalorie() {
        return calorie;
    }

    public void setCalorie(Integer calorie) {
        this.calorie = calorie;
    }

    public Integer getDeviceStepNum() {
        return deviceStepNum;
    }

    public void setDeviceStepNum(Integer deviceStepNum) {
        this.deviceStepNum = deviceStepNum;
    }

    public Integer getDemoStepNum() {
        return demoStepNum;
    }

    public void setDemoStepNum(Integer demoStepNum) {
        this.demoStepNum = demoStepNum;
    }

    public Integer getConnectCnt() {
        return connectCnt;
    }

    public void setConnectCnt(Integer connectCnt) {
        this.connectCnt = connectCnt;
    }

    public Integer getPhoneStepNum() {
        return phoneStepNum;
    }

    public void setPhoneStepNum(Integer phoneStepNum) {
        this.phoneStepNum = phoneStepNum;
    }

    public Integer getUseDeviceTime() {
        return useDeviceTime;
    }

    public void setUseDeviceTime(Integer useDeviceTime) {
        this.useDeviceTime = useDeviceTime;
    }

    public Integer getOpenAppCnt() {
        return openAppCnt;
    }

    public void setOpenAppCnt(Integer openAppCnt) {
        this.openAppCnt = openAppCnt;
    }

    public Integer getDrawMapCnt() {
        return drawMapCnt;
    }

    public void setDrawMapCnt(Integer drawMapCnt) {
        this.drawMapCnt = drawMapCnt;
    }

    public Float getDrawMapMileage() {
        return drawMapMileage;
    }

    public void setDrawMapMileage(Float drawMapMileage) {
        this.drawMapMileage = drawMapMileage;
    }

    public Integer getJoggingTime() {
        return joggingTime;
    }

    public void setJoggingTime(Integer joggingTime) {
        this.joggingTime = joggingTime;
    }

    public Float getIntensity() {
        return intensity;
    }

    public void setIntensity(Float intensity) {
        this.intensity = intensity;
    }

    public Integer getSedentaryCnt() {
        return sedentaryCnt;
    }

    public void setSedentaryCnt(Integer sedentaryCnt) {
        this.sedentaryCnt = sedentaryCnt;
    }

    @Override
    public String toString() {
        return "DayStatisticsData{" +
                "date=" + date +
                ", userId=" + userId +
                ", vigor=" + vigor +
                ", mileage=" + mileage +
                ", stepNum=" + stepNum +
                ", calorie=" + calorie +
                ", deviceStepNum=" + deviceStepNum +
                ", demoStepNum=" + demoStepNum +
                ", connectCnt=" + connectCnt +
                ", phoneStepNum=" + phoneStepNum +
                ", useDeviceTime=" + useDeviceTime +
                ", openAppCnt=" + openAppCnt +
                ", drawMapCnt=" + drawMapCnt +
                ", drawMapMileage=" + drawMapMileage +
                ", joggingTime=" + joggingTime +
                ", intensity=" + intensity +
                ", sedentaryCnt=" + sedentaryCnt +
                '}';
    }

    /**
     * Copies the device day into this object, one field at a time, inside a single try block. Any
     * exception, such as a configured user id that is not a number or a null deviceTemp, stops the
     * copy at that step: fields already assigned keep their new values, later ones keep their old
     * ones, and the error is only logged. demoStepNum, connectCnt, phoneStepNum, openAppCnt,
     * drawMapCnt and drawMapMileage are not touched here.
     */
    public void formatDataFromDDD(DayDeviceData deviceTemp) {
        try {
            this.date = deviceTemp.getDate();
            this.userId = Integer.parseInt(CustomConfig.INSTANCE.getUserId());
            this.vigor = deviceTemp.getVigor();
            // Rounds by way of a string. Locale.US forces a '.' decimal separator so
            // Float.parseFloat can read the text back: 3.14159 formats to "3.14" and parses to
            // 3.14f. A comma separator from another locale would make parseFloat throw.
            this.mileage = Float.parseFloat(String.format(Locale.US, "%.2f", deviceTemp.getDistance()));
            this.stepNum = deviceTemp.getStep_num();
            // Divides by 1000 as a double, and the int cast truncates toward zero: 12345 becomes
            // 12.345 and then 12, and 999 becomes 0.
            this.calorie = (int) ((deviceTemp.getCal()) / 1000d);
            this.deviceStepNum = this.stepNum;
            this.useDeviceTime = countWearingTime(deviceTemp);
            this.joggingTime = (deviceTemp.getRun_duration());
            // The intensity arrives as a string. Null or non-numeric text throws here, so
            // sedentaryCnt below is then left unset.
            this.intensity = (Float.parseFloat(deviceTemp.getIntensity()));
            this.sedentaryCnt = deviceTemp.sedentaryCnt;
        } catch (Exception e) {
            Lg.e("", e);
        }
    }

    /**
     * Sets date before the try so it is kept even when the configured user id cannot be parsed. In
     * that case userId keeps its previous value and the stack trace is printed.
     */
    public void formatDataFromDate(Date date) {
        this.date = date;
        try {
            this.userId = Integer.parseInt(CustomConfig.INSTANCE.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 每条原始数据计 60
    private int countWearingTime(DayDeviceData deviceTemp) {
        // For example, 30 raw records give 1800. A null list gives 0 instead of throwing, and an
        // empty list also gives 0.
        return deviceTemp.baseRawDatas != null ? deviceTemp.baseRawDatas.size() * 60 : 0;
    }

    /**
     * Writes every field as a JSON key in declaration order, then wraps the object in square
     * brackets to form a one-element array string. A JSONException returns null. Any other
     * exception, including one raised while formatting the date, is not caught here and reaches
     * the caller.
     */
    public String toJSon() {

        StringBuilder resultJSON = new StringBuilder();
        JSONStringer js = new JSONStringer();
        try {
            resultJSON.append("[");
            js.object();
            js.key("date");
            js.value(TimeUtils.formatDay.format(date));
            js.key("userId");
            js.value(this.userId);
            js.key("vigor");
            js.value(this.vigor);
            js.key("mileage");
            js.value(this.mileage);
            js.key("stepNum");
            js.value(this.stepNum);
            js.key("calorie");
            js.value(this.calorie);
            js.key("deviceStepNum");
            js.value(this.deviceStepNum);
            js.key("demoStepNum");
            js.value(this.demoStepNum);
            js.key("connectCnt");
            js.value(this.connectCnt);
            js.key("phoneStepNum");
            js.value(this.phoneStepNum);
            js.key("useDeviceTime");
            js.value(this.useDeviceTime);
            js.key("openAppCnt");
            js.value(this.openAppCnt);
            js.key("drawMapCnt");
            js.value(this.drawMapCnt);
            js.key("drawMapMileage");
            js.value(this.drawMapMileage);
            js.key("joggingTime");
            js.value(this.joggingTime);
            js.key("intensity");
            js.value(this.intensity);
            js.key("sedentaryCnt");
            js.value(this.sedentaryCnt);
            js.endObject();
            // Strips every backslash, then drops a quote that directly precedes '{' or '[' or
            // directly follows '}' or ']'. A quoted string value holding JSON text therefore comes
            // out as raw nested JSON: a quoted {\"a\":1} becomes {"a":1}. Among the fields written
            // here, only the formatted date is a string.
            resultJSON.append(js.toString().replaceAll("\\\\", "").replaceAll("\"\\{", "\\{")
                    .replaceAll("\\}\"", "\\}").replaceAll("\"\\[", "\\[").replaceAll("\\]\"", "\\]"));
            resultJSON.append("]");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return resultJSON.toString();
    }

}
