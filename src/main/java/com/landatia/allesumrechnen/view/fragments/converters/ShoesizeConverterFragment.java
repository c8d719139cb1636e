/*
 * Shows a size comparison table for one group chosen in a spinner: men, women, junior or kids.
 * onStart loads localized column headers into a shared static map and maps each localized spinner
 * label to a ShoesizeConverter table key. onCalculate turns the selected label back into that key,
 * fetches the header and value rows, and rebuilds the result table. The spinner adapter is created
 * only once per view, so a later start keeps the user's choice.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.model.converters.ShoesizeConverter;

import java.util.HashMap;
import java.util.Map;

public class ShoesizeConverterFragment extends AConverterFragment
{
	/**
	 * Static, so it is shared by all instances. Keyed by the ShoesizeConverter table constants.
	 * onStart refills it from resources, and put overwrites the same keys, so the map never grows.
	 */
	private static final Map<Integer, String[]> HEADERS = new HashMap<Integer, String[]>();
	private ShoesizeConverter shoesizeConverter;
	/**
	 * Maps each localized spinner label back to its table key. Because it is a HashMap, the
	 * spinner order follows hash order, not the order of the put calls in onStart.
	 */
	private final Map<String, Integer> choices = new HashMap<String, Integer>();
	private TableLayout table;
	private Spinner targetInput;

	/**
	 * Men and women share the same ten columns, while junior and kids have four; onCalculate reads
	 * only the first three of any of them.
	 */
	private static void initHeaders(ShoesizeConverterFragment c)
	{
		// men
		String[] men_header = new String[]
		{ c.getString(R.string.shoesize_eu), c.getString(R.string.shoesize_usacanada),
				c.getString(R.string.shoesize_uk), c.getString(R.string.shoesize_russia),
				c.getString(R.string.shoesize_mexico), c.getString(R.string.shoesize_brazil),
				c.getString(R.string.shoesize_japan), c.getString(R.string.shoesize_korea),
				c.getString(R.string.shoesize_inches), c.getString(R.string.shoesize_cm) };
		HEADERS.put(ShoesizeConverter.MEN, men_header);

		// women
		String[] women_header = new String[]
		{ c.getString(R.string.shoesize_eu), c.getString(R.string.shoesize_usacanada),
				c.getString(R.string.shoesize_uk), c.getString(R.string.shoesize_russia),
				c.getString(R.string.shoesize_mexico), c.getString(R.string.shoesize_brazil),
				c.getString(R.string.shoesize_japan), c.getString(R.string.shoesize_korea),
				c.getString(R.string.shoesize_inches), c.getString(R.string.shoesize_cm) };
		HEADERS.put(ShoesizeConverter.WOMEN, women_header);

		// junior
		String[] junior_header = new String[]
		{ c.getString(R.string.shoesize_eu), c.getString(R.string.shoesize_usacanada),
				c.getString(R.string.shoesize_uk), c.getString(R.string.shoesize_russia) };
		HEADERS.put(ShoesizeConverter.JUNIOR, junior_header);

		// kids
		String[] kids_header = new String[]
		{ c.getString(R.string.shoesize_eu), c.getString(R.string.shoesize_usacanada),
				c.getString(R.string.shoesize_uk), c.getString(R.string.shoesize_russia) };
		HEADERS.put(ShoesizeConverter.KIDS, kids_header);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return container == null ? null : inflater.inflate(R.layout.shoesize, null);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (getView() != null)
		{
			initHeaders(this);
			choices.put(getString(R.string.shoesize_men), ShoesizeConverter.MEN);
			choices.put(getString(R.string.shoesize_women), ShoesizeConverter.WOMEN);
			choices.put(getString(R.string.shoesize_junior), ShoesizeConverter.JUNIOR);
			choices.put(getString(R.string.shoesize_kids), ShoesizeConverter.KIDS);
			this.targetInput = (Spinner) this.getView().findViewById(R.id.shoesize_targetInput);
			this.table = ((TableLayout) getView().findViewById(R.id.shoesize_pnlResults));
			// On a restart the spinner still holds its adapter, so the chosen table stays.
			if (this.targetInput.getAdapter() != null)
			{
				return;
			}

			// The labels come from the map's key set, so the adapter lists all four groups filled
			// in just above.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getActivity(),
					android.R.layout.simple_spinner_item, this.choices.keySet()
							.toArray(new String[this.choices.size()]));
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.targetInput.setAdapter(adapter);
		}
	}

	public ShoesizeConverter getShoesizeConverter()
	{
		return shoesizeConverter;
	}

	public void setShoesizeConverter(ShoesizeConverter shoesizeConverter)
	{
		this.shoesizeConverter = shoesizeConverter;
	}

	@Override
	protected String onCalculate()
	{
		String input = String.valueOf(this.targetInput.getSelectedItem());
		// Unboxing the looked-up Integer requires the selected label to be one of the four keys
		// put in onStart.
		int key = this.choices.get(input);
		String[] header = HEADERS.get(key);
		String[][] values = ShoesizeConverter.getValues(key);
		// Passing 3 limits both the header and the data rows to their first three columns, for
		// example EU, USA/Canada and UK. Every header and value row must therefore hold at least
		// three entries.
		this.updateTable(header, values, 3);
		return null;
	}

	/**
	 * Rebuilds the table in three steps: it clears it, adds a bold header row at position 0, then
	 * adds one row for each value row.
	 */
	private void updateTable(String[] header, String[][] values, int first)
	{
		// Dropping the previous contents keeps repeated calculations from stacking rows.
		this.table.removeAllViewsInLayout();

		TableRow tr = new TableRow(this.table.getContext());
		tr.setBaselineAligned(true);
		for (int i = 0; i < first; i++)
		{
			String head = header[i];
			TextView tv = new TextView(tr.getContext());
			tv.setText(head);
			tv.setGravity(Gravity.TOP | Gravity.LEFT);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			tv.setTypeface(null, Typeface.BOLD);
			tr.addView(tv, i);
		}
		this.table.addView(tr, 0);

		LayoutInflater inflater = (LayoutInflater) this.table.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < values.length; i++)
		{
			String[] row = values[i];
			TableRow tr1 = new TableRow(this.table.getContext());
			for (int k = 0; k < first; k++)
			{
				String content = row[k];
				TextView tv = new TextView(this.table.getContext());
				tv.setText(content);
				tv.setGravity(Gravity.TOP | Gravity.LEFT);
				tv.setPadding(0, 0, 0, 0);
				tv.setHeight(20);
				tv.setSingleLine(false);
				tr1.addView(tv);

				// The inflated line is added to the table itself, not to the row, so each data row
				// is preceded by first separator views. With first at 3 and five value rows, the
				// table ends with 1 + 5 × (3 + 1) = 21 children.
				View line = inflater.inflate(R.layout.line, this.table, false);
				this.table.addView(line);
			}
			this.table.addView(tr1);
		}
	}
}
