/*
 * Adds generic motion handling to the fragment input. The constructor registers this input as the
 * view's generic motion listener, and onGenericMotion hands each event and this input to libgdx's
 * mouse handler.
 */
package com.landatia.components.libgdx;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidMouseHandler;

/**
 * Adds generic motion events (mouse moves and scrolling) on the view, handled by libgdx's mouse handler.
 */
public class FragmentAndroidInputThreePlus extends FragmentAndroidInput implements View.OnGenericMotionListener
{
	private final AndroidMouseHandler mouseHandler = new AndroidMouseHandler();

	public FragmentAndroidInputThreePlus(FragmentAndroidApplication activity, Context context, Object view, AndroidApplicationConfiguration config)
	{
		super(activity, context, view, config);
		// The view arrives as an Object; when it is not a View, no listener is set.
		if (view instanceof View)
		{
			((View) view).setOnGenericMotionListener(this);
		}
	}

	@Override
	public boolean onGenericMotion(View view, MotionEvent event)
	{
		return mouseHandler.onGenericMotion(event, this);
	}
}
