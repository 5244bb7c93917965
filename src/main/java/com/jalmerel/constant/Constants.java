package com.jalmerel.constant;

/**
 * Shared constant values. FILEURI_PATH holds a MIME type string, not a file path.
 */
public class Constants {
    /**
     * 图片格式
     */
    public static final String FILEURI_PATH = "image/png";

}
