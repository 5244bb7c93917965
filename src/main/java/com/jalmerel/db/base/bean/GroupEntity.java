/*
 * Describes one running group: its three identifiers, profile text and images, location, member
 * count, join status, visibility and whether it is one of mine or a hot group. Most fields are
 * boxed and may be null until set. joinGroupCounts and msgCounts live only in memory and are left
 * out of the full constructor, so a rebuilt instance always starts them at 0.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 跑团（群组），由跑团列表、搜索、创建等接口返回的 JSON 填充
 */
public class GroupEntity implements Serializable {

    private Long id;
    /**
     * 跑团ID
     */
    private String groupId;
    /**
     * 跑团号
     */
    private String groupNum;
    /**
     * 环信群组ID
     */
    private String hxGroupId;
    /**
     * 跑团名称
     */
    private String name;
    /**
     * 跑团介绍
     */
    private String talk;
    /**
     * 跑团头像
     */
    private String imageUrl;
    /**
     * 二维码地址
     */
    private String qrCodeUrl2;
    /**
     * 城市
     */
    private String city;
    /**
     * 地址
     */
    private String address;
    /**
     * 经度
     */
    private Float addrLon;
    /**
     * 纬度
     */
    private Float addrLat;
    /**
     * 成员数
     */
    private Integer memberNum;
    /**
     * 加入状态 1：未申请 2：待审核 3：已通过 4：已拒绝
     */
    private Integer status;
    /**
     * 类型 1：公开 2：私密
     */
    private Integer type;
    /**
     * 1：我的跑团 2：热门跑团
     */
    private Integer myOrHot;
    /**
     * 申请加入的人数（只在内存中使用）
     */
    private int joinGroupCounts;
    /**
     * 未读消息数（只在内存中使用）
     */
    private int msgCounts;

    /**
     * Leaves every boxed and String field null and both in-memory counters at 0.
     */
    public GroupEntity() {
    }

    /**
     * Takes every stored field in declaration order but not the two in-memory counters, which stay
     * 0; code that rebuilds a group must set them again if it needs them.
     */
    public GroupEntity(Long id, String groupId, String groupNum, String hxGroupId, String name, String talk, String imageUrl, String qrCodeUrl2, String city, String address, Float addrLon, Float addrLat, Integer memberNum, Integer status, Integer type, Integer myOrHot) {
        this.id = id;
        this.groupId = groupId;
        this.groupNum = groupNum;
        this.hxGroupId = hxGroupId;
        this.name = name;
        this.talk = talk;
        this.imageUrl = imageUrl;
        this.qrCodeUrl2 = qrCodeUrl2;
        this.city = city;
        this.address = address;
        this.addrLon = addrLon;
        this.addrLat = addrLat;
        this.memberNum = memberNum;
        this.status = status;
        this.type = type;
        this.myOrHot = myOrHot;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    /**
     * The chat group id is kept apart from groupId and groupNum, and all three are strings.
     */
    public String getHxGroupId() {
        return hxGroupId;
    }

    public void setHxGroupId(String hxGroupId) {
        this.hxGroupId = hxGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTalk() {
        return talk;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getQrCodeUrl2() {
        return qrCodeUrl2;
    }

    public void setQrCodeUrl2(String qrCodeUrl2) {
        this.qrCodeUrl2 = qrCodeUrl2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Float getAddrLon() {
        return addrLon;
    }

    /**
     * addrLon and addrLat are Float, so a group with no location keeps null here; check for null
     * before unboxing.
     */
    public void setAddrLon(Float addrLon) {
        this.addrLon = addrLon;
    }

    public Float getAddrLat() {
        return addrLat;
    }

    public void setAddrLat(Float addrLat) {
        this.addrLat = addrLat;
    }

    public Integer getMemberNum() {
        return memberNum;
    }

    /**
     * memberNum may be null, and unboxing it for display throws if it was never set.
     */
    public void setMemberNum(Integer memberNum) {
        this.memberNum = memberNum;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * status, type and myOrHot are boxed codes, so a group read without them holds null rather
     * than 0; compare with equals or check for null first.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getMyOrHot() {
        return myOrHot;
    }

    public void setMyOrHot(Integer myOrHot) {
        this.myOrHot = myOrHot;
    }

    /**
     * Count of pending join requests, held only in memory and starting at 0 for each new instance.
     */
    public int getJoinGroupCounts() {
        return joinGroupCounts;
    }

    public void setJoinGroupCounts(int joinGroupCounts) {
        this.joinGroupCounts = joinGroupCounts;
    }

    /**
     * Count of unread messages, likewise kept only in memory and starting at 0.
     */
    public int getMsgCounts() {
        return msgCounts;
    }

    public void setMsgCounts(int msgCounts) {
        this.msgCounts = msgCounts;
    }

}
