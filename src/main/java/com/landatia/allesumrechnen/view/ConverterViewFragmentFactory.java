/*
 * Turns a converter into the fragment that displays it. create hands this factory to the
 * converter's own createView and returns what that call yields. The typed createView overloads
 * each take one converter class and build a new fragment for it. Most of them pass the converter
 * to the fragment through a setter, while the LightSensivityConverter, TPAConverter and
 * UnitsConverter overloads return a fragment without it. One instance is built on the first
 * getInstance call and reused after that.
 */
package com.landatia.allesumrechnen.view;

import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.IConverterViewFactory;
import com.landatia.allesumrechnen.model.converters.AlcoholConverter;
import com.landatia.allesumrechnen.model.converters.BodyMassIndexConverter;
import com.landatia.allesumrechnen.model.converters.CurrencyConverter;
import com.landatia.allesumrechnen.model.converters.FuelConverter;
import com.landatia.allesumrechnen.model.converters.LightSensivityConverter;
import com.landatia.allesumrechnen.model.converters.NumberSystemConverter;
import com.landatia.allesumrechnen.model.converters.PowerConsumptionConverter;
import com.landatia.allesumrechnen.model.converters.RomanDecimalConverter;
import com.landatia.allesumrechnen.model.converters.SavingConverter;
import com.landatia.allesumrechnen.model.converters.ShoesizeConverter;
import com.landatia.allesumrechnen.model.converters.TPAConverter;
import com.landatia.allesumrechnen.model.converters.UnitsConverter;
import com.landatia.allesumrechnen.view.fragments.converters.AConverterFragment;
import com.landatia.allesumrechnen.view.fragments.converters.AlcoholConverterFragment;
import com.landatia.allesumrechnen.view.fragments.converters.BodyMassIndexConverterFragment;
import com.landatia.allesumrechnen.view.fragments.converters.CurrencyConverterFragment;
import com.landatia.allesumrechnen.view.fragments.converters.FuelConverterFragment;
import com.landatia.allesumrechnen.view.fragments.converters.LightSensivityConverterFragment;
import com.landatia.allesumrechnen.view.fragments.converters.NumberSystemConverterFragment;
import com.landatia.allesumrechnen.view.fragments.converters.PowerConsumptionConverterFragment;
import com.landatia.allesumrechnen.view.fragments.converters.RomanDecimalConverterFragment;
import com.landatia.allesumrechnen.view.fragments.converters.SavingConverterFragment;
import com.landatia.allesumrechnen.view.fragments.converters.ShoesizeConverterFragment;
import com.landatia.allesumrechnen.view.fragments.converters.TPAConverterFragment;
import com.landatia.allesumrechnen.view.fragments.converters.UnitsConverterFragment;

public class ConverterViewFragmentFactory implements IConverterViewFactory
{
	/**
	 * Stays null until the first getInstance call builds the shared instance.
	 */
	private static ConverterViewFragmentFactory INSTANCE = null;

	public static ConverterViewFragmentFactory getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new ConverterViewFragmentFactory();
		}

		return INSTANCE;
	}

	/**
	 * Private, so getInstance is the only way to obtain the factory.
	 */
	private ConverterViewFragmentFactory()
	{
	}

	/**
	 * This class does not choose the overload; the converter receives this factory and returns the
	 * fragment.
	 */
	public Fragment create(final IConverter converter)
	{
		return converter.createView(this);
	}

	@Override
	public Fragment createView(final AlcoholConverter alcoholConverter)
	{
		// Each call builds a new fragment. The converter is given by setter rather than
		// constructor, which keeps the no-argument constructor that the framework uses to recreate
		// fragments.
		AlcoholConverterFragment fragment = new AlcoholConverterFragment();
		fragment.setAlcoholConverter(alcoholConverter);
		return fragment;
	}

	@Override
	public AConverterFragment createView(final BodyMassIndexConverter bodyMassIndexConverter)
	{
		BodyMassIndexConverterFragment fragment = new BodyMassIndexConverterFragment();
		fragment.setBodyMassIndexConverter(bodyMassIndexConverter);
		return fragment;
	}

	@Override
	public Fragment createView(final CurrencyConverter currencyConverter)
	{
		CurrencyConverterFragment fragment = new CurrencyConverterFragment();
		fragment.setCurrencyConverter(currencyConverter);
		return fragment;
	}

	@Override
	public Fragment createView(final FuelConverter fuelConverter)
	{
		FuelConverterFragment fragment = new FuelConverterFragment();
		fragment.setFuelConverter(fuelConverter);
		return fragment;
	}

	@Override
	public Fragment createView(final LightSensivityConverter lightSensivityConverter)
	{
		// The converter argument is unused; the fragment is built bare.
		return new LightSensivityConverterFragment();
	}

	@Override
	public Fragment createView(final NumberSystemConverter numberSystemConverter)
	{
		NumberSystemConverterFragment fragment = new NumberSystemConverterFragment();
		fragment.setNumberSystemConverter(numberSystemConverter);
		return fragment;
	}

	@Override
	public Fragment createView(final PowerConsumptionConverter powerConsumptionConverter)
	{
		PowerConsumptionConverterFragment fragment = new PowerConsumptionConverterFragment();
		fragment.setPowerConsumptionConverter(powerConsumptionConverter);
		return fragment;
	}

	@Override
	public Fragment createView(final RomanDecimalConverter romanDecimalConverter)
	{
		RomanDecimalConverterFragment fragment = new RomanDecimalConverterFragment();
		fragment.setRomanDecimalConverter(romanDecimalConverter);
		return fragment;
	}

	@Override
	public Fragment createView(final SavingConverter savingConverter)
	{
		SavingConverterFragment fragment = new SavingConverterFragment();
		fragment.setSavingConverter(savingConverter);
		return fragment;
	}

	@Override
	public Fragment createView(final ShoesizeConverter shoesizeConverter)
	{
		ShoesizeConverterFragment fragment = new ShoesizeConverterFragment();
		fragment.setShoesizeConverter(shoesizeConverter);
		return fragment;

	}

	@Override
	public Fragment createView(final TPAConverter tpaConverter)
	{
		// As with the light sensitivity overload, the converter argument is unused here.
		return new TPAConverterFragment();
	}

	@Override
	public Fragment createView(final UnitsConverter unitsConverter)
	{
		// The units converter is likewise not passed on to the fragment.
		return new UnitsConverterFragment();
	}

}
