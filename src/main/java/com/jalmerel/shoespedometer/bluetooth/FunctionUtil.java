/*
 * Builds the ASCII-tagged command packets written to a shoe sensor's BLE GATT characteristic and
 * decodes the packets it sends back. In real-time modes, getReal or playGame can replace the
 * shared static StepCountManager, and startHandleThread starts one consumer thread. That thread
 * drains deviceDatas, which addDatas fills, and passes each packet to countStep or countStepGame
 * according to mType until closeReal stops it. In history sync, dealDay turns an hour bitmap into
 * hourList and dealPackageData collects packets into datas. checkUpdateReply checks the packet
 * count, and dealResultData turns each three packets per flagged hour into one BaseRawData of 60
 * minute slots. writeCharacteristic and setCharacteristicNotification set mBusy, which waitIdle
 * polls.
 */
package com.jalmerel.shoespedometer.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.BaseRawData;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Conversion;
import com.jalmerel.shoespedometer.utils.DebugLog;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class FunctionUtil {
    private static final String                     TAG             = FunctionUtil.class.getSimpleName();


    /**
     * Static, so every instance shares one step counter; getReal and playGame replace it when not
     * continuing, and setHandler updates its handler.
     */
    public static StepCountManager manager;
    /**
     * Monitor the consumer thread waits on; addDatas and endHandleThread notify it to wake the
     * thread.
     */
    private final Object handleThreadLock = new Object();
    /**
     * Queue of raw notification packets; addDatas appends and the consumer thread removes from the
     * head, so packets are handled in arrival order.
     */
    public Vector<byte[]> deviceDatas = new Vector<>();



    FileUtil fileUtil;

    IStepCount stepCounter;
    @SuppressWarnings("unused")
    IStepCount secondStepCounter;
    @SuppressWarnings("unused")
    IStepCount thirdStepCounter;


    boolean isFixDone = false;
    byte [] xBuffer = new byte[2];
    byte [] yBuffer = new byte[2];
    byte [] zBuffer = new byte[2];
    /**
     * One 6-byte sample buffer, overwritten for each sample before it is passed to
     * manager.countStep.
     */
    byte [] xyzBuffer = new byte[6];

    int stepNum = 0;
    int stepNumWalk = 0;
    int stepNumRun = 0;
    int oldStepNum = 0;

    int stepState = 0;
    int oldStepState = 0;
    /**
     * When false, countStep and countStepGame ignore every packet.
     */
    boolean isCountStep = true;
    int mType;
    boolean mBusy = false;
    /**
     * One flag per hour of the day, set by dealDay; a 1 means the device holds three packets for
     * that hour.
     */
    int [] hourList = new int[24];
    /**
     * Sync packets in arrival order, consumed three at a time per flagged hour by dealResultData.
     */
    ArrayList<byte[]> datas = new ArrayList<>();
    public ArrayList<BaseRawData> baseRawDatas = new ArrayList<>();
    /**
     * Number of minute slots with a non-zero value in the last dealResultData run.
     */
    int wearTime = 0;
    public FunctionUtil(){

    }
    Handler mHandler;
    public FunctionUtil(int type,Handler handle){
        mType = type;
        mHandler = handle;
    }
    /**
     * Masks each byte with 0xFF so negative bytes don't sign-extend, then pads to two uppercase
     * digits; {0x0A, (byte)0xFF} gives "0AFF".
     */
    public synchronized static String bytes2HexString(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }

    /**
     * hByte is not masked, so the result is a signed 16-bit value: lByte 0x10 with hByte 0xFF
     * gives 0xFFFFFF10, which is -240.
     */
    public static int bytes2Int(byte lByte, byte hByte) {
        return (hByte << 8) | (lByte & 0x00ff);
    }
    /* low byte first */
    public static byte[] int2Bytes(int intVal) {
        // Keeps only the low 16 bits, low byte first: 300 (0x012C) gives {0x2C, 0x01}.
        byte[] buf = new byte[2];
        buf[1] = (byte) (intVal >> 8);
        buf[0] = (byte) (intVal & 0xff);
        return buf;
    }

    /**
     * Resets counters, flags, hourList, datas and baseRawDatas between syncs; deviceDatas, manager
     * and wearTime are left as they are.
     */
    public void clear(){
        stepNum = 0;
        stepNumWalk = 0;
        stepNumRun = 0;
        oldStepNum = 0;
        stepState = 0;
        oldStepState = 0;
        isFixDone = false;
        mBusy = false;
        baseRawDatas.clear();
        datas.clear();
        for(int i = 0 ;i < hourList.length ; i++)
        {
            hourList[i] = 0;
        }
    }

    /**
     * Sends "NOPP" padded with zeros to 20 bytes and only logs whether the write started.
     */
    public void sendHeartBeat(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic mBluetoothGattCharacteristic){
        byte[] nopp = new byte[20];
        nopp[0] = 'N';
        nopp[1] = 'O';
        nopp[2] = 'P';
        nopp[3] = 'P';
        for (int i = 4; i < 20; i++) {
            nopp[i] = 0;
        }
        mBluetoothGattCharacteristic.setValue(nopp);
        boolean noppIsSucc = writeCharacteristic(mBluetoothGatt, mBluetoothGattCharacteristic);
        Log.e(TAG, "NOPP:"+noppIsSucc);
    }

    /**
     * Sends "BLEF" padded with zeros to 20 bytes; the write result is ignored.
     */
    public void disconnect(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic mBluetoothGattCharacteristic){
        byte[] disconnect = new byte[20];
        disconnect[0] = 'B';
        disconnect[1] = 'L';
        disconnect[2] = 'E';
        disconnect[3] = 'F';
        for (int i = 4; i < 20; i++) {
            disconnect[i] = 0;
        }
        mBluetoothGattCharacteristic.setValue(disconnect);
        writeCharacteristic(mBluetoothGatt, mBluetoothGattCharacteristic);
    }

    public void getTime(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic mBluetoothGattCharacteristic){
        byte[] time = new byte[20];
        String tp = "time0000000000000000";
        // The 20-byte array is replaced by the string's bytes; each ASCII character is one byte,
        // so the packet is still 20 bytes.
        time = tp.getBytes();
        mBluetoothGattCharacteristic.setValue(time);
        writeCharacteristic(mBluetoothGatt, mBluetoothGattCharacteristic);
    }
    public void getPower(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic mBluetoothGattCharacteristic){
        byte[] power = new byte[20];
        String tp = "BATT0000000000000000";
        // Same 20-character form as getTime, tagged "BATT"; countBatt decodes the reply.
        Log.e("getPower", "发送了获取设备电量的命令");
        power = tp.getBytes();
        mBluetoothGattCharacteristic.setValue(power);
        writeCharacteristic(mBluetoothGatt, mBluetoothGattCharacteristic);
    }
    /**
     * Layout: bytes 0-3 "TIME", 4-5 year high byte first, 6 zero-based month from Date.getMonth, 7
     * day of month minus one, 8-10 hour, minute and second, 11-15 zero, 16-19 user id.
     */
    public void setTime(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic mBluetoothGattCharacteristic){
        byte[] time = new byte[20];
        time[0] = 'T';
        time[1] = 'I';
        time[2] = 'M';
        time[3] = 'E';
        Date current = new Date();
        int year = current.getYear() + 1900;
        int month = current.getMonth();
        int date = current.getDate() - 1;
        int hour = current.getHours();
        int min = current.getMinutes();
        int sec = current.getSeconds();
        time[4] = (byte) (year >> 8);
        time[5] = (byte) year;
        time[6] = (byte) month;
        time[7] = (byte) date;
        time[8] = (byte) hour;
        time[9] = (byte) min;
        time[10] = (byte) sec;
        for (int i = 11; i < 16; i++) {
            time[i] = 0;
        }
        int userId = 0;
        String userIdString = CustomConfig.INSTANCE.getUserId();
        if(!MyTextUtils.isEmpty(userIdString)){
            // A non-numeric user id makes parseInt throw NumberFormatException, which is not
            // caught here.
            userId = Integer.parseInt(userIdString);
        }
        if(userId == 0){
            for (int i = 16; i < 20; i++) {
                time[i] = 0;
            }
        }else{
            byte[] userbyte = new byte[4];
            // Left-pads the hex string to 8 digits; user id 300 gives "12c", then "0000012c".
            String hexString = Integer.toHexString(userId);
            boolean used = false;
            while(used == false){
                if(hexString.length() <8){
                    hexString = "0"+hexString;
                }else{
                    used = true;
                }
            }
            // Parses each pair of hex digits into one byte, most significant first, so "0000012c"
            // becomes 00 00 01 2C in bytes 16-19.
            for (int i = 0; i < hexString.length(); i = i+2) {
                String substring = hexString.substring(i,i+2);
                userbyte[i/2] = (byte)Integer.parseInt(substring, 16);
            }
            for (int i = 16; i < 20; i++) {
                time[i] = userbyte[i-16];
            }
        }
        Log.d(TAG, "设置设备时间的command命令为："+bytes2HexString(time));
        // With a null characteristic the packet is only logged and no write happens.
        if(mBluetoothGattCharacteristic != null){
            mBluetoothGattCharacteristic.setValue(time);
            writeCharacteristic(mBluetoothGatt, mBluetoothGattCharacteristic);
        }
    }

    /**
     * Type 9 sends "STEP", 166 sends "GAIT" and any other sends "REAL". Without isContinue, the
     * shared manager is cleared and replaced by a fresh one built from this instance's mType and
     * mHandler, so counting restarts. With isContinue, the existing manager keeps its state.
     */
    public void getReal(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic mBluetoothGattCharacteristic,boolean isContinue,int type){
        byte[] real = new byte[4];
        if(type == 9){
            Log.e(TAG, "command==STEP");
            real[0] = 'S';
            real[1] = 'T';
            real[2] = 'E';
            real[3] = 'P';
        }else if(type == 166){
            Log.e(TAG, "command==GAIT");
            real[0] = 'G';
            real[1] = 'A';
            real[2] = 'I';
            real[3] = 'T';
        }else{
            Log.e(TAG, "command==REAL");
            real[0] = 'R';
            real[1] = 'E';
            real[2] = 'A';
            real[3] = 'L';
        }

        if(!isContinue){
            if(manager != null){
                manager.clear();
                manager = null;
            }
            manager = new StepCountManager(mType, mHandler);
            manager.init();
        }
        Log.e(TAG, "command="+bytes2HexString(real));
        mBluetoothGattCharacteristic.setValue(real);
        boolean isSucc = writeCharacteristic(mBluetoothGatt, mBluetoothGattCharacteristic);
        Log.e(TAG, "isSucc="+isSucc);
    }
    public void playGame(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic mBluetoothGattCharacteristic, boolean isContinue){
        // The recording flag is raised before the manager reset and the write.
        FileUtil.isRecording = true;
        byte[] game = new byte[] {'G','A','M','E'};
        if(!isContinue){
            if(manager != null){
                manager.clear();
                manager = null;
            }
            //得到步数接口的实例
            manager = new StepCountManager(mType, mHandler);
            //初始化数据
            manager.init();
        }
        mBluetoothGattCharacteristic.setValue(game);


        // Writes through the GATT directly instead of writeCharacteristic, so mBusy is not set and
        // there is no null check.
        mBluetoothGatt.writeCharacteristic(mBluetoothGattCharacteristic);
    }
    public void closeReal(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic mBluetoothGattCharacteristic){
        byte[] closeReal = new byte[] {'R','E','O','F'};

        Log.e(TAG, "closeReal");
        mBluetoothGattCharacteristic.setValue(closeReal);
        writeCharacteristic(mBluetoothGatt, mBluetoothGattCharacteristic);
        // Runs after the "REOF" write. Packets still queued when the consumer next checks
        // keepHandling are not processed, and stay in deviceDatas until startHandleThread clears
        // them.
        endHandleThread();//数据获取完毕，结束处理数据的线程。
    }

    /**
     * Converts month and day to zero-based bytes: month 3, day 15 gives bytes 2 and 14 after
     * "SEND".
     */
    public void getDateData(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic mBluetoothGattCharacteristic, int month,int day){
        byte[] real = new byte[20];
        real[0] = 'S';
        real[1] = 'E';
        real[2] = 'N';
        real[3] = 'D';
        real[4] = (byte) (month-1);
        real[5] = (byte) (day-1);
        for (int i = 6; i < 20; i++) {
            real[i] = 0;
        }
        mBluetoothGattCharacteristic.setValue(real);
        writeCharacteristic(mBluetoothGatt, mBluetoothGattCharacteristic);
    }



    public void getPackageData(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic mBluetoothGattCharacteristic,int packageNum){
        byte[] temp = new byte[20];
        temp[0] = 'S';
        temp[1] = 'E';
        temp[2] = 'N';
        temp[3] = 'T';
        // Only the low 8 bits are sent, so a packet number of 256 goes out as 0.
        temp[4] = (byte) packageNum;
        for (int i = 5; i < 20; i++) {
            temp[i] = 0;
        }
        mBluetoothGattCharacteristic.setValue(temp);
        writeCharacteristic(mBluetoothGatt, mBluetoothGattCharacteristic);
    }

    // 使能Characteristic的通知功能
    public boolean setCharacteristicNotification(BluetoothGatt mBluetoothGatt,BluetoothGattCharacteristic characteristic, boolean enable) {
        // First registers the notification locally, then writes the client configuration
        // descriptor. Returns false if local registration fails or the descriptor is missing, and
        // otherwise returns whether the descriptor write started. mBusy is set only when that
        // write is attempted.
        boolean ret = false;

        if (!mBluetoothGatt.setCharacteristicNotification(characteristic, enable)) {
            Log.w(TAG, "setCharacteristicNotification failed");
            return ret;
        }

        BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(BLEConfig.CLIENT_CHARACTERISTIC_CONFIG);
        if (clientConfig == null)
            return ret;

        if (enable) {
            Log.i(TAG, "enable notification");
            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        } else {
            Log.i(TAG, "disable notification");
            clientConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        }
        setBusy(true);
        ret = mBluetoothGatt.writeDescriptor(clientConfig);
        return ret;
    }

    public boolean writeCharacteristic(BluetoothGatt mBluetoothGatt,BluetoothGattCharacteristic characteristic) {
        // mBusy is set even when gatt or characteristic is null and false is returned.
        setBusy(true);
        if(mBluetoothGatt != null && characteristic != null){
            return mBluetoothGatt.writeCharacteristic(characteristic);
        }
        return false;
    }

    public boolean writeCharacteristic(BluetoothGatt mBluetoothGatt,BluetoothGattCharacteristic characteristic, byte value) {
        // Overwrites the characteristic's current value with this one byte before writing.
        byte[] valueArray = new byte[] { value };
        characteristic.setValue(valueArray);
        return writeCharacteristic(mBluetoothGatt, characteristic);
    }

    // 是否空闲
    public boolean waitIdle(int waitTime) {
        // Polls mBusy every 10 ms. Because cycle is pre-decremented, waitTime 100 allows at most 9
        // sleeps: true if idle within them, false once cycle reaches 0. waitTime below 20 gives
        // cycle 0 on the first test, so it returns false without checking mBusy.
        int cycle = waitTime / 10;// 10ms

        while (--cycle > 0) {
            if (mBusy) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                break;
            }
        }
        return cycle > 0;
    }



    /**
     * 计步
     */
    public void countStep( byte[] values) {
        // Each packet carries three 6-byte samples starting at offset 2 (bytes 2-7, 8-13, 14-19),
        // so it must be at least 20 bytes. manager must already exist from getReal or playGame.
        if (isCountStep) {
            int start = 2;
            int len = 6;
            for (int i = 0; i < 3; i++) {
                xyzBuffer[0] = values[i * len + start + 0];
                xyzBuffer[1] = values[i * len + start + 1];
                xyzBuffer[2] = values[i * len + start + 2];
                xyzBuffer[3] = values[i * len + start + 3];
                xyzBuffer[4] = values[i * len + start + 4];
                xyzBuffer[5] = values[i * len + start + 5];
                manager.countStep(xyzBuffer);
            }
        }
    }

    public synchronized void countStepGame( byte[] values) {
        if (isCountStep) {
            //z
            int mz = bytes2Int(values[6], values[7]);
            mz = MyApp.defDevice.getZOffset()+mz;
            byte []zBuffer = int2Bytes(mz);

            // Game modes carry one sample, in bytes 2-7 of the packet.
            xyzBuffer[0] = values[2];
            xyzBuffer[1] = values[3];
            xyzBuffer[2] = values[4];
            xyzBuffer[3] = values[5];
            xyzBuffer[4] = values[6];
            xyzBuffer[5] = values[7];
            manager.countStep(xyzBuffer);

        }
    }


    /**
     * Reads a signed 16-bit value from bytes 6 (high) and 7 and maps it in steps of 10: 290 and
     * above is 100, 280 is 85, 270 is 68, 260 is 51, 250 is 34, 240 is 17, and below 240 is 0. For
     * example, 275 gives 68.
     */
    public int countBatt(byte[] values) {
        // 16-bit signed voltage, high byte at index 6
        int batt = (short) ((values[6] << 8) | (values[7] & 0xff));
        Lg.d("电量为："+batt);
        double power = 0.0;
        if(MyApp.defDevice != null && !MyTextUtils.isEmpty(MyApp.defDevice.getVersion())){
            try {
                Integer.parseInt(MyApp.defDevice.getVersion());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if(batt>=290){
            power = 1.0;
        }else if(batt>=280){
            power = 0.85;
        }else if(batt>=270){
            power = 0.68;
        }else if(batt>=260){
            power = 0.51;
        }else if(batt>=250){
            power = 0.34;
        }else if(batt>=240) {
            power = 0.17;
        }


        return (int)(100.0*power);
    }

    /**
     * Unsigned bytes 7, 6 and 5 give hours 0-7, 8-15 and 16-23, lowest bit first; bs[7] = 0x05
     * flags hours 0 and 2. Returns bs[11] as a signed byte.
     */
    public int dealDay(byte[] bs) {
        int day = bs[11];
        int h23 = bs[7];
        int h15 = bs[6];
        int h8	= bs[5];
        if (h23 < 0) h23 += 256;
        if (h15 < 0) h15 += 256;
        if (h8 < 0) h8 += 256;
        for(int i = 0;i < hourList.length;i++)
        {
            if(i < 8)
            {
                hourList[i] = h23 % 2;
                h23 = h23/2;
            }
            else if(i < 16)
            {
                hourList[i] = h15 % 2;
                h15 = h15/2;
            }
            else
            {
                hourList[i] = h8 % 2;
                h8 = h8/2;
            }
        }
        return day;
    }

    public void dealPackageData(byte[] packData) {
        datas.add(packData);
    }

    public void dealPackageData(int index,byte[] packData) {
        // Inserts at index and shifts later packets; index must be between 0 and datas.size().
        datas.add(index,packData);
    }

    public boolean  dealResultData( String getDate, Date getTime, Date currentTime, boolean isDelete){
        int cnt = 0;
        wearTime = 0;
        //cnt:读取数据的索引，一个索引占20个字节，一组数据是3个索引
        for (int i = 0; i < hourList.length; i++) {
            if(hourList[i] != 1){
                continue;
            }
            // Fails when fewer than three packets remain. BaseRawData entries added for earlier
            // hours stay in baseRawDatas.
            if(cnt+3 > datas.size()){
                Log.e(TAG, "收到设备的回复超时，产生数据异常");
                return false;
            }
            byte[] Lstep = datas.get(cnt++);
            byte[] Hstep = datas.get(cnt++);
            byte[] State = datas.get(cnt++);
            BaseRawData baseRawData = new BaseRawData();
            // The record is dated from getTime's year, month and day at the flagged hour, minute
            // 0.
            Date date = new Date(getTime.getYear(), getTime.getMonth(), getTime.getDate(), i, 0);
            baseRawData.setDate(date);
            for (int j = 0; j < 20; j++) {
                // A 0xFF byte reads as -1 and aborts the whole run with false.
                if( Lstep[j] == -1 || Hstep[j] == -1 || State[j] == -1 ){
                    Log.e(TAG, "同步数据出现8位全为1的异常情况");
                    return false;
                }
                // The low 7 bits times 2 give the value, and the high bit marks running. 0x85
                // gives 10 plus runFlag, 0x80 gives 2000, and 0x04 gives 8, which is stored as 0
                // but still counts toward wearTime.
                int value = Lstep[j] & 0x7F;
                boolean isRun = ((Lstep[j] & 0x80) > 0);
                value *= 2;
                if(value > 0){
                    wearTime++;
                }
                if(value == 0 && isRun){
                    baseRawData.mins[j] = 2000;
                }else if(value < 10){
                    baseRawData.mins[j] = 0;
                }else{
                    baseRawData.mins[j] = value + (isRun ? BaseRawData.runFlag : 0);
                }

                value = Hstep[j] & 0x7F;
                isRun = ((Hstep[j] & 0x80) > 0);
                value *= 2;
                if(value > 0){
                    wearTime++;
                }
                if(value == 0 && isRun){
                    baseRawData.mins[20 + j] = 2000;
                }else if(value < 10){
                    baseRawData.mins[20+j] = 0;
                }else{
                    baseRawData.mins[20 + j] = value  + (isRun ? BaseRawData.runFlag : 0);
                }

                value = State[j] & 0x7F;
                isRun = ((State[j] & 0x80) > 0);
                value *= 2;
                if(value > 0){
                    wearTime++;
                }
                if(value == 0 && isRun){
                    baseRawData.mins[40 + j] = 2000;
                }else if(value < 10){
                    baseRawData.mins[40+j] = 0;
                }else{
                    baseRawData.mins[40 + j] = value  + (isRun ? BaseRawData.runFlag : 0);
                }
            }
            // Each record is formatted before it is added, so every entry in baseRawDatas is
            // already formatted.
            baseRawData.formatString();
            baseRawDatas.add(baseRawData);
        }
        return true;
    }

    public int getWearTime() {
        return wearTime;
    }
    /**
     * Also retargets the shared manager, so step results from a running session go to the new
     * handler.
     */
    public void setHandler(Handler handler){
        this.mHandler = handler;
        if(manager != null){
            manager.handler = handler;
        }
    }
    //handle 线程停止的标识
    boolean isHandleThreadEnd = false;
    /**
     * Count of live consumer threads; startHandleThread increments it and keepHandling decrements
     * it, both holding the instance lock.
     */
    int threadNum = 0;
    /**
     * Always clears the stop flag, but starts a thread only when none is live, first emptying the
     * queue. If a stopped thread has not yet seen the flag, clearing it lets that thread keep
     * running instead of starting another.
     */
    public synchronized void startHandleThread(){
        isHandleThreadEnd = false;
        if(threadNum == 0){
            deviceDatas.clear();
            threadNum++;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(threadNum >= 2){
                        DebugLog.d(TAG, "现有的处理线程的数量："+threadNum);
                    }
                    Log.d(TAG, "处理线程"+threadNum+"开启了...");
                    while(keepHandling()){
                        //是否已经收到设备的响应
                        if(deviceDatas.size() == 0){
                            // Rechecks the queue and stop flag while holding the lock, because
                            // addDatas and endHandleThread notify under this lock. A packet added
                            // after the outer check is seen here instead of being waited past.
                            // After waking, continue goes back to keepHandling.
                            synchronized (handleThreadLock) {
                                try {
                                    if(deviceDatas.size() == 0 && !isHandleThreadEnd){
                                        handleThreadLock.wait();
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            continue;
                        }
                        //数据数组过大异常情况的记录与提醒
                        if(deviceDatas.size() >= 10){
                            DebugLog.d(TAG, "数组数据过大："+deviceDatas.size());
                        }
                        //处理这响应
                        if(mType == BLEConfig.TYPE_RUNNING_MACHINE || mType == 2 || mType == 6 || mType == 9 ){//计步
                            countStep(deviceDatas.remove(0));
                        }else if(mType == BLEConfig.TYPE_REAL_TIME_KICK_BALL){
                            countStepGame(deviceDatas.remove(0));
                        }else if(mType == BLEConfig.TYPE_GAME_QUICKSHOT){
                            countStepGame(deviceDatas.remove(0));
                        }
                    }
                    Log.d(TAG, "处理线程"+threadNum+"结束了");
                }
            }).start();
        }
    }
    /**
     * Once the stop flag is seen, the thread is removed from threadNum, which lets the next
     * startHandleThread start a new one.
     */
    private synchronized boolean keepHandling(){
        if(isHandleThreadEnd){
            threadNum--;
            return false;
        }
        return true;
    }
    //handle线程结束
    private void endHandleThread(){
        // The flag is set before the notify, so the woken thread sees it in keepHandling and
        // exits.
        isHandleThreadEnd = true;
        synchronized (handleThreadLock) {
            handleThreadLock.notify();
        }
    }
    //加入要处理的数据
    public void addDatas(byte[] value) {
        // Appends before taking the lock, so the consumer's recheck under the lock sees the
        // packet.
        deviceDatas.add(value);
        synchronized (handleThreadLock) {
            handleThreadLock.notify();
        }
    }
    public void setBusy(boolean isBusy){
        // Set to true by each write; waitIdle polls it.
        mBusy = isBusy;
    }

    public void checkReply(byte[] value){
        // Takes the version from the first two bytes through Conversion.buildUint16 and drops its
        // lowest bit. Sets platform 5 when the manufacturer is 2 and 2 otherwise, then saves the
        // default device.
        int version = Conversion.buildUint16(value[1],value[0]);
        int ver = version>>1;
        Log.e("设备版本号", "version="+ver);
        if(MyApp.defDevice != null){
            MyApp.defDevice.setManufacturer(MyTextUtils.getPlatform());
            if(  MyApp.defDevice.getManufacturer() == 2){
                MyApp.defDevice.setDevicePlatform(5);
            }else{
                MyApp.defDevice.setDevicePlatform(2);
            }
            MyApp.defDevice.setVersion(String.valueOf(ver));
            MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);
        }
    }
    public void checkReply(int type){
        if(MyApp.defDevice == null){
            return;
        }else{
            // -1 clears the stored version to an empty string; any other value is stored as text.
            if(type == -1){
                MyApp.defDevice.setVersion("");
            }else {
                MyApp.defDevice.setVersion(String.valueOf(type));
            }
            MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);
        }
    }
    public boolean checkUpdateReply(int totalPackageNum){
        // Passes only when datas holds exactly totalPackageNum packets; an empty list passes only
        // for 0.
        boolean result = true;
        if(MyTextUtils.isEmpty(datas)){
            if(totalPackageNum != 0){
                Log.e(TAG, "检查到数据列表为空而应有的长度不为0");
                result = false;
            }else{
                Log.d(TAG, "通过了数据检查");
            }
        }else{
            if(datas.size() != totalPackageNum){
                result = false;
                Log.e(TAG, "检查到数据列表的长度与获取到的应有的长度不同");
            }else{
                Log.d(TAG,"通过了数据检查");
            }
        }
        return result;
    }
}
