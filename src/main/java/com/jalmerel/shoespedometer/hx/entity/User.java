package com.jalmerel.shoespedometer.hx.entity;

/**
 * 环信聊天对象的用户信息（UserUtils 目前没有用户数据，只用到这个类型）
 */
public class User {
}
