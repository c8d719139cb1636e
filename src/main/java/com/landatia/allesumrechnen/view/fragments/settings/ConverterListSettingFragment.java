/*
 * Shows every converter from ConverterFactory as a multiple-choice list, titled by its name string
 * and checked when it is enabled. Each tap counts the checked positions; if none remain, the
 * tapped row is re-checked and a toast appears, otherwise every position's checked state is
 * written to its converter and saved. Converters are found by title through a map filled in the
 * same loop as the title list, so list positions follow the factory's order.
 */
package com.landatia.allesumrechnen.view.fragments.settings;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.model.converters.ConverterFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ConverterListSettingFragment extends ListFragment {

    private static final String TAG = "ConverterSettingListView";
    private List<String> converterTitles = null;
    private ListView list;
    /**
     * Maps title to converter; if two converters share a title only the last stays in the map,
     * while both titles appear in the list.
     */
    private Map<String, IConverter> converters;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View v = inflater.inflate(R.layout.setting_converterlist_fragment, null);
    	return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The same list is read again below for the initial check states, so its order must match
        // converterTitles.
        List<IConverter> convs = ConverterFactory.getInstance().getConverters();
        converters = new HashMap<String, IConverter>();
        converterTitles = new LinkedList<String>();
        for (IConverter c : convs) {
            String name = getString(c.getName());
            converters.put(name, c);
            converterTitles.add(name);
        }

        list = (ListView) getView().findViewById(android.R.id.list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_multiple_choice, converterTitles);
        list.setAdapter(adapter);
        // Multiple choice mode is what lets setItemChecked and getCheckedItemPositions track a
        // checked state per row.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Position i is the i-th converter because titles were added in factory order.
        for (int i = 0; i < convs.size(); i++) {
            IConverter c = convs.get(i);
            list.setItemChecked(i, c.isEnabled());
        }

        // enable the selected elements
        list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Counts how many of the positions 0 through checked.size() - 1 are marked
                // checked.
                SparseBooleanArray checked = list.getCheckedItemPositions();
                int countTrue = 0;
                for (int i = 0; i < checked.size(); i++) {
                    countTrue += (checked.get(i) ? 1 : 0);
                }

                // Unchecking the last checked row is undone, so at least one converter stays
                // enabled.
                if (countTrue < 1) {
                    Toast.makeText(getActivity(), R.string.converterlist_selectone, Toast.LENGTH_SHORT).show();
                    list.setItemChecked(position, true);
                } else {
                    // Over that same range, each title's converter takes its row's checked state
                    // and is saved at once, so changes persist on every tap.
                    for (int i = 0; i < checked.size(); i++) {
                        String name = converterTitles.get(i);
                        IConverter conv = converters.get(name);
                        if (conv != null) {
                            conv.setEnabled(checked.get(i));
                            conv.save();
                        }
                    }
                }
            }
        });
    }
}
