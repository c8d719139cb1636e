/*
 * Shows one settings page. On a first launch it reads a setting ordinal from the intent, looks the
 * setting up in SettingFactory, gets a fragment for it from SettingViewFragmentFactory and adds
 * the fragment to the container with a fade. The ordinal is also written to the saved state
 * bundle. The menu comes from menu_settings and handles sharing a store link and showing the about
 * dialog. A theme switcher component is registered through the base activity's hook.
 */
package com.landatia.allesumrechnen.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.ISetting;
import com.landatia.allesumrechnen.model.SettingFactory;
import com.landatia.components.interfaces.LuzrFragmentActivity;
import com.landatia.components.themeswitcher.LuzrThemeSwitcherComponent;

public class SettingActivity extends LuzrFragmentActivity
{

	private int settingOrd;

	public static final String SETTING_ID = "setting_name";

	private LuzrThemeSwitcherComponent themeSwitcher;

	private ISetting setting = null;

	private static final String TAG = "SettingsActivity";

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settingview);

		// On recreation the fragment manager restores the committed fragment, so the lookup and
		// add run only on a first launch.
		if (savedInstanceState == null)
		{
			// -1 means the intent carried no ordinal, and then the setting lookup is skipped.
			settingOrd = getIntent().getIntExtra(SETTING_ID, -1);

			if (settingOrd != -1)
			{
				setting = SettingFactory.getInstance().getByOrdinal(settingOrd);
			}

			// Sits outside the ordinal check, so it runs on every first launch.
			final Fragment settingView = SettingViewFragmentFactory.getInstance().create(setting);

			// Add it to the FragmentTransaction
			final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

			ft.add(R.id.setting_container, settingView);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

			ft.commit();
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Saves the ordinal under the same key that the intent uses.
		outState.putInt(SETTING_ID, settingOrd);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.menu_share:
				final Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
				shareintent.setType("text/plain");
				final String add = "https://market.android.com/details?id=com.landatia.allesumrechnen";
				shareintent.putExtra(android.content.Intent.EXTRA_TEXT, add);
				startActivity(Intent.createChooser(shareintent, "Share All converter"));

				break;

			case R.id.menu_about:

				final AboutDialog about = new AboutDialog(this);
				about.show();

				break;
		}
		// Returns false for every item, as the converter screen does.
		return false;
	}

	@Override
	protected void initActivityComponents(final Bundle savedInstanceState)
	{
		addComponent(new LuzrThemeSwitcherComponent(this));
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_settings, menu);

		return super.onCreateOptionsMenu(menu);
	}
}
