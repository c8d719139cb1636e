package com.landatia.components.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field read as a number; empty or unparsable text reads as 0.
 */
public class NumberEditText extends EditText {

	public NumberEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int intValue() {
		try {
			return Integer.parseInt(getText().toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public double doubleValue() {
		try {
			return Double.parseDouble(getText().toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
