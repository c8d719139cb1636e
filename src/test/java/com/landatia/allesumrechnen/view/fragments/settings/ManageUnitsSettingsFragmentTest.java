/*
 * Works the unit settings screen and checks that its data reaches the units converter and the
 * database. The tests add a custom quantity and unit, check their expressions and delete them with
 * confirmation. open starts a SettingActivity on the ManageUnits setting after destroying the
 * controller it last held, and tearDown destroys the last one after each test. The helpers fill
 * the add-unit dialog, press the positive button of a confirmation dialog, and list the unit names
 * shown.
 */
package com.landatia.allesumrechnen.view.fragments.settings;

import static com.landatia.allesumrechnen.Screens.*;
import static com.landatia.allesumrechnen.view.fragments.converters.TableConverterFragmentsTest.rows;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IConverter.ConverterType;
import com.landatia.allesumrechnen.interfaces.ISetting;
import com.landatia.allesumrechnen.model.converters.betterunits.CustomQuantity;
import com.landatia.allesumrechnen.model.converters.betterunits.Unit;
import com.landatia.allesumrechnen.view.SettingActivity;
import com.landatia.components.database.DBManager;
import com.landatia.components.database.ResultSet;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ManageUnitsSettingsFragmentTest {
	private ActivityController<SettingActivity> controller;

	// Each screen is destroyed before the next one opens
	private Activity open() {
		tearDown();
		// SETTING_ID carries the ordinal of ManageUnits, which selects the unit management screen.
		controller = Robolectric.buildActivity(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
				.putExtra(SettingActivity.SETTING_ID, ISetting.SettingType.ManageUnits.ordinal())).setup();
		idle();
		return controller.get();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void addsQuantityAndUnitThatPersistAndConvert() {
		Activity a = open();
		pick(a, R.id.manageunits_spQuantity, "Length");
		// 49 built-in units are listed for Length before anything is added.
		assertEquals(49, units(a).size());
		click(a, R.id.manageunits_btnAddQuantity);
		Dialog d = ShadowDialog.getLatestDialog();
		fill(d.findViewById(R.id.newquantity_etNewQuantity), "Beer");
		fill(d.findViewById(R.id.newquantity_etNewBaseUnitName), "Pint");
		// Saving the new quantity also creates its base unit, so Beer starts with Pint alone.
		d.findViewById(R.id.newquantity_btnSave).performClick();
		idle();
		pick(a, R.id.manageunits_spQuantity, "Beer");
		assertEquals(Arrays.asList("Pint"), units(a));
		addUnit(a, "Glass", "x * 2", "x / 2").findViewById(R.id.newunit_btnSave).performClick();
		idle();
		// Glass is listed before Pint although it was added later.
		assertEquals(Arrays.asList("Glass", "Pint"), units(a));

		// The controller is detached so open() leaves the first screen alive. The second screen
		// starts while the first still exists, is destroyed only afterwards, and must still find
		// Beer with both units.
		ActivityController<SettingActivity> first = controller;
		controller = null;
		a = open();
		first.pause().stop().destroy();
		pick(a, R.id.manageunits_spQuantity, "Beer");
		assertEquals(Arrays.asList("Glass", "Pint"), units(a));
		Activity c = openConverter(ConverterType.Units);
		type(c, R.id.units_etValue, "3");
		pick(c, R.id.units_unitGroupSpinner, "Beer");
		pick(c, R.id.units_unitSpinner, "Pint");
		click(c, R.id.calculate);
		// 3 Pint through the Glass expression x * 2 gives 6.
		assertEquals("{Glass=6, Pint=3}", rows((TableLayout) c.findViewById(R.id.units_pnlResults)).toString());
	}

	@Test
	public void expressionCheckAndDeletesWithConfirmation() throws Exception {
		CustomQuantity beer = new CustomQuantity("Beer", "Pint");
		beer.save();
		Unit.createUnit(beer.getId(), false, "Glass", "#{x} * 2", "#{x} / 2").save();
		Activity a = open();
		pick(a, R.id.manageunits_spQuantity, "Length");
		// Removing a quantity is disabled for the built-in Length and enabled for the custom Beer.
		assertFalse(a.findViewById(R.id.manageunits_btnRemoveQuantity).isEnabled());
		pick(a, R.id.manageunits_spQuantity, "Beer");
		assertTrue(a.findViewById(R.id.manageunits_btnRemoveQuantity).isEnabled());

		// "x *" is incomplete, so its check view stays disabled while the valid normalize
		// expression enables its own.
		Dialog d = addUnit(a, "Cask", "x *", "x / 2");
		View calc = d.findViewById(R.id.newunit_eetCalculate);
		assertFalse(calc.findViewById(R.id.exprETCheckView).isEnabled());
		assertTrue(d.findViewById(R.id.newunit_eetNormalize).findViewById(R.id.exprETCheckView).isEnabled());
		// Saving with an invalid expression shows the error toast and leaves the dialog open.
		d.findViewById(R.id.newunit_btnSave).performClick();
		assertEquals(a.getString(R.string.error), toast());
		assertTrue(d.isShowing());
		fill(calc.findViewById(R.id.exprETEditText), "x * 72");
		assertTrue(calc.findViewById(R.id.exprETCheckView).isEnabled());
		// Function calls such as max are accepted as well.
		fill(calc.findViewById(R.id.exprETEditText), "max(x, 1) * 72");
		assertTrue(calc.findViewById(R.id.exprETCheckView).isEnabled());
		d.dismiss();

		ListView lv = (ListView) a.findViewById(R.id.manageunits_lvUnits);
		// Position 1 is Pint, the base unit, and its delete button is disabled. Position 0 is
		// Glass.
		assertFalse(lv.getAdapter().getView(1, null, lv).findViewById(R.id.btnUnitDelete).isEnabled());
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.btnUnitDelete).performClick();
		confirm("Do you want to delete the unit Glass ?");
		assertEquals(Arrays.asList("Pint"), units(a));
		click(a, R.id.manageunits_btnRemoveQuantity);
		confirm("Do you want to delete the quantity Beer ? All units that belong to this quantity will also be deleted!");
		assertEquals(-1, items((AdapterView<?>) a.findViewById(R.id.manageunits_spQuantity)).indexOf("Beer"));
		// The units table ends empty, so the remaining Pint unit was deleted along with its
		// quantity.
		ResultSet rs = DBManager.getDatabase().select("SELECT COUNT(*) FROM units", new Object[0]);
		assertTrue(rs.next());
		assertEquals(Integer.valueOf(0), rs.getInteger(0));
		assertFalse(rs.next());
	}

	private static void confirm(String message) {
		assertEquals(message, dialogMessage());
		// The positive button confirms. idle lets the deletion and list refresh run before the
		// next check.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Opens the add-unit dialog and fills the name, calculate and normalize fields without saving,
	 * so callers can inspect the dialog or save it.
	 */
	private static Dialog addUnit(Activity a, String name, String calculate, String normalize) {
		click(a, R.id.manageunits_btnAddUnit);
		Dialog d = ShadowDialog.getLatestDialog();
		fill(d.findViewById(R.id.newunit_etName), name);
		fill(d.findViewById(R.id.newunit_eetCalculate).findViewById(R.id.exprETEditText), calculate);
		fill(d.findViewById(R.id.newunit_eetNormalize).findViewById(R.id.exprETEditText), normalize);
		return d;
	}

	private static void fill(View v, String text) {
		((TextView) v).setText(text);
	}

	private static List<String> units(Activity a) {
		return items((AdapterView<?>) a.findViewById(R.id.manageunits_lvUnits));
	}
}
