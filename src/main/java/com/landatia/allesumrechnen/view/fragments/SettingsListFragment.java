/*
 * Lists the localized names of all settings from SettingFactory in alphabetical order and opens
 * the one the user picks. A title-to-setting map turns the chosen row back into its setting. In
 * multipane, detected by a visible settingsview container, the list uses single-choice mode and
 * the chosen setting's fragment replaces that container; otherwise SettingActivity is started with
 * the setting id. The selected position is restored from the instance state, defaulting to the
 * first row.
 */
package com.landatia.allesumrechnen.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.ISetting;
import com.landatia.allesumrechnen.interfaces.ISettingFactory;
import com.landatia.allesumrechnen.model.SettingFactory;
import com.landatia.allesumrechnen.view.SettingActivity;
import com.landatia.allesumrechnen.view.SettingViewFragmentFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SettingsListFragment extends ListFragment
{
	private static final String	TAG					= "SettingsListFragment";
	private static final String	SELECTED_POSITION	= "selected_setting";

	private List<String>				settingTitles	= null;
	/**
	 * Keyed by localized title; duplicate titles keep only the last setting, while the list still
	 * shows both rows.
	 */
	private Map<String, ISetting>		settings		= new HashMap<String, ISetting>();
	/**
	 * A list position, not a setting id, so it only stays meaningful while the sorted title order
	 * stays the same.
	 */
	private int							selectedPosition= 0;
	private boolean						multipane;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// initialize settings
		final ISettingFactory factory = SettingFactory.getInstance();
		final Collection<ISetting> setts = factory.getSettings();
		// Rebuilt on each call so a recreated activity does not keep stale entries.
		settings = new HashMap<String, ISetting>();
		settingTitles = new LinkedList<String>();
		for (ISetting s : setts)
		{
			final String name = getString(s.getName());
			settings.put(name, s);
			settingTitles.add(name);
		}
		// Sorting sets the row order, so positions follow the alphabetical order and not the
		// factory order.
		Collections.sort(settingTitles);

		// display settings name in fragment
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, settingTitles));

		// multipane
	    final View container = getActivity().findViewById(R.id.settingsview);
        multipane = container != null && container.getVisibility() == View.VISIBLE;
        if(savedInstanceState != null)
        {
            // Falls back to 0, the first alphabetical title, when the key is absent.
            selectedPosition = savedInstanceState.getInt(SELECTED_POSITION, 0);
        }
        if(multipane) 
        {
            getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            // Opens the restored or default row right away so the detail pane is not empty;
            // singlepane skips this and waits for a tap.
            showSetting(selectedPosition);
        }
	}

	@Override
	public void onListItemClick(final ListView l, final View v, final int position, final long id)
	{
	    showSetting(position);
	}
	
	private void showSetting(final int position) 
	{
	    // Recorded before the lookup, so it changes even if no setting matches the row.
	    selectedPosition = position;
	    
        // show correct setting in detail
        final String value = String.valueOf(getListView().getItemAtPosition(position));
        // The row text is the localized name and serves as the map key; an unknown title gives
        // null and nothing is shown.
        final ISetting setting = settings.get(value);
        if (setting != null)
        {
            if (multipane)
            {
                final Fragment settingView = SettingViewFragmentFactory.getInstance().create(setting);
                final FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.settingsview, settingView);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.commit();
            }
            else
            { 
                // singlepane, start in new activity
                final Intent intent = new Intent(getActivity(), SettingActivity.class);
                // Singlepane hands only the setting id to SettingActivity.
                intent.putExtra(SettingActivity.SETTING_ID, setting.getId());
                startActivity(intent);
            }
        }
	}
}
