// Stand-in for the AndroidPicker library (cn.qqtheme.framework): a dialog that picks one of a list of texts, on the platform's android.widget.NumberPicker, with a title, a label after the wheel and a submit button.
package cn.qqtheme.framework.picker;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OptionPicker {

	public interface OnOptionPickListener {
		void onOptionPicked(int position, String option);
	}

	private final Activity activity;

	final List<String> options = new ArrayList<String>();

	private int selectedIndex;

	private CharSequence title;

	private String label;

	private Integer submitTextColor;

	private OnOptionPickListener listener;

	protected OptionPicker(Activity activity) {
		this.activity = activity;
	}

	public void setTitleText(CharSequence title) {
		this.title = title;
	}

	/** Items shown above and below the chosen one: the platform wheel always shows one each side. */
	public void setOffset(int offset) {
	}

	/** Chooses the option with this text; an unknown text leaves the choice as it is. */
	public void setSelectedItem(String option) {
		int i = options.indexOf(option);
		if (i >= 0) {
			selectedIndex = i;
		}
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setSubmitTextColor(int color) {
		this.submitTextColor = color;
	}

	public void setOnOptionPickListener(OnOptionPickListener listener) {
		this.listener = listener;
	}

	public void show() {
		if (options.isEmpty()) {
			return;
		}
		final android.widget.NumberPicker wheel = new android.widget.NumberPicker(activity);
		wheel.setDisplayedValues(options.toArray(new String[options.size()]));
		wheel.setMinValue(0);
		wheel.setMaxValue(options.size() - 1);
		wheel.setValue(selectedIndex);
		wheel.setWrapSelectorWheel(false);
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.HORIZONTAL);
		content.setGravity(Gravity.CENTER);
		content.addView(wheel);
		if (label != null) {
			TextView labelView = new TextView(activity);
			labelView.setText(label);
			content.addView(labelView);
		}
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(content)
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						selectedIndex = wheel.getValue();
						if (listener != null) {
							listener.onOptionPicked(selectedIndex, options.get(selectedIndex));
						}
					}
				}).create();
		dialog.show();
		if (submitTextColor != null) {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(submitTextColor);
		}
	}
}
