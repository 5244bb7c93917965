/*
 * Fills one plan-day page from a ProfessionalPlanOfDayEntity passed in the fragment arguments.
 * initViews binds the child views from root, and initData needs those bindings. initData then
 * writes the day counter, name and description, picks a status icon and sets whether the points
 * are shown. Last, it appends a divider and one numbered line per target, parsed from a JSON array
 * string.
 */
package com.jalmerel.shoespedometer.runProfession.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.planintegralnew.config.ProfessionalPlanBaseFactory;
import com.jalmerel.shoespedometer.runProfession.customView.CustomTextView2;
import com.jalmerel.shoespedometer_base.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VpContentFragment extends BaseFragment {
	private TextView tvMark1;
	private TextView tvMark2;
	private TextView tvMiles;
	private TextView tvContent;
	private TextView tvCoin;
	private TextView tvCoinImg;
	private ImageView ivMark;
	private String levelStatus;
	private LinearLayout vpContentLayout;
	private ProfessionalPlanBaseFactory factory;

	@Override
	protected int getLayout() {
		return R.layout.fragment_run5_info_vpcontent;
	}

	@Override
	protected void initViews() {
		tvMark1 = (TextView) root.findViewById(R.id.fragment_run5_info_tvDay1);
		tvMark2 = (TextView) root.findViewById(R.id.fragment_run5_info_tvDay2);
		tvMiles = (TextView) root
				.findViewById(R.id.fragment_run5_info_tvDistance);
		tvCoin = (TextView) root.findViewById(R.id.fragment_run5_info_tvCoin);
		tvContent = (TextView) root
				.findViewById(R.id.fragment_run5_info_tvIntroduce);

		ivMark = (ImageView) root.findViewById(R.id.fragment_run5_info_ivMark);
		vpContentLayout = (LinearLayout) root.findViewById(R.id.vpContent_ll);
		tvCoinImg = (TextView) root.findViewById(R.id.tvCoin);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void initData() {

		Bundle bundle = getArguments();
		// Without arguments the views keep whatever the inflated layout shows.
		if (bundle != null) {
			ProfessionalPlanOfDayEntity OfDayEntity = (ProfessionalPlanOfDayEntity) bundle
					.getSerializable("ProfessionalPlanOfDayEntity");
			tvMark1.setText("第" + OfDayEntity.getDay());
			tvMark2.setText("/" + OfDayEntity.getDaySum() + "天");
			tvMiles.setText(OfDayEntity.getName());
			tvContent.setText(OfDayEntity.getDescText());

			// Status 1 shows the run icon together with the points. Statuses 2 and 3 hide both
			// coin views with INVISIBLE, so they still take up layout space. Any other value
			// leaves the icon and coin views as inflated.
			if (OfDayEntity.getStatusOfType() == 1) {
				ivMark.setImageResource(R.drawable.run_big);
				tvCoin.setVisibility(View.VISIBLE);
				tvCoinImg.setVisibility(View.VISIBLE);
				tvCoin.setText("" + OfDayEntity.getPoints());

			}
			if (OfDayEntity.getStatusOfType() == 2) {

				ivMark.setImageResource(R.drawable.exchange_train);
				tvCoin.setVisibility(View.INVISIBLE);
				tvCoinImg.setVisibility(View.INVISIBLE);
			}
			if (OfDayEntity.getStatusOfType() == 3) {

				ivMark.setImageResource(R.drawable.reast);
				tvCoin.setVisibility(View.INVISIBLE);
				tvCoinImg.setVisibility(View.INVISIBLE);

			}

			// This 5-pixel-high TextView with a shape background acts as a divider above the
			// target lines.
			TextView tv = new TextView(getActivity());
			tv.setHeight(5);
			tv.setBackgroundResource(R.drawable.shape_text);
			vpContentLayout.addView(tv);

			try {
				// Each array element needs "num" and "content" keys, so
				// {"num":"1","content":"Jog"} renders "1. Jog". A JSONException is logged, and any
				// lines already added before it stay in the layout.
				JSONArray json = new JSONArray(
						OfDayEntity.getTargetContentList());
				for (int i = 0; i < json.length(); i++) {
					JSONObject jsonObject = json.getJSONObject(i);
					CustomTextView2 textView = new CustomTextView2(
							getActivity());
					textView.setTextSize(13f);
					textView.setTextColor(Color.parseColor("#262626"));
					// Padding values are raw pixels, not dp.
					textView.setPadding(0, 14, 0, 14);
					textView.setText(jsonObject.getString("num") + ". "
							+ jsonObject.getString("content"));
					vpContentLayout.addView(textView);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

}
