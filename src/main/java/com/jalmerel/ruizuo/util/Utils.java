/*
 * Static helpers for a Bluetooth pedometer client: they decode step counts and little-endian x/y/z
 * sensor packets from raw byte arrays, sort scanned devices by signal strength, hex-format bytes
 * for logging, show toasts and dump lines to a file on external storage. convertDirections relies
 * on the private bytesToShort and shortToByte pair, which use the same low-byte-first order, so a
 * packet decoded and re-encoded keeps its layout. The methods share no state apart from the public
 * date format field.
 */
package com.jalmerel.ruizuo.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.jalmerel.ruizuo.entity.BluetoothDeviceEntity;
import com.jalmerel.shoespedometer.utils.Lg;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Shared mutable formatter; SimpleDateFormat is not thread-safe, so concurrent callers must
     * not use it at the same time.
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * 计算连续包的总步数。3个字节
     * @param dataByte
     * @param startIndex
     * @return
     */
    public static int getTargetNumber(byte[] dataByte,int startIndex){

        // Reads three bytes big-endian; requires startIndex+2 < dataByte.length. Example: 0x00
        // 0x01 0x02 gives 258, returned as 516.
        int pSteps = (dataByte[startIndex]&0xff)<<16 |
                     (dataByte[startIndex+1]&0xff)<<8 |
                     (dataByte[startIndex+2]&0xff);
        return pSteps * 2;
    }


    /**
     * 按蓝牙信号由高到低 排序
     * @param deviceEntityList
     */
    public static void sortBluetoothDeviceEntityList(List<BluetoothDeviceEntity> deviceEntityList){
        if(!isEmpty(deviceEntityList)){
            // Scratch holder for the swap; only device and rssi are exchanged between list
            // entries, so the entry objects stay in place while their contents move.
            BluetoothDeviceEntity entity=new BluetoothDeviceEntity();
            for (int i=0;i<deviceEntityList.size();i++){
                // Exchange sort: after pass i, position i holds the highest rssi among positions
                // i..end, giving descending order. Comparing i with itself when j == i never
                // swaps.
                for (int j=i;j<deviceEntityList.size();j++){
                    if(deviceEntityList.get(i).rssi < deviceEntityList.get(j).rssi){
                        //排序
                        entity.device=deviceEntityList.get(i).device;
                        entity.rssi=deviceEntityList.get(i).rssi;

                        deviceEntityList.get(i).device=deviceEntityList.get(j).device;
                        deviceEntityList.get(i).rssi=deviceEntityList.get(j).rssi;

                        deviceEntityList.get(j).device=entity.device;
                        deviceEntityList.get(j).rssi=entity.rssi;
                    }
                }
            }
        }

    }

    /**
     * 判断list是否为空
     *
     * @param list
     * @return 为空返回true ,否则返回false
     */
    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * 判断字符串是否为空，含有空格也为空
     *
     * @param str
     * @return 为空或空字符串返回true, 有字符返回false
     */
    public static boolean isEmpty(String str) {
        // Trimming makes whitespace-only strings count as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 将字节数组转换成short类型
     *
     * @param buf
     * @param bBigEnding
     * @return
     */
    public static short getShort(byte[] buf, boolean bBigEnding) {
        if (buf == null) {
            throw new IllegalArgumentException("byte array is null!");
        } else if (buf.length > 2) {
            throw new IllegalArgumentException("byte array size > 2 !");
        }

        short r = 0;
        // Big-endian takes buf[0] as the high byte, so {0x12, 0x34} gives 0x1234; the else branch
        // walks backwards, so {0x34, 0x12} also gives 0x1234.
        if (bBigEnding) {
            for (int i = 0; i < buf.length; i++) {
                r <<= 8;
                r = (short) (r | (buf[i] & 0xff));
            }

        } else {
            for (int i = buf.length - 1; i >= 0; i--) {
                r <<= 8;
                r = (short) (r | (buf[i] & 0xff));
            }
        }

        return r;
    }

    /**
     * 判断CPU是否为大端字节序
     */
    public static boolean isBigEndianCpu() {
        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the long toast duration.
     */
    public static void show(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    public static void write(String strfileName, ArrayList checkDataList) {
        // Without mounted external storage nothing is written and only a log entry is made.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Lg.e(TAG, "SD card is not avaiable/writeable right now.");

        } else {

            try {
                File extDir = Environment.getExternalStorageDirectory();
                File dirFile = new File(extDir.toString() + "/A_Example_test");

                File fullFilename = new File(dirFile.toString() + "/" + strfileName);
                Lg.e(TAG, "SD card Path: " + dirFile.getPath());
                Lg.e(TAG, dirFile.getPath() + "/" + strfileName);

                if (!dirFile.exists()) {
                    Lg.e(TAG, "make dir");
                    // The directory must exist before the output stream is opened, or opening the
                    // file fails.
                    dirFile.mkdirs();
                } else {
                    Lg.e(TAG, "dir already existed");
                }

                // Opening without append mode replaces any earlier file of the same name.
                FileOutputStream fos = new FileOutputStream(fullFilename);

                for (int i = 0; i < checkDataList.size(); i++) {
                    // Each element must be a String; any other type throws ClassCastException,
                    // which the catch below logs.
                    fos.write(((String) checkDataList.get(i)).getBytes());
                    fos.write("\r\n".getBytes());
                }

                fos.close();
                Lg.e(TAG, "save crash file done");
            } catch (Exception e) {
                Lg.e(TAG, "Error on writeFilToSD." + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 返回传入字节数组的HEX字符串
     *
     * @param bytes 待转换的字节数组
     * @return 字节转换后的HEX字符串
     */
    public synchronized static String bytes2HexString(byte[] bytes) {
        String ret = "";
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Pads single-digit values, so {0x0A, 0xFF} becomes "0AFF"; an empty array gives "".
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }

    /**
     * 取反向
     * 数据共20字节: 2字节头 + 3组 (x, y, z), 每个值2字节(低位在前)
     *
     * @param bytes
     * @return byte[]
     */
    public static byte[] convertDirections(byte[] bytes) {
        // Any other length returns null, so callers must handle null.
        if (bytes.length != 20)
            return null;
        // Fixed flags: y and z are negated, x is left unchanged.
        Boolean xFanzhuan = false;
        Boolean yFanzhuan = true;
        Boolean zFanzhuan = true;

        if (xFanzhuan || yFanzhuan || zFanzhuan) {
            short[] xList = new short[3];
            short[] yList = new short[3];
            short[] zList = new short[3];
            for (int i = 0; i < 3; i++) {
                //byte[] 转short
                xList[i] = bytesToShort(new byte[]{bytes[2 + i * 6], bytes[3 + i * 6]});
                yList[i] = bytesToShort(new byte[]{bytes[4 + i * 6], bytes[5 + i * 6]});
                zList[i] = bytesToShort(new byte[]{bytes[6 + i * 6], bytes[7 + i * 6]});
                if (xFanzhuan) {
                    xList[i] = (short) (0 - xList[i]);
                }
                if (yFanzhuan) {
                    // Negation wraps for -32768, which stays -32768 after the cast; y bytes {0x01,
                    // 0x00} (1) become {0xFF, 0xFF} (-1).
                    yList[i] = (short) (0 - yList[i]);
                }
                if (zFanzhuan) {
                    zList[i] = (short) (0 - zList[i]);
                }
            }
            byte[] newBytes = new byte[20];
            for (int j = 0; j < 3; j++) {
                //short 转byte[]
                byte[] tempX = shortToByte(xList[j]);
                byte[] tempY = shortToByte(yList[j]);
                byte[] tempZ = shortToByte(zList[j]);
                newBytes[2 + j * 6] = tempX[0];
                newBytes[3 + j * 6] = tempX[1];
                newBytes[4 + j * 6] = tempY[0];
                newBytes[5 + j * 6] = tempY[1];
                newBytes[6 + j * 6] = tempZ[0];
                newBytes[7 + j * 6] = tempZ[1];
            }
            // The two header bytes are copied through unchanged.
            newBytes[0] = bytes[0];
            newBytes[1] = bytes[1];

            bytes = newBytes;
        }

        return bytes;
    }

    /**
     * byte[] 转 short
     * @param bytes
     * @return
     */
    private static short bytesToShort(byte[] bytes) {
        short s = 0;
        if (bytes.length == 2) {
            // Masking only the low byte keeps its sign bit from spreading; the high byte's sign
            // extension is cut off by the short cast. Input of any length other than 2 returns 0.
            s = (short) ((bytes[1] << 8 | bytes[0] & 0xff));
        }
        return s;
    }

    /**
     * short 转 byte[]
     * @param number
     * @return
     */
    private static byte[] shortToByte(short number) {
        int temp = number;
        byte[] result = new byte[2];
        for (int i = 0; i < result.length; i++) {
            // Low byte goes first, matching the order bytesToShort reads.
            result[i] = new Integer(temp & 0xff).byteValue(); //将最低位保存在最低位
            temp = temp >> 8; //向右移8位
        }
        return result;
    }
}
