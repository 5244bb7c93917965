/*
 * Stores one avatar URL and a JSON array of recommended avatar URLs as text. formList parses that
 * text into the in-memory urls list. Call formList after setting or loading imageList, because
 * urls does not follow changes to it by itself.
 */
package com.jalmerel.db.base.bean;

import com.jalmerel.shoespedometer.utils.Lg;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 推荐头像列表
 */
public class ImageURLEntity implements Serializable {

    private Long id;
    /**
     * 头像地址
     */
    private String imageUrl;
    /**
     * 推荐头像地址的 JSON 数组
     */
    private String imageList;

    /**
     * formList() 从 imageList 解析出的头像地址（只在内存中使用）
     */
    public ArrayList<String> urls = new ArrayList<String>();

    public ImageURLEntity() {
    }

    public ImageURLEntity(Long id, String imageUrl, String imageList) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.imageList = imageList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    /**
     * 把 imageList 解析到 urls
     */
    public void formList() {
        // urls is replaced rather than cleared, so a list handed out earlier keeps its old
        // entries.
        urls = new ArrayList<String>();
        if (imageList == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(imageList);
            for (int i = 0; i < array.length(); i++) {
                urls.add(array.getString(i));
            }
        } catch (JSONException e) {
            // On malformed JSON the error is logged, and urls keeps any entries added before the
            // failure.
            Lg.e("", e);
        }
    }

}
