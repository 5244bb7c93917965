package com.jalmerel.shoespedometer.entity;

/**
 * 天气接口返回的数据（城市、PM2.5、温度）
 */
public class WeatherEntity {
	public String city;
	public String pm25;
	public String temperature;
}
