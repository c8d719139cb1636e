/*
 * A dialog listing the keys of the component's locale map as single-choice rows. Tapping a row
 * looks up its locale, saves it through the component, closes the dialog and restarts the app. The
 * saved value is then applied by the component's onCreate on relaunch.
 */
package com.landatia.components.locale;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.landatia.components.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocaleChangerDialog extends Dialog implements AdapterView.OnItemClickListener
{
	private final Map<String, Locale> locales;
	private final ListView lv;
	private final ArrayAdapter<String> adapter;
	private final LocalChangerComponent component;
	
	private static final String TAG = "LocaleChangerDialog";
	
	public LocaleChangerDialog(Context context, LocalChangerComponent component)
	{
		super(context, android.R.style.Theme_Dialog);
		this.component = component;
		locales = component.getLocales();
		lv = new ListView(context);
		
		//Create list of locale names
		List<String> localesList = new LinkedList<String>(locales.keySet());
		adapter = new ArrayAdapter<String>(context, 
				android.R.layout.simple_list_item_single_choice, 
				localesList);
		adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
		
		
		setTitle(R.string.localechange_title);
		setContentView(lv);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		String selectedItem = String.valueOf(parent.getItemAtPosition(position));
		Locale selectedLocale = locales.get(selectedItem);
		// Tapping a label that no longer maps to a locale does nothing, and the dialog stays open.
		if (selectedLocale != null)
		{
			component.saveLocale(selectedLocale);
			// Saving comes before the restart so that the relaunched activity reads the new
			// choice.
			this.dismiss();
			component.restart();
		}
	}

}
