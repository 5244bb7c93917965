/*
 * Shows one week of a plan in seven custom text views. The week index comes from the "id" argument
 * and the plan comes from checkPlan, using the level code with the next-week flag false. initViews
 * must run before initData because initData reads factory and id_2. A tap on a day opens
 * Run5_Info_Activity with that day's absolute index in the plan.
 */
package com.jalmerel.shoespedometer.runProfession.activity;

import android.content.Intent;
import android.view.View;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.planintegralnew.config.ProfessionalPlanBaseFactory;
import com.jalmerel.shoespedometer.runProfession.customView.Custom_TextView_middle;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

public class Run5_Fragment extends BaseFragment implements View.OnClickListener {
	private Custom_TextView_middle tv1, tv2, tv3, tv4, tv5, tv6, tv7;
	/**
	 * Holds the seven day views in display order, so list index i is weekday slot i.
	 */
	private List<Custom_TextView_middle> list = new ArrayList<Custom_TextView_middle>();
	/**
	 * Zero-based week index from the arguments. For example, 0 is the first week.
	 */
	private int id_2;
	private String levelStatus;
	private ProfessionalPlanBaseFactory factory;

	@Override
	protected int getLayout() {
		return R.layout.fragment_run5;
	}

	@Override
	protected void initViews() {
		tv1 = (Custom_TextView_middle) root.findViewById(R.id.fragment_run5_item1);
		tv2 = (Custom_TextView_middle) root.findViewById(R.id.fragment_run5_item2);
		tv3 = (Custom_TextView_middle) root.findViewById(R.id.fragment_run5_item3);
		tv4 = (Custom_TextView_middle) root.findViewById(R.id.fragment_run5_item4);
		tv5 = (Custom_TextView_middle) root.findViewById(R.id.fragment_run5_item5);
		tv6 = (Custom_TextView_middle) root.findViewById(R.id.fragment_run5_item6);
		tv7 = (Custom_TextView_middle) root.findViewById(R.id.fragment_run5_item7);
		list.add(tv1);
		list.add(tv2);
		list.add(tv3);
		list.add(tv4);
		list.add(tv5);
		list.add(tv6);
		list.add(tv7);
		id_2 = getArguments().getInt("id");
		levelStatus=getArguments().getString("levelStatus");
		// checkPlan may return null, for example for an unknown code, and initData then throws
		// when it calls getWeekList.
		factory=IsJoinRunPlan.checkPlan(levelStatus, false);

	}

	@Override
	protected void initEvents() {
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {
		
		// getWeekList takes a 1-based week, hence id_2+1.
		List<ProfessionalPlanOfDayEntity> list2=factory.getWeekList(id_2+1);
		
		// Entries fill the views by position, so the week list must hold at most seven entries, or
		// list.get(i) throws.
		for (int i = 0; i < list2.size(); i++) {

			ProfessionalPlanOfDayEntity proEntity=list2.get(i);
			list.get(i).setTvDate(""+proEntity.getDayOfMonth());
			list.get(i).setTvContent(proEntity.getName());
		}
		// Only the holding list is emptied; the seven views keep the text set above.
		list.clear();
	}

	@Override
	public void onClick(View v) {
		// The extra is the absolute plan-day index, week*7+slot. For example, week 2, third item
		// gives 2*7+2 = 16.
		int id = 0;
		Intent intent = new Intent(getActivity(), Run5_Info_Activity.class);//传递参数
		if (v.getId() == R.id.fragment_run5_item1) {

			id = 0;
			intent.putExtra("id", id_2 * 7 + id);
		}
		if (v.getId() == R.id.fragment_run5_item2) {
			id = 1;
			intent.putExtra("id", id_2 * 7 + id);
		}
		if (v.getId() == R.id.fragment_run5_item3) {
			id = 2;
			intent.putExtra("id", id_2 * 7 + id);
		}
		if (v.getId() == R.id.fragment_run5_item4) {
			id = 3;
			intent.putExtra("id", id_2 * 7 + id);
		}
		if (v.getId() == R.id.fragment_run5_item5) {
			id = 4;
			intent.putExtra("id", id_2 * 7 + id);
		}
		if (v.getId() == R.id.fragment_run5_item6) {
			id = 5;
			intent.putExtra("id", id_2 * 7 + id);
		}
		if (v.getId() == R.id.fragment_run5_item7) {
			id = 6;
			intent.putExtra("id", id_2 * 7 + id);
		}
		// The level code is passed on so the info screen can rebuild the same plan.
		intent.putExtra("levelStatus", levelStatus);
		startActivity(intent);

	}

}
