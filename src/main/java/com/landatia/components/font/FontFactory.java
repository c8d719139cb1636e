/*
 * Loads typefaces from the app's assets and hands them out by name through one lazily created
 * shared instance. init creates that instance when needed and refills its map from scratch, so get
 * returns null for any name missing from the latest list, and for every name before init has run.
 */
package com.landatia.components.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontFactory {

	private final Map<String, Typeface> faces = new HashMap<String, Typeface>();

	private static FontFactory INSTANCE = null;

	public static FontFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new FontFactory();
		}

		return INSTANCE;
	}

	public static void init(Context context, List<String> fonts) {
		if (INSTANCE == null) {
			INSTANCE = new FontFactory();
		}

		INSTANCE.initFonts(context, fonts);
	}

	private void initFonts(Context context, List<String> fonts) {
		// Entries from an earlier init are dropped, so each call replaces the whole set of fonts.
		faces.clear();
		if (fonts != null) {
			for (int i = 0; i < fonts.size(); i++) {
				// take filename to use it as key
				String name = fonts.get(i);

				// The list entry is both the path under the assets' fonts folder and the lookup
				// key: "a.ttf" loads fonts/a.ttf and is stored as "a.ttf".
				Typeface font = Typeface.createFromAsset(context.getAssets(),
						"fonts/" + name);
				faces.put(name, font);
			}
		}
	}

	public Typeface get(String name) {
		return faces.get(name);
	}

}
