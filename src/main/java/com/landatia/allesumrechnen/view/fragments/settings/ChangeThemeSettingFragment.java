/*
 * Offers four theme styles by their resource entry names and applies the one tapped by restarting
 * the app's main activity. The tap maps the shown name back to its style id, puts that id and a
 * restart flag into the intent, launches AllconverterActivity with CLEAR_TOP, and finishes the
 * current activity.
 */
package com.landatia.allesumrechnen.view.fragments.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.landatia.allesumrechnen.AllconverterActivity;
import com.landatia.allesumrechnen.R;
import com.landatia.components.themeswitcher.LuzrThemeSwitcherComponent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ChangeThemeSettingFragment extends ListFragment {

    private static final String TAG = "ChangeThemeSettingFragment";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keyed by entry name so the tapped text can be mapped back to its style id; HashMap order
        // means the list order is not fixed.
        final Map<String, Integer> themes = new HashMap<String, Integer>();
        themes.put(getResources().getResourceEntryName(R.style.AllconverterTheme), R.style.AllconverterTheme);
        themes.put(getResources().getResourceEntryName(R.style.DarkTheme), R.style.DarkTheme);
        themes.put(getResources().getResourceEntryName(R.style.LightTheme), R.style.LightTheme);
        themes.put(getResources().getResourceEntryName(R.style.LightTheme_DarkActionBar), R.style.LightTheme_DarkActionBar);

        final ListView lv = getListView();
        lv.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new LinkedList<String>(themes.keySet())));
        lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is the shown entry name, so this lookup returns the style id it was
                // stored under.
                Integer resourceId = themes.get(String.valueOf(lv.getItemAtPosition(position)));

                Intent intent = new Intent(getActivity().getApplicationContext(), AllconverterActivity.class);
                intent.putExtra(LuzrThemeSwitcherComponent.THEME_ID, resourceId);
                intent.putExtra(AllconverterActivity.RESTART, true);
                // CLEAR_TOP removes any activities above an existing AllconverterActivity in the
                // task, so the restart lands on a single instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing the hosting activity keeps it from staying behind the restarted one.
                getActivity().finish();
            }
        });

        // Shows the list content in place of the ListFragment's progress indicator.
        setListShown(true);

    }
}
