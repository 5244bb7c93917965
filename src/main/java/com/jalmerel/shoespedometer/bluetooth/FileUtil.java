/*
 * Holds a global switch for recording raw samples and, per instance, the byte arrays that were
 * recorded.
 */
package com.jalmerel.shoespedometer.bluetooth;

import java.util.ArrayList;
import java.util.List;

/**
 * 原始数据记录：isRecording 打开时，计步器把收到的每个采样（6字节 x,y,z）存进 bytesList，供调试查看。
 */
public class FileUtil {
	/**
	 * 是否记录原始采样，只有 FunctionUtil.playGame 会打开
	 */
	public static boolean isRecording = false;

	/**
	 * 记录下来的采样，按收到的顺序
	 */
	public List<byte[]> bytesList = new ArrayList<byte[]>();

	public FileUtil() {
	}
}
