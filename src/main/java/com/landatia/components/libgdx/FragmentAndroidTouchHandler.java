/*
 * A contract for reporting multitouch support and passing raw motion events into a
 * FragmentAndroidInput.
 */
package com.landatia.components.libgdx;

import android.content.Context;
import android.view.MotionEvent;

public interface FragmentAndroidTouchHandler
{
	public boolean supportsMultitouch (Context context);
	public void onTouch(MotionEvent event, FragmentAndroidInput input);
}
