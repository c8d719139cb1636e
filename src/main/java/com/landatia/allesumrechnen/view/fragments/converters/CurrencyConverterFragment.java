/*
 * Converts an amount between currencies using the rates that the static CurrencyConverter storage
 * holds. onStart binds the views, restores the last chosen source and target labels from shared
 * preferences, builds the code-to-label table and fills both spinners from stored rates. It then
 * refreshes the enabled state and the date line, and starts a network refresh if the stored rates
 * are not from today. A refresh runs on a background thread. Handlers created on the calling
 * thread then dismiss the progress dialog, reload the spinners and show any error dialog.
 * onCalculate turns the selected labels back into currency codes before delegating to
 * CurrencyConverter.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.landatia.allesumrechnen.AllconverterApp;
import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.misc.DialogFactory;
import com.landatia.allesumrechnen.model.converters.CurrencyConverter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.xml.sax.SAXException;

public class CurrencyConverterFragment extends AConverterFragment {
	private static final String TAG = "CurrencyConverterFragment";
	
	private static final String CURRENCY_PREFS = "currency_preferences";
	private static final String LAST_USED_SOURCE_KEY = "last_used_source";
	private static final String LAST_USED_TARGET_KEY = "last_used_target";
	
	private CurrencyConverter currencyConverter;
	
	private Date updatedate;
	private Set<String> currencies;
	
	/**
	 * allTranslations maps currency code to localized label, while usedTranslations maps label
	 * back to code for only those codes present in the loaded rates. Both are TreeMaps, so the
	 * spinners list labels in alphabetical order of the localized text. Two codes sharing one
	 * label would collapse into one entry.
	 */
	private final Map<String, String> allTranslations = new TreeMap<String, String>();
	private final Map<String, String> usedTranslations = new TreeMap<String, String>();
	
	private EditText			amountInput;
	private Spinner				sourceRateInput;
	private Spinner				targetRateInput;
	private TextView			updateTextView;
	private Button 				updateRatesButton;
	
	/**
	 * These hold spinner labels, not currency codes, both in memory and in preferences.
	 */
	private String lastUsedSource;
	private String lastUsedTarget;
	
	private ArrayAdapter<String> adapterFrom, adapterTo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returns null when there is no container, and onStart then skips all setup because
		// getView() is null.
		View v = null;
		if(container != null) {
			v = inflater.inflate(R.layout.currency, null);
		}
		return v;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		if(getView() != null) {
			sourceRateInput = (Spinner) getView().findViewById(R.id.currency_sourcerateInput);
			targetRateInput = (Spinner) getView().findViewById(R.id.currency_targetrateInput);
			amountInput = (EditText) getView().findViewById(R.id.currency_amountInput);
			updateTextView = (TextView) getView().findViewById(R.id.currency_updateTextView);
			updateRatesButton = (Button) getView().findViewById(R.id.currency_update);
			
			// Read before the spinners are filled so updateCurrencyComboBoxes can preselect the
			// remembered labels.
			SharedPreferences prefs = getActivity().getSharedPreferences(CURRENCY_PREFS, Context.MODE_PRIVATE);
			lastUsedSource = prefs.getString(LAST_USED_SOURCE_KEY, null);
			lastUsedTarget = prefs.getString(LAST_USED_TARGET_KEY, null);
			
			initListener();
			// Must run before updateComboBoxesFromStorage, because loadCurrencies looks up each
			// rate code in allTranslations.
			initTranslations();
			
			updateComboBoxesFromStorage();
			updateGUI();
			// Runs last because it depends on updatedate, which loadCurrencies has just set.
			automaticUpdate();
		}
	}
	

	public CurrencyConverter getCurrencyConverter() {
		return currencyConverter;
	}
	public void setCurrencyConverter(CurrencyConverter currencyConverter) {
		this.currencyConverter = currencyConverter;
	}
	
	@Override
	protected String onCalculate(){
		// Spinner items are labels, so usedTranslations converts them back to codes such as "EUR".
		// Float.valueOf throws NumberFormatException for empty or non-numeric text.
		String source = usedTranslations.get(String.valueOf(sourceRateInput.getSelectedItem()));
		String target = usedTranslations.get(String.valueOf(targetRateInput.getSelectedItem()));
		Float amount = Float.valueOf(amountInput.getEditableText().toString());
		
		return currencyConverter.calculate(source, target, amount);
	}
	
	private void initListener() {
		updateRatesButton.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				update();
			}
		});
		this.sourceRateInput.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				SharedPreferences prefs = getActivity().getSharedPreferences(CURRENCY_PREFS, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				// Stores the label of the new selection. commit() writes the preference
				// synchronously before returning.
				lastUsedSource = String.valueOf(sourceRateInput.getSelectedItem());
				editor.putString(LAST_USED_SOURCE_KEY, lastUsedSource);
				
				editor.commit();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		this.targetRateInput.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				SharedPreferences prefs = getActivity().getSharedPreferences(CURRENCY_PREFS, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				lastUsedTarget = String.valueOf(targetRateInput.getSelectedItem());
				editor.putString(LAST_USED_TARGET_KEY, lastUsedTarget);
				
				editor.commit();	
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}
	
	private void initTranslations() {
		allTranslations.put("EUR", getString(R.string.currency_EUR));
		allTranslations.put("USD", getString(R.string.currency_USD));
		allTranslations.put("JPY", getString(R.string.currency_JPY));
		allTranslations.put("BGN", getString(R.string.currency_BGN));
		allTranslations.put("CZK", getString(R.string.currency_CZK));
		allTranslations.put("DKK", getString(R.string.currency_DKK));
		allTranslations.put("EEK", getString(R.string.currency_EEK));
		allTranslations.put("GBP", getString(R.string.currency_GBP));
		allTranslations.put("HUF", getString(R.string.currency_HUF));
		allTranslations.put("LTL", getString(R.string.currency_LTL));
		allTranslations.put("LVL", getString(R.string.currency_LVL));
		allTranslations.put("PLN", getString(R.string.currency_PLN));
		allTranslations.put("RON", getString(R.string.currency_RON));
		allTranslations.put("SEK", getString(R.string.currency_SEK));
		allTranslations.put("CHF", getString(R.string.currency_CHF));
		allTranslations.put("NOK", getString(R.string.currency_NOK));
		allTranslations.put("HRK", getString(R.string.currency_HRK));
		allTranslations.put("RUB", getString(R.string.currency_RUB));
		allTranslations.put("TRY", getString(R.string.currency_TRY));
		allTranslations.put("AUD", getString(R.string.currency_AUD));
		allTranslations.put("BRL", getString(R.string.currency_BRL));
		allTranslations.put("CAD", getString(R.string.currency_CAD));
		allTranslations.put("CNY", getString(R.string.currency_CNY));
		allTranslations.put("HKD", getString(R.string.currency_HKD));
		allTranslations.put("IDR", getString(R.string.currency_IDR));
		allTranslations.put("INR", getString(R.string.currency_INR));
		allTranslations.put("KRW", getString(R.string.currency_KRW));
		allTranslations.put("MXN", getString(R.string.currency_MXN));
		allTranslations.put("MYR", getString(R.string.currency_MYR));
		allTranslations.put("NZD", getString(R.string.currency_NZD));
		allTranslations.put("PHP", getString(R.string.currency_PHP));
		allTranslations.put("SGD", getString(R.string.currency_SGD));
		allTranslations.put("THB", getString(R.string.currency_THB));
		allTranslations.put("ZAR", getString(R.string.currency_ZAR));
		allTranslations.put("ISK", getString(R.string.currency_ISK));
	}
	
	/**
	 * Inputs are disabled first and re-enabled only if at least one rate was loaded. With no
	 * stored rates, the user can only press the update button.
	 */
	private void updateGUI() {
		sourceRateInput.setEnabled(false);
		targetRateInput.setEnabled(false);
		amountInput.setEnabled(false);
		
		// Shown when no update date is stored. Otherwise the date is formatted with the pattern
		// from the currency_dateformat resource.
		String date = getString(R.string.currency_nodate);
		if(updatedate != null) {
			date = new SimpleDateFormat(getString(R.string.currency_dateformat)).format(updatedate);
		}
		updateTextView.setText(getString(R.string.currency_lastupdate) + ": " + date);
		
		if (!usedTranslations.isEmpty()) {
			sourceRateInput.setEnabled(true);
			targetRateInput.setEnabled(true);
			amountInput.setEnabled(true);
		}
	}
	
	/**
	 * Reloads the static rate storage, then rebuilds the label-to-code map from scratch. The
	 * clear() removes currencies that a newer rate set no longer contains.
	 */
	private void loadCurrencies() {
		CurrencyConverter.loadFromStorage();
		
		updatedate = CurrencyConverter.getUpdateDate();
		currencies = CurrencyConverter.getRates().keySet();
		if(usedTranslations != null) {
			usedTranslations.clear();
			for(String currency : currencies) {
				usedTranslations.put(allTranslations.get(currency), currency);
			}
		}
	}
	
	
	/**
	 * Returns true only when an active network exists and is connected or connecting. The
	 * application context is used, so no attached activity is needed.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) AllconverterApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
			}
		return false;
	}
	
	/**
	 * Compares era, year and day of year in the default calendar and time zone. For example, 23:59
	 * and 00:01 of the next day differ in DAY_OF_YEAR and give false. A null argument also gives
	 * false.
	 */
	private boolean isSameDay(Date date1, Date date2) {
		boolean ret = false;
		if (date1 != null && date2 != null) {
			Calendar cal1 = Calendar.getInstance();
			cal1.setTime(date1);
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(date2);
			
			ret = cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
						cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && 
						cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
		}
		return ret;
	}
	
	private void automaticUpdate() {
		Date now = new Date(System.currentTimeMillis());
		// isSameDay already returns false for a null date, so the null test below only makes that
		// case explicit.
		boolean sameDay = isSameDay(updatedate, now);
		
		// update automatically only once a day
		if (updatedate == null || !sameDay) {
			// Updates run at most once per calendar day on start. After a failed refresh,
			// updatedate keeps its old value, so the next start tries again.
			update();
		}
	}
	
	private void update() {
		// When offline, no progress dialog or thread is created; only the error dialog appears.
		if(! isOnline()) {
			DialogFactory.showErrorDialog(getActivity(), getString(R.string.currency_nointernet));
			return;
		}
		
		final ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(getString(R.string.currency_updateTitle));
		dialog.show();
		
		// A Handler built without a Looper binds to the current thread. Since update runs from
		// onStart or a click, handleMessage does its view work on the main thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				dialog.dismiss();
				updateComboBoxesFromStorage();
				updateGUI();
			}
		};
		// Created on the same thread as handler, so its error message is queued on the same looper
		// ahead of the completion message.
		final UpdateErrorHandler errorHandler = new UpdateErrorHandler(getActivity());
		
		Thread updaterThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The short pause gives the progress dialog time to appear. An interrupt
					// during it is reported as the no-rates error.
					Thread.sleep(500);
					CurrencyConverter.updateRates();
				}
				catch (IOException e) {
					errorHandler.sendEmptyMessage(UpdateErrorHandler.UPDATEERROR_NOINTERNET);
					e.printStackTrace();
				}
				catch (SAXException e) {
					errorHandler.sendEmptyMessage(UpdateErrorHandler.UPDATEERROR_RATESFAILURE);
					e.printStackTrace();
				}
				catch (InterruptedException e) {
					errorHandler.sendEmptyMessage(UpdateErrorHandler.UPDATEERROR_NORATES);
					e.printStackTrace();
				}
				finally {
					// Sent on success and on every caught failure, so the dialog is always
					// dismissed and the spinners are rebuilt from whatever storage now holds.
					handler.sendEmptyMessage(0);
				}
			}
		});
		updaterThread.start();
	}
	
	private void updateComboBoxesFromStorage() {
		loadCurrencies();
		updateCurrencyComboBoxes();
	}
	
	/**
	 * Each call replaces both adapters with a fresh copy of the current labels. getPosition
	 * returns -1 when the remembered label is no longer among them. For example, a saved currency
	 * missing from new rates falls back to position 0.
	 */
	private void updateCurrencyComboBoxes() {
		
		adapterFrom = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
				usedTranslations.keySet().toArray(new String[usedTranslations.size()]));
		adapterFrom.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		sourceRateInput.setAdapter(adapterFrom);
		if (lastUsedSource != null) {
			int pos = adapterFrom.getPosition(lastUsedSource);
			sourceRateInput.setSelection(pos < 0 ? 0 : pos);
		}
		
		adapterTo = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
				usedTranslations.keySet().toArray(new String[usedTranslations.size()]));
		adapterTo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		targetRateInput.setAdapter(adapterTo);
		if (lastUsedTarget != null) {
			int pos = adapterTo.getPosition(lastUsedTarget);
			targetRateInput.setSelection(pos < 0 ? 0 : pos);
		}
	}
	
	/**
	 * Little helper class to have a possibility within the updater-Thread
	 * to display a warning to the user.
	 */
	protected class UpdateErrorHandler extends Handler {
		/**
		 * Values passed as Message.what from the updater thread. Any other value shows nothing.
		 */
		private static final int UPDATEERROR_NOINTERNET = 1;
		private static final int UPDATEERROR_RATESFAILURE = 2;
		private static final int UPDATEERROR_NORATES = 3;
		
		private final Context context;
		
		private UpdateErrorHandler(Context context) {
			this.context = context;
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UpdateErrorHandler.UPDATEERROR_NOINTERNET:
				DialogFactory.showErrorDialog(context, getString(R.string.currency_nointernet));
				break;
			case UpdateErrorHandler.UPDATEERROR_NORATES:
				DialogFactory.showErrorDialog(context, getString(R.string.currency_norates));
				break;
			case UpdateErrorHandler.UPDATEERROR_RATESFAILURE:
				DialogFactory.showErrorDialog(context, getString(R.string.currency_ratesfailure));
				break;
			}
		}
	}
}
