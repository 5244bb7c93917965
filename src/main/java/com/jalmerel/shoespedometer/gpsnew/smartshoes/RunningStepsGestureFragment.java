/*
 * Fills a cached run-summary view from two entities handed in through setDatas: distance, elapsed
 * time, a shoe image, three percentage shares with one or more highlighted panels, peisu and bupin
 * figures, step total, step size, speed and calorie. setDatas must run before the first
 * onCreateView, because the view is inflated and filled only once and later calls only replace the
 * entity fields. After initView has bound the widgets, inidData writes the simple figures itself
 * and calls checkGesturePercent, getPeisu and getBupei. Each of those reads the entities and
 * writes its own widgets.
 */
package com.jalmerel.shoespedometer.gpsnew.smartshoes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.GPSRunningDetailDataEntity;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyImageUtils;
import com.jalmerel.shoespedometer_base.R;

import org.json.JSONArray;
import org.json.JSONException;

public class RunningStepsGestureFragment extends Fragment {

    private static final String TAG = RunningStepsGestureFragment.class
            .getSimpleName();
    /**
     * Inflated once and kept for the fragment's lifetime, so the same view tree and widget fields
     * are reused each time onCreateView runs.
     */
    private View rootView;

    /**
     * Each widget field is bound once in initView and written only from inidData and the methods
     * it calls; each _baifenbihao view is recoloured together with the matching tv_hou, tv_zhong
     * or tv_qian value.
     */
    private TextView tv_hou, tv_zhong, tv_qian, tv_distance, tv_used_time
            ,tv_hou_baifenbihao, tv_zhong_baifenbihao, tv_qian_baifenbihao
            ,tv_hougen, tv_zhongzu, tv_qianzhang
            ,tv_avg_peisu, tv_max_peisu, tv_avg_bupin, tv_max_bupin
            ,tv_sum_steps, tv_avg_step_size, tv_avg_speed, tv_cal;
    private LinearLayout ll_hougen, ll_zhongzu, ll_qianzhang;
    private ImageView iv_hougen_img, iv_zhongzu_img, iv_qianzhang_img, iv_shoes_img;

    /**
     * Both entities are null until setDatas is called; if either is still null when the view is
     * built, inidData leaves every widget at its layout default.
     */
    private GPSRunningRecordEntity gpsRecordEntity;
    private GPSRunningDetailDataEntity detailDataEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflation, binding and filling happen only on the first call; later calls return the
        // same tree, so data set after that is never shown.
        if (rootView == null) {
            // Passing null as the root means no layout params from the container are applied at
            // inflate time.
            rootView = inflater.inflate(R.layout.fragment_running_steps_gesture, null);
            initView();
            inidData();
        }
        // A view can have only one parent, so a cached tree still attached to an earlier container
        // is detached here; the caller can then add it again without Android throwing.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Binds every widget field by id, and must run before inidData, which writes to them directly.
     */
    private void initView() {
        tv_distance = (TextView) rootView.findViewById(R.id.tv_distance);
        iv_shoes_img = (ImageView) rootView.findViewById(R.id.iv_shoes_img);
        tv_used_time = (TextView) rootView.findViewById(R.id.tv_used_time);

        tv_hou = (TextView) rootView.findViewById(R.id.tv_hou);
        tv_hou_baifenbihao = (TextView) rootView.findViewById(R.id.tv_hou_baifenbihao);
        tv_zhong = (TextView) rootView.findViewById(R.id.tv_zhong);
        tv_zhong_baifenbihao = (TextView) rootView.findViewById(R.id.tv_zhong_baifenbihao);
        tv_qian = (TextView) rootView.findViewById(R.id.tv_qian);
        tv_qian_baifenbihao = (TextView) rootView.findViewById(R.id.tv_qian_baifenbihao);

        ll_hougen = (LinearLayout) rootView.findViewById(R.id.ll_hougen);
        tv_hougen = (TextView) rootView.findViewById(R.id.tv_hougen);
        iv_hougen_img = (ImageView) rootView.findViewById(R.id.iv_hougen_img);
        ll_zhongzu = (LinearLayout) rootView.findViewById(R.id.ll_zhongzu);
        tv_zhongzu = (TextView) rootView.findViewById(R.id.tv_zhongzu);
        iv_zhongzu_img = (ImageView) rootView.findViewById(R.id.iv_zhongzu_img);
        ll_qianzhang = (LinearLayout) rootView.findViewById(R.id.ll_qianzhang);
        tv_qianzhang = (TextView) rootView.findViewById(R.id.tv_qianzhang);
        iv_qianzhang_img = (ImageView) rootView.findViewById(R.id.iv_qianzhang_img);

        tv_avg_peisu = (TextView) rootView.findViewById(R.id.tv_avg_peisu);
        tv_max_peisu = (TextView) rootView.findViewById(R.id.tv_max_peisu);
        tv_avg_bupin = (TextView) rootView.findViewById(R.id.tv_avg_bupin);
        tv_max_bupin = (TextView) rootView.findViewById(R.id.tv_max_bupin);

        tv_sum_steps = (TextView) rootView.findViewById(R.id.tv_sum_steps);
        tv_avg_step_size= (TextView) rootView.findViewById(R.id.tv_avg_step_size);
        tv_avg_speed= (TextView) rootView.findViewById(R.id.tv_avg_speed);
        tv_cal= (TextView) rootView.findViewById(R.id.tv_cal);
    }

    private void inidData() {
        // Every later step reads both entities, so the method stops here and leaves all widgets at
        // their layout defaults rather than filling only some.
        if (gpsRecordEntity == null || detailDataEntity == null) {
            Log.e(TAG, "gpsRecordEntity==null||detailDataEntity==null");
            return;
        }
        //total distance
        tv_distance.setText(String.format("%.2f", gpsRecordEntity.getMileage()));

        // The image value from the detail entity and a default drawable resource are handed to
        // MyImageUtils.loadServiceImg, which does the loading.
        MyImageUtils.loadServiceImg(iv_shoes_img,
                detailDataEntity.getShoesImage(),R.drawable.simple_plan_icon_def);

        //used time, format is 00:00:00
        long h = gpsRecordEntity.getExerciseTime() / 3600;
        // Exercise time is split as a count of seconds: for 3725 the hours are 1, 3725 % 3600 =
        // 125 gives 2 minutes, and 3725 % 60 gives 5 seconds.
        long m = (gpsRecordEntity.getExerciseTime() % 3600) / 60;
        long s = gpsRecordEntity.getExerciseTime() % 60;
        // Each part is zero-padded to two digits, so 3725 shows as 01:02:05; hour counts above 99
        // simply print wider.
        String timeStr = String.format("%02d:%02d:%02d", h, m, s);
        tv_used_time.setText(timeStr);

        //gesture percent tools
        checkGesturePercent();

        //get peisu
        getPeisu();
        //get bupin
        getBupei();

        //sum number
        tv_sum_steps.setText(detailDataEntity.getStep()+"");
        //avg step size
        float avgStepSize = gpsRecordEntity.getMileage() * 1000 / detailDataEntity.getStep();
        // The step size is mileage times 1000 divided by the step count, computed in float; a
        // mileage of 5.0 over 4000 steps gives 1.25.
        tv_avg_step_size.setText(String.format("%.2f", avgStepSize));
        //avg speed
        tv_avg_speed.setText(String.format("%.1f", gpsRecordEntity.getAvgSpeed()));
        //cal number
        tv_cal.setText(gpsRecordEntity.getCalorie()+"");
    }

    //cal avg bupin and get max bupin
    private void getBupei() {
        // Parses the detail entity's bupin JSON array of integers; a parse failure or a
        // non-integer element is caught below, only printed, and leaves both bupin views at their
        // layout text.
        try {
            JSONArray bupei = new JSONArray(detailDataEntity.getBupinArr());
            int count = bupei.length();
            Integer[] data = new Integer[count];
            for (int i = 0; i < count; i++) {
                data[i] = bupei.getInt(i);
            }
            int avgData = 0;
            // MIN_VALUE starts the running maximum, so any element, including a negative one,
            // replaces it.
            int maxData = Integer.MIN_VALUE;

            // data is never null here, so only the length test matters; an empty array skips the
            // sum and leaves both starting values in place.
            if (data != null && data.length > 0) {
                int sumData = 0;
                for (int i = 0; i < data.length; i++) {
                    if (data[i] > maxData) {
                        maxData = data[i];
                    }
                    sumData += data[i];
                }

                // The sum is divided by exercise time in minutes, floored at one minute, and the
                // float result is truncated to int. Values 150, 160 and 170 over 180 seconds give
                // 480 / 3.0 = 160, while the same values over 30 seconds use the divisor 1 and
                // give 480.
                avgData = (int) (sumData / ((gpsRecordEntity.getExerciseTime() / 60f) < 1.0f ? 1
                        : (gpsRecordEntity.getExerciseTime() / 60f)));
            }

            // This pair only occurs for an empty array, which then shows 0 for both rather than
            // MIN_VALUE.
            if (avgData==0 && maxData == Integer.MIN_VALUE) {
                avgData = 0;
                maxData = 0;
            }
            tv_avg_bupin.setText(avgData + "");
            tv_max_bupin.setText(maxData + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //cal avg peisu and get max peisu
    private void getPeisu() {
        // Reads the pace JSON array, taking the integer "time" field of each object element; a
        // parse failure or missing field is caught below, only printed, and leaves both peisu
        // views unchanged.
        try {
            JSONArray peisu = new JSONArray(detailDataEntity.getPaceArrJson());
            int count = peisu.length();
            Integer[] data = new Integer[count];
            //count avg data
            float sumData = 0;
            for (int i = 0; i < count; i++) {
                data[i] = peisu.getJSONObject(i).getInt("time");
                sumData += data[i];
            }
            // The average is the float mean of all times; for times 330, 300 and 345 it is 975 / 3
            // = 325.
            float avgData = sumData / count;
            //count max data
            int maxData = Integer.MAX_VALUE;
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    if (data[i] < maxData) {
                        maxData = data[i];
                    }

                }
            }

            // Still MAX_VALUE only when the array is empty, which then shows as 00'00".
            if(maxData == Integer.MAX_VALUE){
                maxData = 0;
            }
            // Times are split into minutes and seconds as %02d'%02d", so the smallest time 300
            // from the example shows as 05'00".
            tv_max_peisu.setText(String.format("%02d'%02d\"",
                    maxData/60, maxData%60));
            // The mean is truncated to whole seconds before the split, so 325 shows as 05'25"; for
            // an empty array the mean is 0/0, a float NaN, which the long cast turns into 0.
            tv_avg_peisu.setText(String.format("%02d'%02d\"",
                    ((long)avgData)/60, ((long)avgData)%60));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //gesture percent tools
    private void checkGesturePercent() {
        float houPer = 0, zhongPer = 0, qianPer = 0;
        // The counts from getFront, getBack and getMid become shares of their float sum; counts 2,
        // 3 and 4 give qianPer 0.222, houPer 0.333 and zhongPer 0.444.
        float sumData = detailDataEntity.getFront() + detailDataEntity.getBack() + detailDataEntity.getMid();
        qianPer = detailDataEntity.getFront() / sumData;
        houPer = detailDataEntity.getBack() / sumData;
        zhongPer = detailDataEntity.getMid() / sumData;

        //special case check
        //qian too small
        if (qianPer < 0.2f) {
            // A qianPer below 0.2 is folded into the larger of houPer and zhongPer, or into houPer
            // on a tie. Shares 0.1, 0.6 and 0.3 become qianPer 0 and houPer about 0.7.
            if (houPer > zhongPer) {
                houPer = houPer + qianPer;
                qianPer = 0;
            } else if (houPer < zhongPer) {
                zhongPer = zhongPer + qianPer;
                qianPer = 0;
            } else {
                houPer = houPer + qianPer;
                qianPer = 0;
            }
        }
        //hou too small
        if (houPer < 0.2f) {
            // The same folding for houPer runs after the qianPer step, so a share already zeroed
            // there takes part in these comparisons as 0; ties go to qianPer.
            if (qianPer > zhongPer) {
                qianPer = qianPer + houPer;
                houPer = 0;
            } else if (qianPer < zhongPer) {
                zhongPer = zhongPer + houPer;
                houPer = 0;
            } else {
                qianPer = qianPer + houPer;
                houPer = 0;
            }
        }
        //zhong too small
        if (zhongPer < 0.2f) {
            // Last, a zhongPer below 0.2 is folded into the larger of qianPer and houPer, with
            // ties again going to qianPer; folding only moves share, so the total is unchanged.
            if (qianPer > houPer) {
                qianPer = qianPer + zhongPer;
                zhongPer = 0;
            } else if (qianPer < houPer) {
                houPer = houPer + zhongPer;
                zhongPer = 0;
            } else {
                qianPer = qianPer + zhongPer;
                zhongPer = 0;
            }
        }

        //show num
        int qianShow = (int) (qianPer * 100), houShow = (int) (houPer * 100), zhongShow = (int) (zhongPer * 100);

        // Truncating to whole percents can leave the sum below 100. One point then goes to the
        // single largest value, or on a two-way tie for largest to qianShow, zhongShow or houShow
        // in the order of the branches. With 22, 33 and 44 the sum is 99 and zhongShow becomes 45.
        // A three-way tie such as 33, 33, 33 matches no branch and stays at 99.
        if((qianShow + houShow + zhongShow) < 100) {
            if (qianShow > houShow && qianShow > zhongShow) {
                qianShow++;
            } else if (houShow > qianShow && houShow > zhongShow) {
                houShow++;
            } else if (zhongShow > qianShow && zhongShow > houShow) {
                zhongShow++;
            } else if (qianShow == houShow && qianShow > zhongShow) {
                qianShow++;
            } else if (zhongShow == qianShow && zhongShow > houShow) {
                zhongShow++;
            } else if (zhongShow == houShow && zhongShow > qianShow) {
                houShow++;
            }
        }
        // Only the integer percents are shown; the highlighting below compares the float shares,
        // so equal shown values need not be equal there.
        tv_hou.setText(houShow+"");
        tv_zhong.setText(zhongShow + "");
        tv_qian.setText(qianShow + "");

        //update ui
        if (houPer > zhongPer && houPer > qianPer) {
            // houPer alone is largest. Its value, percent sign, panel, label and image take the
            // ffffff, x52a6ce, x191c23 and _b resources, while the other two panels take x4b5160,
            // x222630, x454b58 and _a.
            tv_hou.setTextColor(getResources().getColor(R.color.ffffff));
            tv_hou_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
            ll_hougen.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
            tv_hougen.setTextColor(getResources().getColor(R.color.x191c23));
            iv_hougen_img.setImageResource(R.drawable.gps_and_smartshoes_hougen_b);

            tv_zhong.setTextColor(getResources().getColor(R.color.x4b5160));
            tv_zhong_baifenbihao.setTextColor(getResources().getColor(R.color.x4b5160));
            ll_zhongzu.setBackgroundColor(getResources().getColor(R.color.x222630));
            tv_zhongzu.setTextColor(getResources().getColor(R.color.x454b58));
            iv_zhongzu_img.setImageResource(R.drawable.gps_and_smartshoes_zhong_a);

            tv_qian.setTextColor(getResources().getColor(R.color.x4b5160));
            tv_qian_baifenbihao.setTextColor(getResources().getColor(R.color.x4b5160));
            ll_qianzhang.setBackgroundColor(getResources().getColor(R.color.x222630));
            tv_qianzhang.setTextColor(getResources().getColor(R.color.x454b58));
            iv_qianzhang_img.setImageResource(R.drawable.gps_and_smartshoes_qian_a);
        } else if (zhongPer > houPer && zhongPer > qianPer) {
            // zhongPer alone is largest, so only the zhong panel gets the _b set.
            tv_hou.setTextColor(getResources().getColor(R.color.x4b5160));
            tv_hou_baifenbihao.setTextColor(getResources().getColor(R.color.x4b5160));
            ll_hougen.setBackgroundColor(getResources().getColor(R.color.x222630));
            tv_hougen.setTextColor(getResources().getColor(R.color.x454b58));
            iv_hougen_img.setImageResource(R.drawable.gps_and_smartshoes_hougen_a);

            tv_zhong.setTextColor(getResources().getColor(R.color.ffffff));
            tv_zhong_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
            ll_zhongzu.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
            tv_zhongzu.setTextColor(getResources().getColor(R.color.x191c23));
            iv_zhongzu_img.setImageResource(R.drawable.gps_and_smartshoes_zhong_b);

            tv_qian.setTextColor(getResources().getColor(R.color.x4b5160));
            tv_qian_baifenbihao.setTextColor(getResources().getColor(R.color.x4b5160));
            ll_qianzhang.setBackgroundColor(getResources().getColor(R.color.x222630));
            tv_qianzhang.setTextColor(getResources().getColor(R.color.x454b58));
            iv_qianzhang_img.setImageResource(R.drawable.gps_and_smartshoes_qian_a);
        } else if (qianPer > zhongPer && qianPer > houPer) {
            // qianPer alone is largest, so only the qian panel gets the _b set.
            tv_hou.setTextColor(getResources().getColor(R.color.x4b5160));
            tv_hou_baifenbihao.setTextColor(getResources().getColor(R.color.x4b5160));
            ll_hougen.setBackgroundColor(getResources().getColor(R.color.x222630));
            tv_hougen.setTextColor(getResources().getColor(R.color.x454b58));
            iv_hougen_img.setImageResource(R.drawable.gps_and_smartshoes_hougen_a);

            tv_zhong.setTextColor(getResources().getColor(R.color.x4b5160));
            tv_zhong_baifenbihao.setTextColor(getResources().getColor(R.color.x4b5160));
            ll_zhongzu.setBackgroundColor(getResources().getColor(R.color.x222630));
            tv_zhongzu.setTextColor(getResources().getColor(R.color.x454b58));
            iv_zhongzu_img.setImageResource(R.drawable.gps_and_smartshoes_zhong_a);

            tv_qian.setTextColor(getResources().getColor(R.color.ffffff));
            tv_qian_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
            ll_qianzhang.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
            tv_qianzhang.setTextColor(getResources().getColor(R.color.x191c23));
            iv_qianzhang_img.setImageResource(R.drawable.gps_and_smartshoes_qian_b);
        } else if (houPer == zhongPer && houPer > qianPer) {
            // A two-way tie for the top share gives both tied panels the _b set and leaves the
            // third in the _a set; this branch covers houPer equal to zhongPer.
            tv_hou.setTextColor(getResources().getColor(R.color.ffffff));//hou
            tv_hou_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
            ll_hougen.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
            tv_hougen.setTextColor(getResources().getColor(R.color.x191c23));
            iv_hougen_img.setImageResource(R.drawable.gps_and_smartshoes_hougen_b);

            tv_zhong.setTextColor(getResources().getColor(R.color.ffffff));//zhong
            tv_zhong_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
            ll_zhongzu.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
            tv_zhongzu.setTextColor(getResources().getColor(R.color.x191c23));
            iv_zhongzu_img.setImageResource(R.drawable.gps_and_smartshoes_zhong_b);

            tv_qian.setTextColor(getResources().getColor(R.color.x4b5160));
            tv_qian_baifenbihao.setTextColor(getResources().getColor(R.color.x4b5160));
            ll_qianzhang.setBackgroundColor(getResources().getColor(R.color.x222630));
            tv_qianzhang.setTextColor(getResources().getColor(R.color.x454b58));
            iv_qianzhang_img.setImageResource(R.drawable.gps_and_smartshoes_qian_a);
        } else if (houPer == qianPer && houPer > zhongPer) {
            // houPer and qianPer tie for the top share.
            tv_hou.setTextColor(getResources().getColor(R.color.ffffff));//hou
            tv_hou_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
            ll_hougen.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
            tv_hougen.setTextColor(getResources().getColor(R.color.x191c23));
            iv_hougen_img.setImageResource(R.drawable.gps_and_smartshoes_hougen_b);

            tv_zhong.setTextColor(getResources().getColor(R.color.x4b5160));//zhong
            tv_zhong_baifenbihao.setTextColor(getResources().getColor(R.color.x4b5160));
            ll_zhongzu.setBackgroundColor(getResources().getColor(R.color.x222630));
            tv_zhongzu.setTextColor(getResources().getColor(R.color.x454b58));
            iv_zhongzu_img.setImageResource(R.drawable.gps_and_smartshoes_zhong_a);

            tv_qian.setTextColor(getResources().getColor(R.color.ffffff));
            tv_qian_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
            ll_qianzhang.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
            tv_qianzhang.setTextColor(getResources().getColor(R.color.x191c23));
            iv_qianzhang_img.setImageResource(R.drawable.gps_and_smartshoes_qian_b);
        } else if (zhongPer == qianPer && zhongPer > houPer) {
            // zhongPer and qianPer tie for the top share.
            tv_hou.setTextColor(getResources().getColor(R.color.x4b5160));//hou
            tv_hou_baifenbihao.setTextColor(getResources().getColor(R.color.x4b5160));
            ll_hougen.setBackgroundColor(getResources().getColor(R.color.x222630));
            tv_hougen.setTextColor(getResources().getColor(R.color.x454b58));
            iv_hougen_img.setImageResource(R.drawable.gps_and_smartshoes_hougen_a);

            tv_zhong.setTextColor(getResources().getColor(R.color.ffffff));//zhong
            tv_zhong_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
            ll_zhongzu.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
            tv_zhongzu.setTextColor(getResources().getColor(R.color.x191c23));
            iv_zhongzu_img.setImageResource(R.drawable.gps_and_smartshoes_zhong_b);

            tv_qian.setTextColor(getResources().getColor(R.color.ffffff));
            tv_qian_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
            ll_qianzhang.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
            tv_qianzhang.setTextColor(getResources().getColor(R.color.x191c23));
            iv_qianzhang_img.setImageResource(R.drawable.gps_and_smartshoes_qian_b);
        } else {
            // Reached when no share is strictly above the rest and no two tie above the third.
            // This covers all three shares equal, or NaN shares when all counts are 0, and all
            // three panels then get the _b set.
            tv_hou.setTextColor(getResources().getColor(R.color.ffffff));//hou
            tv_hou_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
            ll_hougen.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
            tv_hougen.setTextColor(getResources().getColor(R.color.x191c23));
            iv_hougen_img.setImageResource(R.drawable.gps_and_smartshoes_hougen_b);

            tv_zhong.setTextColor(getResources().getColor(R.color.ffffff));//zhong
            tv_zhong_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
            ll_zhongzu.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
            tv_zhongzu.setTextColor(getResources().getColor(R.color.x191c23));
            iv_zhongzu_img.setImageResource(R.drawable.gps_and_smartshoes_zhong_b);

            tv_qian.setTextColor(getResources().getColor(R.color.ffffff));
            tv_qian_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
            ll_qianzhang.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
            tv_qianzhang.setTextColor(getResources().getColor(R.color.x191c23));
            iv_qianzhang_img.setImageResource(R.drawable.gps_and_smartshoes_qian_b);
        }
    }

    /**
     * Only stores the references; the view reads them once, during the first onCreateView, so call
     * this before the fragment's view is created.
     */
    public void setDatas(GPSRunningRecordEntity gpsRecordEntity
            , GPSRunningDetailDataEntity detailDataEntity){
        this.gpsRecordEntity = gpsRecordEntity;
        this.detailDataEntity = detailDataEntity;
    }
}
