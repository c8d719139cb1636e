/*
 * Applies a theme resource id taken from the launching intent, and remembers it in a static field
 * so later activities in the same process reuse it even without the extra.
 */
package com.landatia.components.themeswitcher;

import android.app.Activity;
import android.os.Bundle;

import com.landatia.components.interfaces.AActivityComponent;

public class LuzrThemeSwitcherComponent extends AActivityComponent
{
	private static final String TAG = "LuzrThemeSwitcherComponent";
	private static int THEME = -1;
	public final static String THEME_ID = "intent_theme_id";
	
	public LuzrThemeSwitcherComponent(Activity activity) 
	{
		super(ActivityComponentType.THEME_SWITCHER, activity);
	}
	
	@Override
	protected void onInit(Bundle savedInstanceState)
	{
		if(this.activity.getIntent().hasExtra(THEME_ID))
		{
			LuzrThemeSwitcherComponent.THEME = this.activity.getIntent().getIntExtra(THEME_ID, -1);
		}
		if(LuzrThemeSwitcherComponent.THEME != -1)
		{
			this.activity.setTheme(LuzrThemeSwitcherComponent.THEME);
		}
	}
	
	public int getTheme()
	{
		// Reads only the intent, so it returns -1 when the theme came from the static field.
		return this.activity.getIntent().getIntExtra(THEME_ID, -1);
	}

}
