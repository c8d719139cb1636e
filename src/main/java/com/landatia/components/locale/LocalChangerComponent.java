/*
 * An activity component that keeps a chosen locale in shared preferences and forces it onto the
 * app's resources. saveLocale stores the locale's display language, and fetchLocale maps that name
 * back to an available locale. onCreate and onConfigurationChanged both apply the result, so the
 * choice survives restarts and system configuration changes. restart relaunches the app's launch
 * activity so that a new choice takes effect.
 */
package com.landatia.components.locale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.landatia.components.interfaces.AActivityComponent;

import java.util.Locale;
import java.util.Map;

public class LocalChangerComponent extends AActivityComponent
{
	private static final String SHARED_PREFS = "com.landatia.components.LocaleChangerComponent";
	private static final String SHARED_PREFS_LOCALE_NAME = "LocaleName";
	
	private static final String TAG = "LocalChangerComponent";
	private final Map<String, Locale> locales;
	
	public LocalChangerComponent(Activity activity, Map<String, Locale> locales)
	{
		super(ActivityComponentType.LOCALE_CHANGER, activity);
		this.locales = locales;
	}
	
	public Map<String, Locale> getLocales(){return this.locales;}

	private Locale fetchLocale()
	{
		Locale locale = null;
		SharedPreferences sharedPrefs = activity.getSharedPreferences(SHARED_PREFS, 0);
		String localeName = sharedPrefs.getString(SHARED_PREFS_LOCALE_NAME, null);
		if (localeName != null)
		{
			Locale[] allLocales = Locale.getAvailableLocales();
			// The loop stops at the first match, so locales sharing a language, such as two
			// regional variants, resolve to whichever appears first in getAvailableLocales.
			for (int i=0; locale==null && i<allLocales.length; i++)
			{
				if (allLocales[i].getDisplayLanguage().equalsIgnoreCase(localeName))
				{
					locale = allLocales[i];
				}
			}
		}
		
		return locale;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Locale locale = fetchLocale();
		if (locale != null)
		{
			Resources res = activity.getBaseContext().getResources();
			Configuration config = res.getConfiguration();
			Locale currentLocale = config.locale;
			// The current display language is compared with the saved locale's display name, and
			// resources are updated only when the two differ.
			if (!currentLocale.getDisplayLanguage().equalsIgnoreCase(locale.getDisplayName()))
			{
				config.locale = locale;
				res.updateConfiguration(config, res.getDisplayMetrics());
			}
		}
	}
	
	@Override
	protected void onConfigurationChanged(Configuration newConfig) 
	{
		Locale locale = fetchLocale();
		if (locale != null)
		{
			// The stored locale overrides the incoming one before super handles it; with nothing
			// stored, the system value passes through.
			newConfig.locale = locale;
		}
		super.onConfigurationChanged(newConfig);
	}

	public void saveLocale(Locale locale)
	{
		SharedPreferences sharedPrefs = activity.getSharedPreferences(SHARED_PREFS, 0);
	    SharedPreferences.Editor edit = sharedPrefs.edit();
	    edit.putString(SHARED_PREFS_LOCALE_NAME, locale.getDisplayLanguage());
	    // commit writes synchronously, so a restart that follows at once reads the new value.
	    edit.commit();
	}
	
	public void restart()
	{
		Context context = activity.getApplicationContext();
		PackageManager packMan = context.getPackageManager();
		Intent intent = packMan.getLaunchIntentForPackage(context.getPackageName());
		// CLEAR_TOP clears the activities above the launch activity if it is already in the task.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
}
