/*
 * Holds one member's entry in a group activity ranking: identity and avatar, plus rank, score,
 * like count and whether the viewer has liked it. Values are stored as given, and nothing here
 * sorts entries or recomputes rank.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 跑团活动排行
 */
public class HDRankEntity implements Serializable {

    /**
     * The row id can be null; the ranking values are primitives that read 0 when unset.
     */
    private Long id;
    /**
     * 跑团ID
     */
    private String groupId;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 本地默认头像名
     */
    private String imageName;
    /**
     * 头像地址
     */
    private String imageUrl;
    /**
     * 性别
     */
    private int sex;
    /**
     * 排名
     */
    private int rank;
    /**
     * 得分
     */
    private int score;
    /**
     * 点赞数
     */
    private int likeNum;
    /**
     * 是否已点赞 "true"/"false"
     */
    private String likeStatus;

    /**
     * Leaves the String fields null and the numbers at 0.
     */
    public HDRankEntity() {
    }

    /**
     * Sets all eleven fields in declaration order; sex, rank, score and likeNum are plain ints and
     * cannot be null.
     */
    public HDRankEntity(Long id, String groupId, String userId, String nickName, String imageName, String imageUrl, int sex, int rank, int score, int likeNum, String likeStatus) {
        this.id = id;
        this.groupId = groupId;
        this.userId = userId;
        this.nickName = nickName;
        this.imageName = imageName;
        this.imageUrl = imageUrl;
        this.sex = sex;
        this.rank = rank;
        this.score = score;
        this.likeNum = likeNum;
        this.likeStatus = likeStatus;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getScore() {
        return score;
    }

    /**
     * score is taken as given, and nothing here ties it to rank.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * likeNum is only stored, and changing likeStatus does not adjust it, so a like must update
     * both.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * likeStatus is text, not a boolean, so callers compare its string form; it is null when never
     * set.
     */
    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

}
