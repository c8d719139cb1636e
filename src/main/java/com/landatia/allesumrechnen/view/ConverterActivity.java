/*
 * Hosts one converter screen. onCreate reads a converter ordinal from the launching intent, looks
 * the converter up in ConverterFactory, asks ConverterViewFragmentFactory for its fragment and
 * adds that fragment to the container with a fade. The options menu offers sharing a store link as
 * plain text, opening the settings list and showing the about dialog. A theme switcher component
 * is registered through the base activity's component hook.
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
import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.model.converters.ConverterFactory;
import com.landatia.components.interfaces.LuzrFragmentActivity;
import com.landatia.components.themeswitcher.LuzrThemeSwitcherComponent;

public class ConverterActivity extends LuzrFragmentActivity
{
	private static final String TAG = "ConverterActivity";

	public static final String CONVERTER_ID = "converter_name";

	private IConverter converter = null;

	private int converterOrd = -1;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.converter);

		// Runs only on a first launch; on recreation the fragment manager restores the fragment
		// committed earlier, so adding it again would stack a second copy.
		if (savedInstanceState == null)
		{
			converterOrd = getIntent().getIntExtra(CONVERTER_ID, -1);

			// A missing extra yields -1, and then no fragment is added and the container stays
			// empty.
			if (converterOrd != -1)
			{
				converter = ConverterFactory.getInstance().getByOrdinal(converterOrd);

				// Create the fragment and add it to the layout
				final Fragment converterView = ConverterViewFragmentFactory.getInstance().create(converter);

				final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

				ft.add(R.id.converter_container, converterView);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

				ft.commit();
			}

		}

	}

	@Override
	protected void initActivityComponents(Bundle savedInstanceState)
	{
		addComponent(new LuzrThemeSwitcherComponent(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.menu_share:
				Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
				shareintent.setType("text/plain");
				String add = "https://market.android.com/details?id=com.landatia.allesumrechnen";
				shareintent.putExtra(android.content.Intent.EXTRA_TEXT, add);
				startActivity(Intent.createChooser(shareintent, "Share All converter"));

				break;
			case R.id.menu_prefs:

				Intent intent = new Intent(this, SettingListActivity.class);
				startActivity(intent);
				// Finishing removes this converter screen from the back stack, so pressing back in
				// settings does not return here.
				finish();

				break;

			case R.id.menu_about:

				AboutDialog about = new AboutDialog(this);
				about.show();

				break;
		}
		// Returns false for every item, whether handled or not.
		return false;
	}

}
