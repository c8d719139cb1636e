/*
 * Shows a titled about dialog built from the aboutdialog layout; its close button dismisses it,
 * and the back key or a touch outside also closes it.
 */
package com.landatia.allesumrechnen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.landatia.allesumrechnen.R;

public class AboutDialog extends Dialog
{

	private final Button closeButton;

	public AboutDialog(Context context)
	{
		super(context);

		setTitle(R.string.aboutdialog_title);
		setContentView(R.layout.aboutdialog);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		// findViewById finds the button only after setContentView above has inflated the layout
		// that contains it.
		closeButton = (Button) findViewById(R.id.aboutdialog_closebutton);

		closeButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				AboutDialog.this.dismiss();
			}
		});
	}
}
