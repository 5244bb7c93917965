package com.jalmerel.shoespedometer.entity;

import com.jalmerel.db.base.bean.DayDeviceData;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 设备周数据
 */
public class WeekDeviceData {
    /**
     * 日志tag标识
     */
    @Transient
    private static String TAG = WeekDeviceData.class.getSimpleName();
    /**
     * 日数据列表
     */
    public List<DayDeviceData> days = new ArrayList<DayDeviceData>();
    /**
     * 周的起始时间
     */
    @Id
    public Date weekBegin;
    /**
     * 周的截止时间
     */
    public Date weekEnd;


}
