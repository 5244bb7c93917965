/*
 * Holds constants shared by the BLE code: int command type codes, scan and wait durations, GATT
 * UUIDs, retry limits, a stored-key name, a file name and an expected device reply.
 */
package com.jalmerel.ruizuo.config;

import java.util.UUID;

public class BleConfig {
    // model
    public static final int FREE = 100;
    /**
     * The codes run from 100 to 113 with no gaps or repeats, so an int such as a command type can
     * tell each one apart; any new code needs its own unused value.
     */
    public static final int REAL = 101;
    public static final int GAIT = 102;        //GAIT
    public static final int REOF = 103;        //信号采集完毕
    public static final int TIME = 104;        //time
    public static final int NOPP = 105;        //无异常
    public static final int BLEF = 106;        //建立连接
    public static final int REVI = 107;        //查询版本
    public static final int BATT = 108;        //查询电量
    public static final int GAME = 109;        //GAME
    public static final int SEND = 110;        //开始向硬件固件拷贝数据 4个字节（一个字节代表月  一个字节代表日）
    public static final int SENT = 111;        //硬件给出包编号，从0开始，软件从文字读取。每包结束后编号加1
    public static final int REVI_TI = 112;        //REVI_TI
    public static final int FREQ = 113;        //FREQ

    /**
     * scanTime and enableWaitTime are in milliseconds, since their comments give 10 seconds for
     * 10000.
     */
    public static final long scanTime = 10000;                        //扫描设备才是10秒
    public static final long enableWaitTime = 10000;                  //连接时等待蓝牙开启最多10秒
    public static final long NOPP_TIMER = 7000;
    public static final long NOPP_WAIT_TIMER = 7000;
    public static final long stopScanWaitTime = 1000;
    public static final String LAST_DEVICE_MAC = "lastDeviceMac";
    /**
     * The 0000xxxx-0000-1000-8000-00805f9b34fb pattern is the Bluetooth base UUID, here carrying
     * the 16-bit ID fff0; 00002902 below is the standard Client Characteristic Configuration
     * descriptor, which is written to turn notifications on.
     */
    public static final UUID GATTCHARA_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID OAD_SERVICE_UUID = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Unlike the UUID constants above, these four are plain strings, so comparing one with a
     * characteristic's UUID needs UUID.fromString on it or toString on the other side.
     */
    public static final String uuid_1 = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static final String uuid_2 = "0000fff2-0000-1000-8000-00805f9b34fb";
    public static final String uuid_3 = "0000fff3-0000-1000-8000-00805f9b34fb";
    public static final String uuid_4 = "0000fff4-0000-1000-8000-00805f9b34fb";
    /**
     * With 5 as the limit, a command counts as failed once five resends have all failed.
     */
    public static final int maxResendCommandCount = 5;//发生发送指令错误的时候，重发指令的最大次数（即重发指令5次都失败，说明命令无法发送到设备，认为失败）。
    public static final long sendCommandWaitTime = 2000;//发生发送指令错误的时候，等待重发的时间，再次发送指令之前必须等待一段时间，蓝牙才可以恢复（时间过短，会出现无法再次发送的情况）
    public static final long sendEachCommandWaitTime = 500;//发送两条指令之间的间隔时间
    public static final long sendCommandFailedReSendWaitTime = 200;//在设备连接ok的情况下，发送指令，如果错误，问题统一归为需要等待一段时间才可以发送
    public static final int maxReConnectCount = 2;             //发生连接错误的时候，重联的最大次数。
    public static final String FILE_NAME = "A_Jalmerel_test";
    public static final String SETTIME_SUC_REPLAY = "0000000300000001000000000000000000000000";   //设置时间成功
}
