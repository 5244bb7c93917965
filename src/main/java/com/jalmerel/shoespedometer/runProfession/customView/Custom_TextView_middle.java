/*
 * Compound item view that inflates an item layout into itself. It sets the three labels from XML
 * string attributes, and date and content can be changed later in code.
 */
package com.jalmerel.shoespedometer.runProfession.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.shoespedometer_base.R;

public class Custom_TextView_middle extends RelativeLayout {

	private TextView tvDate, tvWeek, tvContent;

	public Custom_TextView_middle(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.run5_plan_listview_item1, this);

		// The attribute-to-view mapping is item_tvDay to tvDate, item_tvWeek to tvWeek, and
		// item_tvContent to tvContent. The week label can be set only from XML.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.custom_textView_item);
		String title = typedArray
				.getString(R.styleable.custom_textView_item_item_tvDay);
		String evContent = typedArray
				.getString(R.styleable.custom_textView_item_item_tvWeek);
		String date = typedArray
				.getString(R.styleable.custom_textView_item_item_tvContent);

		tvDate = (TextView) findViewById(R.id.run5_plan_listView_item_tvDate);
		tvWeek = (TextView) findViewById(R.id.run5_plan_listView_item_tvWeek);
		tvContent = (TextView) findViewById(R.id.run5_plan_listView_item_tvContent);

		tvDate.setText(title);
		tvContent.setText(date);
		tvWeek.setText(evContent);
	}

	public void setTvDate(String title) {
		tvDate.setText(title);
	}

	public void setTvContent(String obj) {

		tvContent.setText(obj);
	}

}
