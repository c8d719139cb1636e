/*
 * Activity hosting the settings list, built like the converter list. onCreate inflates the
 * settinglist layout after the base class's onCreate, and initActivityComponents adds a theme
 * switcher component for this activity.
 */
package com.landatia.allesumrechnen.view;

import android.os.Bundle;

import com.landatia.allesumrechnen.R;
import com.landatia.components.interfaces.LuzrFragmentActivity;
import com.landatia.components.themeswitcher.LuzrThemeSwitcherComponent;

/**
 * Shows the SettingsListFragment; the two-pane layout adds the settingsview container beside it.
 */
public class SettingListActivity extends LuzrFragmentActivity
{
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settinglist);
	}

	@Override
	protected void initActivityComponents(final Bundle savedInstanceState)
	{
		addComponent(new LuzrThemeSwitcherComponent(this));
	}
}
