package com.jalmerel.constant;

/**
 * Shared constant values. IMAGE_MIME_TYPE holds a MIME type string, not a file path.
 */
public class Constants {
    /**
     * 图片格式
     */
    public static final String IMAGE_MIME_TYPE = "image/png";

}
