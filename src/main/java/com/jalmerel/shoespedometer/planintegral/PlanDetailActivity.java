/*
 * Shows a fixed sample of four sections in a SectionDataShowView and logs the index the user
 * touches. initData builds the entries, hands the list to the view, sets its proportions and its
 * text, option bar and progress bar flags, and then calls refreshThisView. Nothing here reads the
 * intent or loads stored data.
 */
package com.jalmerel.shoespedometer.planintegral;

import android.os.Bundle;

import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.entity.SectionDataEntity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.view.SectionDataShowView;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailActivity extends BaseActivity {

    private SectionDataShowView sectionDataShowView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);

        sectionDataShowView = (SectionDataShowView) findViewById(R.id.sectionDataShowView);
        initData();

    }

    private void initData() {
        List<SectionDataEntity> sectionDataList = new ArrayList<>();

        // Each entry takes a numeric value, a color, a label and a text size from the same dimen
        // resource.
        SectionDataEntity sd1 = new SectionDataEntity(10, getResources()
                .getColor(R.color.x0092f8), "10’", getResources().getDimension(
                R.dimen.dimen_26_dip));
        SectionDataEntity sd2 = new SectionDataEntity(30, getResources()
                .getColor(R.color.x2fb801), "30’", getResources().getDimension(
                R.dimen.dimen_26_dip));
        // 1.0 / 3 is computed in double and cast to float, giving about 0.333.
        SectionDataEntity sd3 = new SectionDataEntity((float) (1.0 / 3),
                getResources().getColor(R.color.xfd6f00), "20”", getResources()
                        .getDimension(R.dimen.dimen_26_dip));
        SectionDataEntity sd4 = new SectionDataEntity(15, getResources()
                .getColor(R.color.x0092f8), "15’", getResources().getDimension(
                R.dimen.dimen_26_dip));

        sectionDataList.add(sd1);
        sectionDataList.add(sd2);
        sectionDataList.add(sd3);
        sectionDataList.add(sd4);

        sectionDataShowView.setDataList(sectionDataList);
        sectionDataShowView.setProportionOfView(0.5f);
        sectionDataShowView.isShowText(true);
        sectionDataShowView.isShowOptionBar(true);
        sectionDataShowView.setProportionOfOptionBar(0.05f);
        // 3 is the last index of the four-entry list, which is sd4.
        sectionDataShowView.setOptionIndex(3);
        sectionDataShowView.isShowProgressBar(true);
        sectionDataShowView.setProportionOfProgressBarH(0.03f);
        sectionDataShowView.setProportionOfProgressBarW(0.5f);
        sectionDataShowView.setProportionOfProgressBarLocation(0.1f);
        sectionDataShowView.setProgressBarPaintColor(getResources().getColor(
                R.color.white));
        // Called after every setting above has been made; the touch listener is attached
        // afterwards.
        sectionDataShowView.refreshThisView();

        sectionDataShowView
                .setOnTouchEventListener(new SectionDataShowView.OnTouchEventListener() {

                    @Override
                    public void onTouch(int index) {
                        // Only logs the touched index; a touch changes no data here.
                        Lg.d("触摸的下标是：" + index);
                    }
                });
    }

}
