package com.landatia.allesumrechnen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import com.landatia.allesumrechnen.interfaces.IConverter;
import com.landatia.allesumrechnen.model.converters.ConverterFactory;
import com.landatia.allesumrechnen.view.ConverterActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper: opens screens the way the app does and works their views.
 */
public final class Screens {
	private Screens() {
	}

	/** Enables just these converters, or all when none is given, and saves the choice. */
	public static void enableOnly(IConverter.ConverterType... types) {
		for (IConverter c : ConverterFactory.getInstance().getConverters()) {
			c.setEnabled(types.length == 0 || Arrays.asList(types).contains(c.getType()));
			c.save();
		}
	}

	/** Starts the launcher activity and returns the intent it started. */
	public static Intent start() {
		return shadowOf(Robolectric.buildActivity(AllconverterActivity.class).setup().get()).getNextStartedActivity();
	}

	/** Starts ConverterActivity with the extra the converter list puts. */
	public static ActivityController<ConverterActivity> startConverter(IConverter.ConverterType type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConverterActivity.class)
				.putExtra(ConverterActivity.CONVERTER_ID, type.ordinal());
		ActivityController<ConverterActivity> controller = Robolectric.buildActivity(ConverterActivity.class, intent).setup();
		idle();
		return controller;
	}

	public static ConverterActivity openConverter(IConverter.ConverterType type) {
		return startConverter(type).get();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** The texts an adapter view lists. */
	public static List<String> items(AdapterView<?> view) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < view.getCount(); i++) {
			items.add(String.valueOf(view.getItemAtPosition(i)));
		}
		return items;
	}

	/** Selects the item with this text in a spinner or list. */
	public static void pick(Activity activity, int id, String item) {
		AdapterView<?> view = (AdapterView<?>) activity.findViewById(id);
		view.setSelection(items(view).indexOf(item));
		idle();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The message of the latest alert dialog, or null. */
	public static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}
}
