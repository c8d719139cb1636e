/*
 * Lists the localized names of all enabled converters from ConverterFactory and opens the one the
 * user picks. A pick is resolved by its displayed title through a title-to-converter map. In
 * multipane, detected by a visible converterview container, the converter fragment replaces that
 * container; otherwise ConverterActivity is started with the converter id. The id of the last
 * shown converter is saved in the instance state and, on recreation, reloaded through getByOrdinal
 * and shown again in multipane.
 */
package com.landatia.allesumrechnen.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.model.converters.ConverterFactory;
import com.landatia.allesumrechnen.view.ConverterActivity;
import com.landatia.allesumrechnen.view.ConverterViewFragmentFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ConverterListFragment extends ListFragment
{
	private static final String	TAG						= "ConverterListFragment";
	private static final String	LAST_ID					= "selected_converter";	// id
																					// of
																					// converter,
																					// not
																					// ordinal!
	public static final String	PROVIDED_CONVERTER_ID	= "provided_converter_id";

	/**
	 * Keyed by localized title; if two converters share a title, the later one overwrites the
	 * earlier, so both list rows open the same converter.
	 */
	private final Map<String, IConverter>	converters			= new HashMap<String, IConverter>();
	private final List<String>				converterTitles		= new LinkedList<String>();
	/**
	 * Stays -1 until a converter is shown; -1 is also what the restore path treats as "use the
	 * default".
	 */
	private int								selectedOrdinal		= -1;
	private boolean							multipane;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// load and connect all active converters to the mapping
		final List<IConverter> convs = ConverterFactory.getInstance().getConverters();
		converters.clear();
		converterTitles.clear();
		// i walks every converter while index counts only enabled ones; since index always equals
		// the list size, add(index, name) simply appends in factory order.
		for (int i = 0, index = 0; i < convs.size(); i++)
		{
			final IConverter c = convs.get(i);
			if (c.isEnabled())
			{
				final String name = getString(c.getName());
				converters.put(name, c);
				converterTitles.add(index, name);
				index++;
			}
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, converterTitles));

		// findout if we're in multipane
		// note: there will be NO ConverterView if in singlepane!
		final View container = getActivity().findViewById(R.id.converterview);
		// A singlepane layout has no converterview, so findViewById returns null and multipane
		// becomes false.
		multipane = container != null && container.getVisibility() == View.VISIBLE;

		// restore the last converter
		int loadId = -1;
		if (savedInstanceState != null)
			loadId = savedInstanceState.getInt(LAST_ID, -1);
		// The default is the factory's first entry, whether it is enabled or not; an empty factory
		// list makes get(0) throw IndexOutOfBoundsException.
		IConverter converter = convs.get(0);
		if (loadId != -1)
			converter = ConverterFactory.getInstance().getByOrdinal(loadId);

		// display it
		if (multipane && converter != null)
		{
			// Only multipane shows a converter automatically; in singlepane nothing opens until
			// the user taps a row.
			showConverter(converter);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Writes the converter id set in showConverter, or -1 if none has been shown.
		outState.putInt(LAST_ID, selectedOrdinal);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		// on click on converter in list, show it
		final String value = String.valueOf(getListView().getItemAtPosition(position));
		// The row text is the localized name, so it is the key into converters; a title missing
		// from the map gives null, which showConverter ignores.
		final IConverter converter = converters.get(value);
		showConverter(converter);

	}

	/**
	 * A null converter is ignored and leaves selectedOrdinal unchanged. In singlepane only the
	 * converter id goes to ConverterActivity, under the CONVERTER_ID extra.
	 */
	private void showConverter(IConverter converter)
	{
		if (converter != null)
		{
			if (multipane)
			{
				final Fragment converterView = ConverterViewFragmentFactory.getInstance().create(converter);
				final FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.converterview, converterView);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				ft.commit();
			}
			else
			{ // singlepane, show activity
				final Intent intent = new Intent(getActivity(), ConverterActivity.class);
				intent.putExtra(ConverterActivity.CONVERTER_ID, converter.getId());
				startActivity(intent);
			}
			// Set in both modes, so the saved state also records converters opened in their own
			// activity.
			selectedOrdinal = converter.getId();
		}
	}
}
