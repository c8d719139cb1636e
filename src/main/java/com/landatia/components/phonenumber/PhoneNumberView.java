/*
 * A compound view for phone number entry, made of a country spinner, a calling-code field and a
 * number field. It builds a map from localized country names to calling codes out of the regions
 * supported by libphonenumber that are also ISO countries. The spinner and the code field keep
 * each other in sync through their listeners. getPhoneNumber parses the typed number using the
 * entered calling code's region, checks that it is valid, and formats it, returning null on any
 * failure.
 */
package com.landatia.components.phonenumber;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.landatia.components.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class PhoneNumberView extends LinearLayout
{
	private static final String TAG = "PhoneNumberView";
	/**
	 * Serves as the blank first spinner entry and as the text written into the code field when
	 * nothing is selected.
	 */
	private static final String EMPTY_COUNTRY = "";
	
	private final List<String> countryList = new LinkedList<String>();
	/**
	 * Keyed by country name in the default locale; two regions with the same display name would
	 * collapse into one entry, and the last one wins.
	 */
	private final Map<String, Integer> countryCodeMap = new HashMap<String, Integer>();

	private final Spinner spCountry;
	private final EditText etCountryCode;
	private final EditText etPhoneNumber;
	private final Context context;
	
	public PhoneNumberView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.phonenumberview, this, true);
		spCountry = (Spinner) findViewById(R.id.phonenumberview_country);
		etCountryCode = (EditText) findViewById(R.id.phonenumberview_countrycode);
		etPhoneNumber = (EditText) findViewById(R.id.phonenumberview_phonenumber);
		
		final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		Set<String> regions = phoneUtil.getSupportedRegions();
		String[] isoCountries = Locale.getISOCountries();
		Map<String, Locale> isoLocaleMap = new HashMap<String, Locale>();
		for (String isoCountry : isoCountries)
		{
			// An empty language code makes getDisplayCountry return only the country name.
			isoLocaleMap.put(isoCountry, new Locale("", isoCountry));
		}
		
		for (String region : regions)
		{
			Locale locale = isoLocaleMap.get(region);
			// Supported regions with no ISO country entry are left out.
			if (locale != null)
			{
				countryCodeMap.put(locale.getDisplayCountry(), 
						phoneUtil.getCountryCodeForRegion(region));
			}
		}
		
		countryList.clear();
		countryList.add(EMPTY_COUNTRY);//default
		countryList.addAll(countryCodeMap.keySet());
		// The empty string sorts before any non-empty name, so the blank entry stays at index 0.
		Collections.sort(countryList);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), 
				android.R.layout.simple_spinner_item, countryList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spCountry.setAdapter(adapter);
		
		//set default country
		int pos = countryList.indexOf(Locale.getDefault().getDisplayCountry());
		// If the device's country is missing from the list, the spinner stays on the blank entry.
		if (pos != -1)
		{
			spCountry.setSelection(pos);
		}
		
		
		spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			@Override
			public void onNothingSelected(AdapterView<?> parent) {etCountryCode.setText(EMPTY_COUNTRY);}

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id)
			{
				String selected = String.valueOf(parent.getSelectedItem()).trim();
				Integer countryCode = countryCodeMap.get(selected);
				// The blank entry is not in the map, so selecting it leaves the code field
				// unchanged.
				if (countryCode != null)
				{
					etCountryCode.setText(String.valueOf(countryCode));
				}
			}
		});
		
		etCountryCode.addTextChangedListener(new TextWatcher() 
		{
			
			@Override
			public void onTextChanged(CharSequence text, int start, int before,
					int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence text, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable text)
			{
				String input = text.toString();
				if (!input.isEmpty())
				{
					Integer asInt = Integer.valueOf(input);
					// Several countries can share one calling code, such as 1: a selected country
					// with the typed code stays, else the first one in hash map iteration order wins.
					if (asInt.equals(countryCodeMap.get(String.valueOf(spCountry.getSelectedItem()).trim())))
					{
						return;
					}
					Iterator<Map.Entry<String, Integer>> it = countryCodeMap.entrySet().iterator();
					String country = null;
					while (country == null && it.hasNext())
					{
						Map.Entry<String, Integer> entry = it.next();
						if (asInt.intValue() == entry.getValue().intValue())
						{
							country = entry.getKey();
						}
					}
					
					// indexOf(null) gives -1 when no country has the typed code, which falls back
					// to the blank entry.
					int pos = countryList.indexOf(country);
					if (pos == -1)
					{
						pos = countryList.indexOf(EMPTY_COUNTRY);
					}
					
					// A new selection fires onItemSelected, which writes back the same code;
					// afterTextChanged then returns early because the selected country matches,
					// which ends the cycle. For example, typing 44 selects a country with code 44,
					// the field is rewritten to 44, and the next pass stops at the match.
					spCountry.setSelection(pos);
				}
			}
		});
	}
	
	/**
	 * Returns null for an empty or non-numeric field, since the NumberFormatException is
	 * swallowed.
	 */
	private Integer getCountryCodeInput()
	{
		Editable editable = etCountryCode.getEditableText();
		if (editable != null)
		{
			try
			{
				return Integer.valueOf(editable.toString().trim());
			}
			catch (NumberFormatException e){}
		}
		
		return null;
	}
	
	private String getPhoneNumberInput()
	{
		Editable editable = etPhoneNumber.getEditableText();
		// Trimmed, but an empty string is returned rather than null.
		return editable == null ? null : editable.toString().trim();
	}
	
	/**
	 * @param format a {@link PhoneNumberUtil.PhoneNumberFormat}
	 * @return A phone number string or <code>null</code> in case of invalid format
	 */
	public String getPhoneNumber(PhoneNumberUtil.PhoneNumberFormat format)
	{
		Integer countryCodeInput = getCountryCodeInput();
		String phoneNumberInput = getPhoneNumberInput();
		Log.i(TAG, "countryCodeInput: " + countryCodeInput + " phoneNumberInput:" + phoneNumberInput);
		if (countryCodeInput != null && phoneNumberInput != null)
		{
			PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
			try
			{
				// The region acts as the default for numbers typed without a leading plus sign; a
				// number written with + and its own code is parsed by that code instead.
				String regionCode = phoneUtil.getRegionCodeForCountryCode(countryCodeInput);
				Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phoneNumberInput, regionCode);
				Log.i(TAG, "phoneNumber: " + phoneNumber);
				// Parse failures and numbers that fail validation both reach the final return of
				// null.
				if (phoneUtil.isValidNumber(phoneNumber))
				{
					return phoneUtil.format(phoneNumber, format);
				}
			}
			catch (NumberParseException e)
			{
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * same as calling {@link #getPhoneNumber(PhoneNumberUtil.PhoneNumberFormat format)} 
	 * with the E164 format.
	 * @return A phone number string or <code>null</code> in case of invalid format
	 */
	public String getPhoneNumber()
	{
		// E164 is a plus sign followed by the country code and number digits, with no spaces or
		// punctuation.
		return getPhoneNumber(PhoneNumberUtil.PhoneNumberFormat.E164);
	}
}
