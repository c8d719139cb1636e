/*
 * Renders a map of named numeric results into a TableLayout. The table has a header row with a
 * title and three format buttons, then one row per entry with the name on the left, the formatted
 * value on the right and a one-pixel white separator below. printTable rebuilds the whole table in
 * the chosen format (ordinary, engineering or scientific notation, via DisplayUtil) and records
 * that format as active. Each button shows a notice and then calls printTable again with its own
 * format. Tapping a value copies its displayed text to the clipboard.
 */
package com.landatia.allesumrechnen.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.ClipboardManager;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.misc.DialogFactory;
import com.landatia.allesumrechnen.misc.DisplayUtil;

import java.util.Map;

public class ResultTable
{

	private enum ViewType
	{
		ordinary, engineer, scientific
		;
	}

	/**
	 * Obtained once in the constructor from the table's context and used by every value cell's
	 * click handler.
	 */
	private ClipboardManager clipboard = null;

	/**
	 * The three button fields are replaced on every printTable because the header is rebuilt;
	 * refreshButtonSelection styles whichever instances are current.
	 */
	private Button bOrdinary;

	private Button bEngineer;

	private Button bScientific;

	/**
	 * Null until the first printTable call.
	 */
	private ViewType activeViewType = null;

	private final Context context;

	private final TableLayout table;

	/**
	 * Kept by reference, so each printTable shows the map's contents at that moment; row order
	 * follows the map's key iteration order.
	 */
	private final Map<String, Double> results;

	/**
	 * May be null; otherwise the entry with this name, compared case-insensitively, is left out of
	 * the table.
	 */
	private final String ignoreIdentifier;

	public ResultTable(final Context context, final TableLayout resultTable, final Map<String, Double> results, final String ignoreIdentifier)
	{
		this.context = context;
		this.table = resultTable;
		this.results = results;
		this.ignoreIdentifier = ignoreIdentifier;

		Resources r = context.getResources();

		// applyDimension multiplies dp by the display density and the cast truncates; at density
		// 1.5 the four fields become 6, 12, 60 and 72 pixels for 4, 8, 40 and 48 dp.
		px4dip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, r.getDisplayMetrics());
		px8dip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
		px40dip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics());
		px48dip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, r.getDisplayMetrics());

		clipboard = (ClipboardManager) resultTable.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
	}

	/**
	 * Order matters: the active type is set first, and the buttons are created before
	 * refreshButtonSelection reads them at the end.
	 */
	public void printTable(final ViewType viewType)
	{
		setActiveViewType(viewType);

		// Clears the earlier rows so that switching format replaces the table instead of appending
		// a second copy.
		table.removeAllViewsInLayout();

		TextView tvHeader = createNewTvIdentifier(R.string.result2);
		tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
		tvHeader.setTypeface(null, Typeface.BOLD);
		tvHeader.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		LinearLayout buttonPanel = new LinearLayout(table.getContext());
		buttonPanel.setGravity(Gravity.RIGHT);
		// Added left to right as scientific, engineering, ordinary; the scientific button comes
		// first and so has no left margin.
		buttonPanel.addView(createBtnScientific());
		buttonPanel.addView(createBtnEngineer());
		buttonPanel.addView(createBtnOrdinary());

		TableRow rowResult = new TableRow(table.getContext());
		rowResult.setGravity(Gravity.CENTER_HORIZONTAL);
		rowResult.setBaselineAligned(true);
		rowResult.addView(tvHeader, 0);
		rowResult.addView(buttonPanel, 1);

		table.addView(rowResult);

		for (String identifier : results.keySet())
		{

			if (ignoreIdentifier != null && identifier.equalsIgnoreCase(ignoreIdentifier))
			{
				continue;
			}

			TableRow row = new TableRow(table.getContext());

			// With a weight sum of 1, the two 0.5 weights split the row evenly between name and
			// value, each with zero base width and a height of 48 dp.
			row.setWeightSum(1);

			TextView tvIdentifier = createNewTvIdentifier(null);

			tvIdentifier.setText(identifier);

			row.addView(tvIdentifier, 0, new TableRow.LayoutParams(0, px48dip, 0.5f));

			TextView tvValue = createNewTvValue(row);

			tvValue.setText(getFormattedValue(viewType, identifier), TextView.BufferType.SPANNABLE);

			row.addView(tvValue, 1, new TableRow.LayoutParams(0, px48dip, 0.5f));

			table.addView(row);

			View dottedLine = new View(table.getContext());

			dottedLine.setBackgroundColor(Color.WHITE);

			// One pixel tall across the full width, it draws the line between rows.
			dottedLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));

			table.addView(dottedLine);

		}

		refreshButtonSelection();
	}

	/**
	 * Formats the result for the given identifier according to the view type.
	 */
	private Spanned getFormattedValue(final ViewType viewType, final String identifier)
	{
		// Stays null when viewType matches none of the three branches, for instance when it is
		// null.
		Spanned valSpanned = null;

		if (ViewType.ordinary.equals(viewType))
		{
			// The identifier always comes from the map's own key set, so the lookup finds the
			// entry; a null value in the map would still be passed on.
			valSpanned = DisplayUtil.showAsOrdinary(results.get(identifier));
		}
		else if (ViewType.engineer.equals(viewType))
		{
			valSpanned = DisplayUtil.showAsEngineering(results.get(identifier));
		}
		else if (ViewType.scientific.equals(viewType))
		{
			valSpanned = DisplayUtil.showAsScientific(results.get(identifier));
		}

		return valSpanned;
	}

	private Button createBtnOrdinary()
	{

		bOrdinary = new Button(table.getContext());

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px40dip, px40dip);
		params.leftMargin = px8dip;
		params.topMargin = px4dip;
		params.bottomMargin = px4dip;

		bOrdinary.setLayoutParams(params);

		bOrdinary.setText(table.getContext().getString(R.string.unit_TypeO));

		bOrdinary.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				performBtnOrdinary();
			}

		});

		return bOrdinary;
	}

	private Button createBtnEngineer()
	{

		bEngineer = new Button(table.getContext());

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px40dip, px40dip);
		params.leftMargin = px8dip;
		params.topMargin = px4dip;
		params.bottomMargin = px4dip;

		bEngineer.setLayoutParams(params);

		bEngineer.setText(table.getContext().getString(R.string.unit_TypeE));

		bEngineer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				performBtnEngineer();
			}

		});

		return bEngineer;
	}

	private Button createBtnScientific()
	{
		bScientific = new Button(table.getContext());

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px40dip, px40dip);
		params.topMargin = px4dip;
		params.bottomMargin = px4dip;

		bScientific.setLayoutParams(params);

		bScientific.setText(table.getContext().getString(R.string.unit_TypeS));

		bScientific.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				performBtnScientific();
			}

		});

		return bScientific;
	}

	/**
	 * Always starts in ordinary format and discards any earlier choice; the type is set again
	 * inside printTable(ViewType).
	 */
	public void printTable()
	{
		setActiveViewType(ViewType.ordinary);

		printTable(getActiveViewType());
	}

	private int px4dip;

	private int px8dip;

	private int px40dip;

	private int px48dip;

	/**
	 * Creates a new TextView with a valid layout
	 * 
	 * @return TextView
	 */
	private TextView createNewTvIdentifier(final Integer resId)
	{
		TextView tvIdentifier = new TextView(table.getContext());
		// A null resId leaves the text empty so the caller can set a plain string, as the data
		// rows do; the header passes a string resource instead.
		if (resId != null)
		{
			tvIdentifier.setText(resId);
		}

		tvIdentifier.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		tvIdentifier.setSingleLine(true);
		tvIdentifier.setEllipsize(TextUtils.TruncateAt.END);

		return tvIdentifier;
	}

	private TextView createNewTvValue(final TableRow row)
	{
		TextView tvValue = new TextView(row.getContext());

		tvValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		tvValue.setTypeface(null, Typeface.BOLD);
		tvValue.setSingleLine(true);
		tvValue.setEllipsize(TextUtils.TruncateAt.END);
		tvValue.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				// Copies the text as it is displayed in the current format, not the raw double.
				clipboard.setText(tvValue.getText());
				DialogFactory.showInfoMessage(table.getContext(), table.getContext().getString(R.string.units_copyToClipboard));
			}

		});

		return tvValue;
	}

	private void performBtnEngineer()
	{
		DialogFactory.showInfoMessage(table.getContext(), table.getContext().getString(R.string.unit_switchToViewTypeE));
		// The rebuild creates new buttons, so the button that was clicked is dropped from the
		// table afterwards.
		printTable(ViewType.engineer);
	}

	private void performBtnScientific()
	{
		DialogFactory.showInfoMessage(table.getContext(), table.getContext().getString(R.string.unit_switchToViewTypeS));
		printTable(ViewType.scientific);
	}

	private void performBtnOrdinary()
	{
		DialogFactory.showInfoMessage(table.getContext(), table.getContext().getString(R.string.unit_switchToViewTypeO));
		printTable(ViewType.ordinary);
	}

	/**
	 * Must run after printTable has created all three buttons and set the active type, because the
	 * equals calls below are made on that type.
	 */
	private void refreshButtonSelection()
	{
		// Reset all buttons, then highlight the active view type
		bEngineer.setTypeface(null, Typeface.NORMAL);
		bOrdinary.setTypeface(null, Typeface.NORMAL);
		bScientific.setTypeface(null, Typeface.NORMAL);

		if (getActiveViewType().equals(ViewType.engineer))
		{
			bEngineer.setTypeface(null, Typeface.BOLD_ITALIC);
		}
		else if (getActiveViewType().equals(ViewType.ordinary))
		{
			bOrdinary.setTypeface(null, Typeface.BOLD_ITALIC);
		}
		else if (getActiveViewType().equals(ViewType.scientific))
		{
			bScientific.setTypeface(null, Typeface.BOLD_ITALIC);
		}
	}

	public ViewType getActiveViewType()
	{
		return activeViewType;
	}

	private void setActiveViewType(final ViewType activeViewType)
	{
		this.activeViewType = activeViewType;
	}

}
