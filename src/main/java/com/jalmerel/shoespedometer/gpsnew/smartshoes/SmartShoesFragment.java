/*
 * Shows three counters in the rl_use_shoes layout, or shows the ll_not_use_shoes layout instead
 * when isGpsRunning was set before the view was built. setData stores new values and, once
 * onCreate has made the handler, posts message 100 so refresh writes them to the text views on the
 * handler's thread.
 */
package com.jalmerel.shoespedometer.gpsnew.smartshoes;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.shoespedometer_base.R;

public class SmartShoesFragment extends Fragment {
    private View rootView;
    private int sumSteps = 0, avgBupin = 0, maxBupin = 0;
    private TextView tv_sum_steps, tv_avg_bupin, tv_max_bupin;
    private RelativeLayout rl_use_shoes;
    private LinearLayout ll_not_use_shoes;
    /**
     * Read only in initView, so it must be set before the first onCreateView; later changes do not
     * switch layouts.
     */
    private boolean isGpsRunning = false;

    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler built here binds to the looper of the thread running onCreate; returning false
        // lets the Handler's own handleMessage run after this callback.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    refresh();
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated once and reused; it is detached from any earlier parent before being returned,
        // since a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_smart_shoes, null);
            initView();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initView() {
        rl_use_shoes = (RelativeLayout) rootView.findViewById(R.id.rl_use_shoes);
        ll_not_use_shoes = (LinearLayout) rootView.findViewById(R.id.ll_not_use_shoes);
        if(isGpsRunning){
            rl_use_shoes.setVisibility(View.GONE);
            ll_not_use_shoes.setVisibility(View.VISIBLE);
        } else {
            // The text views are looked up only in this branch, and refresh then writes whatever
            // values were stored before the view existed.
            rl_use_shoes.setVisibility(View.VISIBLE);
            ll_not_use_shoes.setVisibility(View.GONE);

            tv_sum_steps = (TextView) rootView.findViewById(R.id.tv_sum_steps);
            tv_avg_bupin = (TextView) rootView.findViewById(R.id.tv_avg_bupin);
            tv_max_bupin = (TextView) rootView.findViewById(R.id.tv_max_bupin);
            refresh();
        }
    }

    private void refresh() {
        tv_sum_steps.setText(sumSteps+"");
        tv_avg_bupin.setText(avgBupin+"");
        tv_max_bupin.setText(maxBupin+"");
    }

    public void setData(int sumSteps, int avgBupin, int maxBupin){
        this.sumSteps = sumSteps;
        this.avgBupin = avgBupin;
        this.maxBupin = maxBupin;
        // Before onCreate the handler is null and no message is sent; the stored values still
        // appear when initView calls refresh.
        if (handler != null) {
            handler.sendEmptyMessage(100);
        }
    }

    public void isGpsRunning(boolean isGpsRunning) {
        this.isGpsRunning = isGpsRunning;
    }
}
