/*
 * Checks that FontFactory loads a typeface by file name from the fonts folder of the assets, and
 * that initializing again with null leaves no font under that name.
 */
package com.landatia.components.font;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontFactoryTest {
	static final String FONT = "NotoSansLydian-Regular.ttf";

	@Test
	public void loadsFontFromAssetsByFileName() {
		Context context = RuntimeEnvironment.getApplication();
		FontFactory.init(context, asList(FONT));
		Typeface font = FontFactory.getInstance().get(FONT);
		// The family name Robolectric records holds the asset path that was loaded.
		assertEquals("fonts/" + FONT, shadowOf(font).getFontDescription().getFamilyName());
		FontFactory.init(context, null);
		assertNull(FontFactory.getInstance().get(FONT));
	}
}
