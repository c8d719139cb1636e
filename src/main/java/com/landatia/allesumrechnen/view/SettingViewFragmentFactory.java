package com.landatia.allesumrechnen.view;

import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.interfaces.ISetting;
import com.landatia.allesumrechnen.view.fragments.settings.ChangeThemeSettingFragment;
import com.landatia.allesumrechnen.view.fragments.settings.ConverterListSettingFragment;
import com.landatia.allesumrechnen.view.fragments.settings.ManageUnitsSettingsFragment;

/**
 * Builds a new fragment on every call, since one fragment instance can belong to one activity
 * only.
 */
public class SettingViewFragmentFactory
{

	private static SettingViewFragmentFactory INSTANCE = null;

	public static SettingViewFragmentFactory getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new SettingViewFragmentFactory();
		}

		return INSTANCE;
	}

	private SettingViewFragmentFactory()
	{
	}

	/**
	 * setting must not be null, because its type is read at once.
	 */
	public Fragment create(final ISetting setting)
	{
		Fragment fragment = null;

		// A type outside the switch leaves fragment null, and null is returned.
		switch (setting.getType())
		{
			case Converters:
				fragment = new ConverterListSettingFragment();
				break;

			case Themes:
				fragment = new ChangeThemeSettingFragment();
				break;

			case ManageUnits:
				fragment = new ManageUnitsSettingsFragment();
				break;

		}

		return fragment;
	}

}
