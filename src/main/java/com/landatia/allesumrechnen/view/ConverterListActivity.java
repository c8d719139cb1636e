/*
 * Activity hosting the converter list. onCreate inflates the converterlist layout after the base
 * class's onCreate, and initActivityComponents adds a theme switcher component bound to this
 * activity.
 */
package com.landatia.allesumrechnen.view;

import android.os.Bundle;

import com.landatia.allesumrechnen.R;
import com.landatia.components.interfaces.LuzrFragmentActivity;
import com.landatia.components.themeswitcher.LuzrThemeSwitcherComponent;

/**
 * Shows the ConverterListFragment; the two-pane layout adds the converterview container beside it.
 */
public class ConverterListActivity extends LuzrFragmentActivity
{
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.converterlist);
	}

	@Override
	protected void initActivityComponents(final Bundle savedInstanceState)
	{
		addComponent(new LuzrThemeSwitcherComponent(this));
	}
}
