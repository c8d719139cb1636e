package com.landatia.allesumrechnen.view.fragments.converters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landatia.allesumrechnen.R;
import com.landatia.components.common.NumberEditText;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Einfaches Dreisatz Frontend
 * 
 */
public class TPASimpleConverterFragment extends AConverterFragment
{
	private NumberEditText etA;
	private NumberEditText etB;
	private NumberEditText etC;

	public TPASimpleConverterFragment()
	{
	}

	/**
	 * Erstellt die View des Fragments
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return container == null ? null : inflater.inflate(R.layout.threeprongedapproachsimple, null);
	}

	/**
	 * Holt Widget instanzen durch resourcen ids
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if (getView() != null)
		{
			// The fields are cached once here and read by onCalculate.
			etA = (NumberEditText) getView().findViewById(R.id.tpa_simple_tfSizeA);
			etB = (NumberEditText) getView().findViewById(R.id.tpa_simple_tfSizeB);
			etC = (NumberEditText) getView().findViewById(R.id.tpa_simple_tfSizeC);
		}
	}

	/**
	 * Wird von AConverterFragment implementiert und durch den Listener beim
	 * druecken des Calculate Buttons aufgerufen
	 * 
	 * Implementiert logik um den einfachen Dreisatz zu rechnen
	 */
	@Override
	protected String onCalculate() throws Exception
	{
		// Direct proportion: result = C * B / A. For example, A=3, B=12, C=5 gives 60 / 3 = 20.0.
		// The result is rounded HALF_UP to four significant digits, so 12345 becomes 12350.0. When
		// A is 0 the division yields Infinity or NaN, which new BigDecimal(double) rejects with
		// NumberFormatException.
		double valueA = etA.doubleValue();
		double valueB = etB.doubleValue();
		double valueC = etC.doubleValue();
		double temp = valueC * valueB;
		return String
				.valueOf(new BigDecimal(temp / valueA, new MathContext(4, RoundingMode.HALF_UP)).doubleValue());
	}

}
