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
 * Frontend zum Dreisatz
 * 
 * 
 */
public class TPAInverseConverterFragment extends AConverterFragment
{
	private NumberEditText etA;
	private NumberEditText etB;
	private NumberEditText etC;

	/**
	 * Erstellt die View des Fragments
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return container == null ? null : inflater.inflate(R.layout.threeprongedapproachinverse, null);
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
			etA = (NumberEditText) getView().findViewById(R.id.tpa_inverse_tfSizeA);
			etB = (NumberEditText) getView().findViewById(R.id.tpa_inverse_tfSizeB);
			etC = (NumberEditText) getView().findViewById(R.id.tpa_inverse_tfSizeC);
		}
	}

	/**
	 * Wird von AConverterFragment implementiert und durch den Listener beim
	 * druecken des Calculate Buttons aufgerufen
	 * 
	 * Implementiert logik um den 'inversen' Dreisatz zu rechnen
	 */
	@Override
	protected String onCalculate() throws Exception
	{
		// Inverse proportion: result = C * A / B. For example, A=2, B=4, C=6 gives 12 / 4 = 3.0.
		// The result is rounded HALF_UP to four significant digits, so 10/3 becomes 3.333. When B
		// is 0 the division yields Infinity or NaN, and new BigDecimal(double) throws
		// NumberFormatException on those.
		double valueA = etA.doubleValue();
		double valueB = etB.doubleValue();
		double valueC = etC.doubleValue();
		double temp = valueC * valueA;
		return String
				.valueOf(new BigDecimal(temp / valueB, new MathContext(4, RoundingMode.HALF_UP)).doubleValue());
	}
}
