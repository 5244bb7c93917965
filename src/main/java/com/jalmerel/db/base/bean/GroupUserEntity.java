/*
 * Represents a group member or a friend and orders members by the first letter of the nickname for
 * an indexed list. compareTo asks both sides for sortKey, which works out fristPY on first use and
 * caches it, so sorting also fills that field. isChecked and fristPY live only in memory and are
 * not part of the full constructor.
 */
package com.jalmerel.db.base.bean;

import com.jalmerel.shoespedometer.utils.PinYin2Abbreviation;

import java.io.Serializable;

/**
 * 跑团成员（也用于好友列表），按昵称首字母排序
 */
public class GroupUserEntity implements Serializable, Comparable<GroupUserEntity> {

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
    private Integer sex;
    /**
     * 是否选中（只在内存中使用）
     */
    private boolean isChecked;
    /**
     * 昵称首字母（只在内存中使用）
     */
    private String fristPY;

    public GroupUserEntity() {
    }

    public GroupUserEntity(Long id, String groupId, String userId, String nickName, String imageName, String imageUrl, Integer sex) {
        this.id = id;
        this.groupId = groupId;
        this.userId = userId;
        this.nickName = nickName;
        this.imageName = imageName;
        this.imageUrl = imageUrl;
        this.sex = sex;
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

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getFristPY() {
        return fristPY;
    }

    public void setFristPY(String fristPY) {
        this.fristPY = fristPY;
    }

    /**
     * 按首字母排序，"#" 排在最后；首字母还没算出来的，按 ContactAdapter 的规则先算出来
     * （汉字取拼音首字母，英文字母取大写，其它为 "#"），同一字母的保持原来的顺序
     */
    @Override
    public int compareTo(GroupUserEntity another) {
        String a = sortKey();
        String b = another.sortKey();
        // When exactly one side is "#", that side sorts last: "#" against "B" returns 1, and "B"
        // against "#" returns -1.
        if (a.equals("#") != b.equals("#")) {
            return a.equals("#") ? 1 : -1;
        }
        // Two letters, or two "#" keys, fall back to plain string order, and equal keys return 0,
        // so a stable sort keeps their existing order.
        return a.compareTo(b);
    }

    private String sortKey() {
        // A cached non-empty fristPY is reused as it is, even if nickName changes later.
        if (fristPY == null || fristPY.length() == 0) {
            // A null or empty nickname gives an empty first character, which then becomes "#".
            String first = nickName == null || nickName.length() == 0 ? "" : nickName.substring(0, 1);
            if (first.matches("[\u4e00-\u9fa5]")) {
                // A single Chinese character is replaced by the result of cn2py before the letter
                // test.
                first = PinYin2Abbreviation.cn2py(first);
            }
            // Only a single ASCII letter becomes a key, upper-cased; for example, "bob" gives "B"
            // and "3x" gives "#".
            fristPY = first.matches("[a-zA-Z]") ? first.toUpperCase() : "#";
        }
        return fristPY;
    }

}
