// Stand-in for the simonvt NumberPicker library (a back-port of the platform picker): the platform's android.widget.NumberPicker with the library's own Formatter type.
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's class extends LinearLayout, not the platform picker as here.
 */
public class NumberPicker extends android.widget.NumberPicker {

	public interface Formatter {
		String format(int value);
	}

	public NumberPicker(Context context) {
		super(context);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFormatter(final Formatter formatter) {
		setFormatter(formatter == null ? null : new android.widget.NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				return formatter.format(value);
			}
		});
	}
}
