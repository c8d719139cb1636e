package com.landatia.allesumrechnen.view.fragments.converters;

import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.EditText;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.model.converters.RomanDecimalConverter;
import com.landatia.allesumrechnen.model.converters.RomanDecimalConverter.Direction;
import com.landatia.components.common.NumberEditText;

/**
 * Frontend der Roemischen Ziffern in Dezimalzahlen Conversion
 * 
 */
public class RomanDecimalConverterFragment extends AConverterFragment
{
	private static final String TAG = "RomanDecimalConverterFragment";

	private RomanDecimalConverter romanDecimalConverter;
	private Direction direction;

	/**
	 * Erstellt Direction enum initial auf NULL
	 */
	public RomanDecimalConverterFragment()
	{
		// Direction starts out null and is set once the listeners are wired, and again whenever
		// one of the two text fields gains focus.
		this.direction = null;
	}

	/**
	 * Erstellt die View des Fragments
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Without a container no view is created, so onStart finds no view and skips wiring the
		// listeners.
		return container == null ? null : inflater.inflate(R.layout.romandecimal, null);

	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (getView() != null)
		{
			// This runs on every start. Each setter replaces the field's earlier focus listener,
			// so listeners do not pile up.
			initListener();
		}
	}

	/**
	 * Getter fuer instanziertes RomanDecimalConverter Objekt
	 * 
	 * @return RomanDecimalConverter instanz
	 */
	public RomanDecimalConverter getRomanDecimalConverter()
	{
		return romanDecimalConverter;
	}

	/**
	 * Setter fuer neue RomanDecimalConverter instanz
	 * 
	 * @param romanDecimalConverter
	 *            Instanz
	 */
	public void setRomanDecimalConverter(RomanDecimalConverter romanDecimalConverter)
	{
		this.romanDecimalConverter = romanDecimalConverter;
	}

	/**
	 * Setzt Listener fuer gleichzeitiges TF leeren bei Fokus auf anderes
	 * Textfeld
	 */
	private void initListener()
	{
		final NumberEditText tfDecimal = (NumberEditText) getView().findViewById(R.id.romandec_tfDecimal);
		final EditText tfRoman = (EditText) getView().findViewById(R.id.romandec_tfRoman);

		// Focusing one field clears the other field and tints it grey, so only one field holds
		// input. The focused field also fixes the direction used by onCalculate.
		tfDecimal.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					tfRoman.setText("");
					tfRoman.getBackground().setColorFilter(Color.LTGRAY, Mode.MULTIPLY);
					tfDecimal.getBackground().setColorFilter(Color.WHITE, Mode.MULTIPLY);
					setDirection(Direction.DecimalToRoman);
				}
			}
		});

		tfRoman.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					tfDecimal.setText("");
					tfDecimal.getBackground().setColorFilter(Color.LTGRAY, Mode.MULTIPLY);
					tfRoman.getBackground().setColorFilter(Color.WHITE, Mode.MULTIPLY);
					setDirection(Direction.RomanToDecimal);
				}
			}
		});
		// A field that already had focus, or none, decides the direction until focus moves.
		setDirection(tfRoman.hasFocus() ? Direction.RomanToDecimal : Direction.DecimalToRoman);
	}

	private Direction getDirection()
	{
		return direction;
	}

	private void setDirection(Direction direction)
	{
		this.direction = direction;
	}

	/**
	 * Wird von AConverterFragment implementiert und durch den Listener beim
	 * druecken des Calculate Buttons aufgerufen
	 * 
	 * Implementiert logik um zwischen Decimal und ROman zu konvertieren in
	 * beide richtungen
	 * 
	 */
	@Override
	protected String onCalculate()
	{
		String result;
		// The direction comes from the focused field, set by initListener and the focus listeners.
		final NumberEditText tfDecimal = (NumberEditText) getView().findViewById(R.id.romandec_tfDecimal);
		EditText tfRoman = (EditText) getView().findViewById(R.id.romandec_tfRoman);

		// Uebersetze Decimal zu Roman
		if (getDirection().equals(Direction.DecimalToRoman))
		{
			// Decimal input above 10000 is rejected before conversion.
			if (tfDecimal.intValue() > 10000)
			{
				throw new IllegalArgumentException();
			}

			result = RomanDecimalConverter.roman(tfDecimal.intValue());
			// The result is written into the opposite field rather than returned. The same holds
			// for the decimal result below.
			tfRoman.setText(result);
		}

		// Uebersetze Roman zu Decimal
		else
		{
			result = String.valueOf(RomanDecimalConverter.decode(tfRoman.getText().toString()));
			tfDecimal.setText(result);
		}

		return null;
	}
}
