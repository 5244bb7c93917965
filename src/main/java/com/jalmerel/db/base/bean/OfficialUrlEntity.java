/*
 * Groups three link strings with an optional record id, as a plain Serializable holder. Values are
 * stored and returned unchanged, and nothing checks that a string is a well-formed address.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 官方地址
 *
 */
public class OfficialUrlEntity implements Serializable {

    private Long id;
    /**
     * 商城地址
     */
    private String mallUrl;
    /**
     * 礼物地址
     */
    private String giftUrl;
    /**
     * 社区地址
     */
    private String communityUrl;

    public OfficialUrlEntity() {
    }

    public OfficialUrlEntity(Long id) {
        this.id = id;
    }

    /**
     * Fills the three links and leaves id null. The argument order is mall, gift, community, and
     * all three are Strings, so a mix-up compiles without error.
     */
    public OfficialUrlEntity(String mallUrl, String giftUrl, String communityUrl) {
        this.mallUrl = mallUrl;
        this.giftUrl = giftUrl;
        this.communityUrl = communityUrl;
    }

    /**
     * Takes the same three links in the same order, preceded by id.
     */
    public OfficialUrlEntity(Long id, String mallUrl, String giftUrl, String communityUrl) {
        this.id = id;
        this.mallUrl = mallUrl;
        this.giftUrl = giftUrl;
        this.communityUrl = communityUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getCommunityUrl() {
        return communityUrl;
    }

    public void setCommunityUrl(String communityUrl) {
        this.communityUrl = communityUrl;
    }

    /**
     * Each link is printed inside single quotes, and a null link as 'null'.
     */
    @Override public String toString() {
        return "OfficialUrlEntity{" + "id=" + id + ", mallUrl='" + mallUrl + '\'' + ", giftUrl='" + giftUrl + '\'' + ", communityUrl='" + communityUrl + '\'' + '}';
    }
}
