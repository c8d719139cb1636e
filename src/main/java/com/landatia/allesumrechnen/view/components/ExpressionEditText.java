/*
 * Wraps an EditText and an ImageView from an inflated layout and keeps the image's enabled state
 * in step with whether the typed text passes ExpressionUtil.checkExpression after
 * ExpressionUtil.replaceX. The watcher checks on every text change, while getExpression runs the
 * same conversion and check on demand and returns null when the check fails.
 */
package com.landatia.allesumrechnen.view.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.misc.ExpressionUtil;

public class ExpressionEditText extends RelativeLayout
{
	private final EditText		etExpression;
	private final ImageView		ivCheckExpression;

	public ExpressionEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		final LayoutInflater layoutInflater = LayoutInflater.from(context);
		// attachToRoot is true, so the inflated children become children of this layout; this must
		// run before the findViewById calls below or they would return null.
		layoutInflater.inflate(R.layout.expressionedittext, this, true);

		etExpression = (EditText) findViewById(R.id.exprETEditText);
		ivCheckExpression = (ImageView) findViewById(R.id.exprETCheckView);

		ivCheckExpression.setEnabled(false); // initially we don't have a
												// valid expression
		etExpression.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// This runs on every edit, so the check mark always reflects the current text,
				// converted the same way getExpression converts it.
				final String expressionWithVar = ExpressionUtil.replaceX(String.valueOf(s));
				final boolean isOk = ExpressionUtil.checkExpression(expressionWithVar);
				ivCheckExpression.setEnabled(isOk);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				/* NOP */
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				/* NOP */
			}
		});
	}

	public String getExpression()
	{
		// Unlike the watcher, this trims the text before converting and checking it.
		final String expression = String.valueOf(etExpression.getEditableText()).trim();
		String exprWithVar = ExpressionUtil.replaceX(expression);
		// Callers get null instead of an expression that fails the check, so they must handle
		// null.
		if (!ExpressionUtil.checkExpression(exprWithVar))
			exprWithVar = null;
		return exprWithVar;
	}

	public void setHint(String hint)
	{
		etExpression.setHint(hint);
	}

	public void setHint(int resid)
	{
		etExpression.setHint(resid);
	}
}
