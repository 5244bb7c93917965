/*
 * Holds one friend's profile fields and offers instance methods that write friends through
 * FriendEntityManager. Each of these methods catches any exception and only logs it, so callers
 * get no sign of failure. None of them reads the receiver's own fields, so any instance, even an
 * empty one, can be used to call them on other entities.
 */
package com.jalmerel.db.base.bean;

import com.jalmerel.db.base.model.FriendEntityManager;
import com.jalmerel.shoespedometer.utils.Lg;

import java.io.Serializable;
import java.util.List;

public class FriendEntity implements Serializable {

    /**
     * Left null by the no-argument and most other paths; only the id constructors and setId assign
     * it.
     */
    private Long id;
    /**
     * Kept as a String, and it is the key updateFriend uses to find the stored row.
     */
    private String userId;
    private String userNum;
    private String imageName;
    private String imageUrl;
    private String nickName;
    /**
     * Defaults to 0 when no value is supplied; no range is enforced here.
     */
    private Integer sex = 0;
    private String sayHello;
    private String time;

    public FriendEntity() {
    }

    public FriendEntity(Long id) {
        this.id = id;
    }

    /**
     * Assigns every argument as given, so a null sex replaces the zero default.
     */
    public FriendEntity(Long id, String userId, String userNum, String imageName, String imageUrl, String nickName,
            Integer sex, String sayHello, String time) {
        this.id = id;
        this.userId = userId;
        this.userNum = userNum;
        this.imageName = imageName;
        this.imageUrl = imageUrl;
        this.nickName = nickName;
        this.sex = sex;
        this.sayHello = sayHello;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getSayHello() {
        return sayHello;
    }

    public void setSayHello(String sayHello) {
        this.sayHello = sayHello;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "FriendEntity{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", userNum='" + userNum + '\'' +
                ", imageName='" + imageName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex=" + sex +
                ", sayHello='" + sayHello + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    /**
     * With isClear true, all stored friends are deleted before the list is inserted or replaced,
     * so the stored set becomes exactly this list. The two calls share one try, so an exception
     * during the insert leaves the earlier deletion in place.
     */
    public void saveList(List<FriendEntity> list, boolean isClear) {
        try {
            if (isClear) {
                FriendEntityManager.deleteAll();
            }
            FriendEntityManager.insertOrReplace(list);
        } catch (Exception e) {
            Lg.e("", e);
        }
    }

    /**
     * Inserts the item, or replaces the stored row that matches it.
     */
    public void saveFriend(FriendEntity item) {
        try {
            FriendEntityManager.insertOrReplace(item);
        } catch (Exception e) {
            Lg.e("", e);
        }
    }

    /**
     * Matches on the item's userId rather than on id. A null item throws inside the try and is
     * only logged.
     */
    public void updateFriend(FriendEntity item) {
        try {
            FriendEntityManager.updateByUserId(item.getUserId(), item);
        } catch (Exception e) {
            Lg.e("", e);
        }
    }

    /**
     * Removes the given item. Any failure is logged and not rethrown.
     */
    public void deleteFriend(FriendEntity item) {
        try {
            FriendEntityManager.delete(item);
        } catch (Exception e) {
            Lg.e("", e);
        }
    }
}
