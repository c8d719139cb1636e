/*
 * Collects a savings plan from the saving layout and hands it to a SavingConverter, whose returned
 * string becomes the calculation result. Once the activity exists, onActivityCreated wires six
 * help buttons to info dialogs and fills both period spinners. Later, onCalculate reads every
 * field and spinner at once. The converter is held only in a field, so setSavingConverter has to
 * run before the first calculation.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.misc.DialogFactory;
import com.landatia.allesumrechnen.model.converters.Duration;
import com.landatia.allesumrechnen.model.converters.Period;
import com.landatia.allesumrechnen.model.converters.SavingConverter;

import java.util.Vector;

public class SavingConverterFragment extends AConverterFragment
{
	/**
	 * Stays null until setSavingConverter is called, and onCalculate dereferences it without a
	 * check.
	 */
	private SavingConverter savingConverter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Returns no view when there is no container to place it in, so onActivityCreated then
		// finds getView() null and skips all setup.
		return container == null ? null : inflater.inflate(R.layout.saving, null);
	}

	public SavingConverter getSavingConverter()
	{
		return savingConverter;
	}

	public void setSavingConverter(SavingConverter savingConverter)
	{
		this.savingConverter = savingConverter;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if (getView() != null)
		{
			// initListener and initComponents both look up their widgets through getView(), so
			// they can only run once the layout checked just above exists.
			initListener();
			initComponents();
		}
	}

	/**
	 * Both spinners list the same Period values, but each has its own adapter and its own list
	 * copy, so a selection in one does not move the other.
	 */
	private void initComponents()
	{
		final Spinner spSavingsIntervall = (Spinner) getView().findViewById(R.id.saving_spinnerSavingsIntervall);
		final Spinner spInterestPeriod = (Spinner) getView().findViewById(R.id.saving_spinnerInterestPeriod);
		final TextView tvAccruePeriod = (TextView) getView().findViewById(R.id.saving_spinnerAccruePeriod);
		// The accrue period unit is a fixed label rather than a spinner, which matches the
		// Duration.getYears() passed in onCalculate.
		tvAccruePeriod.setText(this.getString(R.string.years));

		ArrayAdapter<Period> aaSavingsIntervall = new ArrayAdapter<Period>(getActivity(),
				android.R.layout.simple_spinner_item, new Vector<Period>(Period.getAll()));
		aaSavingsIntervall.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spSavingsIntervall.setAdapter(aaSavingsIntervall);

		ArrayAdapter<Period> aaInterestPeriod = new ArrayAdapter<Period>(getActivity(),
				android.R.layout.simple_spinner_item, new Vector<Period>(Period.getAll()));
		aaInterestPeriod.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spInterestPeriod.setAdapter(aaInterestPeriod);
	}

	@Override
	protected String onCalculate()
	{
		final EditText tfOpeningCaptial = (EditText) getView().findViewById(R.id.saving_tfOpeningCaptial);
		final EditText tfSavingsRate = (EditText) getView().findViewById(R.id.saving_tfSavingsRate);
		final Spinner spSavingsIntervall = (Spinner) getView().findViewById(R.id.saving_spinnerSavingsIntervall);
		final EditText tfInterestRate = (EditText) getView().findViewById(R.id.saving_tfInterestRate);
		final Spinner spInterestPeriod = (Spinner) getView().findViewById(R.id.saving_spinnerInterestPeriod);
		final EditText tfAccruePeriod = (EditText) getView().findViewById(R.id.saving_tfAccruePeriod);

		// Double.valueOf and Integer.valueOf throw NumberFormatException on empty or non-numeric
		// text, so a blank field ends the calculation here, before the converter is reached.
		double openingCapital = Double.valueOf(tfOpeningCaptial.getText().toString());
		double savingsRate = Double.valueOf(tfSavingsRate.getText().toString());
		// The cast holds because initComponents filled both spinner adapters with Period objects.
		Period savingsInterval = (Period) spSavingsIntervall.getSelectedItem();
		double interestRate = Double.valueOf(tfInterestRate.getText().toString());
		Period interestPeriod = (Period) spInterestPeriod.getSelectedItem();
		// Integer.valueOf also rejects a decimal entry such as "2.5", so the accrue period must be
		// a whole number of years.
		int accruePeriodValue = Integer.valueOf(tfAccruePeriod.getText().toString());
		Duration accruePeriod = Duration.getYears(); // aufgrund der layouts
														// immer jahre

		return savingConverter.calculate(openingCapital, savingsRate, savingsInterval, interestRate, interestPeriod,
				accruePeriodValue, accruePeriod);
	}

	/**
	 * Each help button opens an info dialog with its own string resource, and the accrue period
	 * button uses the helpAccruePeriodValue text.
	 */
	private void initListener()
	{
		final Button btnHelpOpeningCaptial = (Button) getView().findViewById(R.id.saving_btnHelpOpeningCaptial);
		final Button btnHelpSavingsRate = (Button) getView().findViewById(R.id.saving_btnHelpSavingsRate);
		final Button btnHelpSavingsIntervall = (Button) getView().findViewById(R.id.saving_btnHelpSavingsIntervall);
		final Button btnHelpInterestRate = (Button) getView().findViewById(R.id.saving_btnHelpInterestRate);
		final Button btnHelpInterestPeriod = (Button) getView().findViewById(R.id.saving_btnHelpInterestPeriod);
		final Button btnHelpAccruePeriod = (Button) getView().findViewById(R.id.saving_btnHelpAccruePeriod);

		btnHelpOpeningCaptial.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				DialogFactory.showInfoDialog(getActivity(), getString(R.string.saving_helpOpeningCaptial));
			}
		});

		btnHelpSavingsRate.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				DialogFactory.showInfoDialog(getActivity(), getString(R.string.saving_helpSavingsRate));
			}
		});

		btnHelpSavingsIntervall.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				DialogFactory.showInfoDialog(getActivity(), getString(R.string.saving_helpSavingsIntervall));
			}
		});

		btnHelpInterestRate.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				DialogFactory.showInfoDialog(getActivity(), getString(R.string.saving_helpInterestRate));
			}
		});

		btnHelpInterestPeriod.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				DialogFactory.showInfoDialog(getActivity(), getString(R.string.saving_helpInterestPeriod));
			}
		});

		btnHelpAccruePeriod.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				DialogFactory.showInfoDialog(getActivity(), getString(R.string.saving_helpAccruePeriodValue));
			}
		});
	}
}
