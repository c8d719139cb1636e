/*
 * Picks the touch-input implementation by platform API level and builds it through reflection, so
 * only the chosen class is loaded by name. The result must be castable to FragmentAndroidInput.
 */
package com.landatia.components.libgdx;

import android.content.Context;
import android.os.Build;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.lang.reflect.Constructor;

public class FragmentAndroidInputFactory
{

	public static FragmentAndroidInput newAndroidInput(FragmentAndroidApplication activity, Context context, Object view, AndroidApplicationConfiguration config)
	{
		try
		{
			Class<?> clazz;
			// API level 12 and above gets the ThreePlus class; lower levels get the base class.
			if (Integer.parseInt(Build.VERSION.SDK) >= 12)
			{
				clazz = Class.forName("com.landatia.components.libgdx.FragmentAndroidInputThreePlus");
			}
			else
			{
				clazz = Class.forName("com.landatia.components.libgdx.FragmentAndroidInput");
			}
			// Both candidates need a public constructor with exactly this parameter list.
			Constructor<?> constructor = clazz.getConstructor(FragmentAndroidApplication.class, Context.class, Object.class, AndroidApplicationConfiguration.class);
			return (FragmentAndroidInput) constructor.newInstance(activity, context, view, config);
		}
		catch (Exception e)
		{
			// Any lookup, access or constructor failure is rethrown unchecked, so callers never
			// receive null.
			throw new RuntimeException("Couldn't construct AndroidInput, this should never happen ", e);
		}
	}

}
