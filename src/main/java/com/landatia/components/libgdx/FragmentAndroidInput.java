package com.landatia.components.libgdx;

import android.content.Context;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidInput;

/**
 * libgdx's Android input for a FragmentAndroidApplication; it listens to touches and keys on the view.
 */
public class FragmentAndroidInput extends AndroidInput
{
	public FragmentAndroidInput(FragmentAndroidApplication activity, Context context, Object view, AndroidApplicationConfiguration config)
	{
		super(activity, context, view, config);
	}
}
