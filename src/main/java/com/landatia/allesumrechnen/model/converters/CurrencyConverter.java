/*
 * Converts money between currencies using exchange rates quoted against the euro. updateRates
 * downloads an XML rates feed, parses it with MyRatesHandler, replaces the shared rate map and
 * date, and persists both to SharedPreferences. loadFromStorage restores them from there. After
 * either path EUR is added at 1.0, so calculate can convert any pair by dividing by the source
 * rate and multiplying by the target rate. RATES and UPDATE_DATE are static, so every instance and
 * caller sees the same rates.
 */
package com.landatia.allesumrechnen.model.converters;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.AllconverterApp;
import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.interfaces.IConverterViewFactory;
import com.landatia.allesumrechnen.misc.LuzrURLConnection;
import com.landatia.allesumrechnen.model.Converter;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CurrencyConverter extends Converter {
	private static final String TAG = "CurrencyConverter";
	private static final String RATES_XML = "http://www.ecb.europa.eu/stats/eurofxref/eurofxref-daily.xml";
	private static final String RATES_PREFERENCES = "rates_preferences";
	private static final String DATE_KEY = "currency_date";
	/**
	 * Whitelist of codes accepted from the feed and read back from storage; rates for other codes
	 * are dropped.
	 */
	private static final List<String> CURRENCIES = new LinkedList<String>(Arrays.asList(
			"USD","JPY","BGN","CZK","DKK","EEK","GBP","HUF","LTL","LVL","PLN","RON","SEK",
			"CHF","NOK","HRK","RUB","TRY","AUD","BRL","CAD","CNY","HKD","IDR","INR","KRW","MXN",
			"MYR","NZD","PHP","SGD","THB","ZAR","ISK"));
	/**
	 * Code to units per euro; getRates returns this map itself, so callers see later updates.
	 */
	private static final Map<String, Float> RATES = new HashMap<String, Float>();
	private static Date UPDATE_DATE = null;
	public static final SimpleDateFormat SDF = new SimpleDateFormat("y-M-d");

	public static Map<String, Float> getRates() { return RATES; }
	public static Date getUpdateDate() { return UPDATE_DATE; }
	public static List<String> getCurrencies() { return CURRENCIES; }

	/**
	 * The whole stream is parsed before RATES is touched, so a failed download or parse leaves the
	 * old rates in place. Any exception, including one from saving, is rethrown as a bare
	 * SAXException, and the connection is closed in every case.
	 */
	public static void updateRates() throws IOException, SAXException {
		LuzrURLConnection connection = new LuzrURLConnection(RATES_XML);
		InputStream inputStream = connection.receiveInputStream();

		SAXParserFactory saxFac = SAXParserFactory.newInstance();
		// MyRatesHandler matches localName, which a parser fills only with namespaces on.
		saxFac.setNamespaceAware(true);
		SAXParser parser;
		try {
			parser = saxFac.newSAXParser();
			MyRatesHandler handler = new MyRatesHandler();
			parser.parse(inputStream, handler);

			RATES.clear();
			RATES.putAll(handler.getRates());
			// EUR is not in CURRENCIES, so the handler never stores it; it is added here as the
			// base rate.
			RATES.put("EUR", 1.0f);

			UPDATE_DATE = handler.getUpdateDate();

			saveToStorage();
		} catch (Exception e) {
			throw new SAXException();
		} finally {
			connection.close();
		}
   }
	
	private static final String makeCurrencyKey(String currency) {
		return "currency_" + currency;
	}

	/**
	 * Does nothing without an application context; otherwise rebuilds RATES from stored values for
	 * the codes in CURRENCIES.
	 */
	public static void loadFromStorage() {
		Context context = AllconverterApp.getContext();
		if (context != null) {
			SharedPreferences settings = context.getSharedPreferences(RATES_PREFERENCES, 0);

			Iterator<String> it = CURRENCIES.iterator();
			// Float.MIN_VALUE marks a missing key, so a stored value equal to it is treated as
			// absent.
			Float rate = Float.MIN_VALUE;
			String currency;
			RATES.clear();
			try {
				while (it.hasNext()) {
					currency = it.next();
					rate = settings.getFloat(makeCurrencyKey(currency), Float.MIN_VALUE);
					if (rate != Float.MIN_VALUE) {
						RATES.put(currency, rate);
					}
				}
				// A missing or unparsable stored date throws ParseException, which is swallowed:
				// rates loaded so far stay and UPDATE_DATE keeps its previous value.
				UPDATE_DATE = SDF.parse(settings.getString(DATE_KEY, ""));
			} catch (ParseException e) {
			}

			// add default value
			RATES.put("EUR", 1.0f);
		}
	}

	/**
	 * Writes every entry of RATES, including EUR, plus the date, and commit writes synchronously.
	 * UPDATE_DATE must be non-null, since it is formatted unconditionally.
	 */
	private static void saveToStorage()  {
		SharedPreferences settings = AllconverterApp.getContext().getSharedPreferences(RATES_PREFERENCES, 0);
		SharedPreferences.Editor editor = settings.edit();
		String key;
		for (String currency : RATES.keySet()) {
			key = makeCurrencyKey(currency);
			editor.putFloat(key, RATES.get(currency));
		}
		editor.putString(DATE_KEY, SDF.format(UPDATE_DATE));
		editor.commit();
	}

	/**
	 * The caller reads getUpdateDate and getRates only after parsing has finished.
	 */
	static class MyRatesHandler extends DefaultHandler {
		private static final String CUBE = "Cube";
		private static final String CURRENCY = "currency";
		private static final String RATE = "rate";
		private static final String TIME = "time";
		private Date updateDate;
		private final Map <String, Float> rates =
				new HashMap<String, Float>();

		public Date getUpdateDate() { return updateDate; }
		public Map<String, Float> getRates() { return rates; }

		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			// external entities are never loaded
			return new InputSource(new StringReader(""));
		}

		/**
		 * A Cube with a time attribute sets the date, and a Cube with a whitelisted currency and a
		 * rate stores that rate. Other elements and codes are ignored. A malformed date or number
		 * throws SAXException, which aborts the parse so no partial map reaches RATES.
		 */
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			if (CUBE.equalsIgnoreCase(localName)) {
				if (attributes.getValue(TIME) != null) {
					try {
						updateDate = SDF.parse(attributes.getValue(TIME));
					} catch (ParseException e) {
						throw new SAXException();
					}
				} else if (attributes.getValue(CURRENCY) != null &&
						CURRENCIES.contains(attributes.getValue(CURRENCY)) &&
						attributes.getValue(RATE) != null) {
					try {
						String currency = String.valueOf(attributes.getValue(CURRENCY));
						Float rate = Float.valueOf(attributes.getValue(RATE));
						rates.put(currency, rate);
					} catch (Exception e) {
						throw new SAXException();
					}
				}
			}
		}
	}

	CurrencyConverter(IConverter.ConverterType converterType, int nameResId) {
		super(converterType, nameResId);
	}

	@Override
	public Fragment createView(IConverterViewFactory factory) {
		return factory.createView(this);
	}

	/**
	 * Example: with USD at 1.25 and GBP at 0.85, 100 USD becomes 100 / 1.25 = 80 euros, and 80 *
	 * 0.85 gives "68.00". The arithmetic is done in float and then rounded half up to two places.
	 * An unknown code or a zero rate throws IllegalArgumentException.
	 */
	public String calculate(String source, String target, float amount) {
		Float downscaleFactor = RATES.get(source);
		Float upscaleFactor = RATES.get(target);

		if (downscaleFactor == null || downscaleFactor == 0.0f ||
				upscaleFactor == null || upscaleFactor == 0.0f) {
			throw new IllegalArgumentException();
		} else {
			Float value = amount / downscaleFactor;
			return String.valueOf(BigDecimal.valueOf(value * upscaleFactor).setScale(2, RoundingMode.HALF_UP));
		}
	}
}
