/*
 * Calendar page for one month of a professional running plan. Arguments supply year, month, day,
 * level code, a next-week flag and a serialized plan factory. initData feeds these to the
 * MonthDateView, and a tap on a date opens Run5_Info_Activity for that plan day. initData uses
 * monthDateView, so initViews must run before it, and the click handler needs factory, which
 * initData sets.
 */
package com.jalmerel.shoespedometer.runProfession.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.planintegralnew.config.ProfessionalPlanBaseFactory;
import com.jalmerel.shoespedometer.runProfession.customView.MonthDateView;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateFragment extends BaseFragment {
	private MonthDateView monthDateView;
	/**
	 * Days of the month that the view marks; initViews adds only today's day of month.
	 */
	private List<Integer> list = new ArrayList<Integer>();
	private int month;
	private ProfessionalPlanBaseFactory factory;
	public boolean isNextWeek() {
		return isNextWeek;
	}
	public void setNextWeek(boolean nextWeek) {
		isNextWeek = nextWeek;
	}
	private boolean isNextWeek;
	private String levelStatus;

	@Override
	protected int getLayout() {
		return R.layout.fragment_date;
	}

	@Override
	protected void initViews() {
		// The color, day size, circle radius and marked days are pushed into the custom view
		// before any date is selected.
		monthDateView = (MonthDateView) root.findViewById(R.id.monthDateView);
		monthDateView.setColor(getResources().getColor(R.color.theme_color_a));
		monthDateView.setmDaySize(16);
		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		list.add(day);
		monthDateView.setmCircleRadius(4);
		monthDateView.setDaysHasThingList(list);
	}

	@Override
	protected void initEvents() {
		monthDateView.setDateClick(new MonthDateView.DateClick() {

			@Override
			public void onClickOnDate() {

				// Only selections from 1 to 31 are handled; any other value from the view is
				// ignored.
				if (monthDateView.getmSelDay() > 0 && monthDateView.getmSelDay() <= 31) {
					// The factory's month list is 1-based, so getMonth()+1 is passed, and the
					// selected day maps to the index day-1. For example, selected day 5 reads
					// entry 4. A mission status of 4 blocks navigation.
					if (factory.getMonthList(getMonth() + 1).get(monthDateView.getmSelDay() - 1).getStatusOfMission() != 4) {
						Intent intent = new Intent(getActivity(), Run5_Info_Activity.class);
						// The id extra is the entity's own day number minus one, not the calendar
						// day that was tapped.
						intent.putExtra("id", factory.getMonthList(getMonth() + 1).get(monthDateView.getmSelDay() - 1).getDay() - 1);
						intent.putExtra("tag", "1");
						intent.putExtra("train", "去训练");
						intent.putExtra("levelStatus", levelStatus);
						if (isNextWeek()) {
							intent.putExtra("isNextWeek", true);
						}
						startActivity(intent);
						// The host activity is finished and MyApp.exit is called after the new
						// activity starts, so the calendar is not left on the back stack.
						getActivity().finish();
						MyApp.exit();
					}else {
						// For a status-4 day the whole calendar view stops taking clicks, and no
						// other click handled here resets it.
						monthDateView.setClickable(false);
					}

				}

			}
		});
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	@Override
	protected void initData() {
		Bundle bundle = getArguments();
		int year = bundle.getInt("year");
		setMonth(bundle.getInt("month"));
		int day = bundle.getInt("day");
		levelStatus=bundle.getString("levelStatus");
		boolean isNextWeek = bundle.getBoolean("isNextWeek");
		if (isNextWeek) {
			monthDateView.setNextWeek(true);
			setNextWeek(true);
		}
		monthDateView.setSelectYearMonth(year, getMonth(), day);
		// The factory arrives serialized in the arguments and is handed to the view, so the view
		// and this click handler read the same plan data.
		factory = (ProfessionalPlanBaseFactory) bundle.getSerializable("factory");
		monthDateView.getFactory(factory);
	}
}
