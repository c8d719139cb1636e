/*
 * Lists every quantity with its units as two linked spinners and converts an entered value into
 * all units of the chosen quantity. Quantities and units come from Quantity.getAll and are wrapped
 * with a display name, a string resource for system entries and the stored name otherwise, then
 * kept sorted by that name. Selecting a quantity swaps in that quantity's unit list, and selecting
 * a unit recalculates when the value is nonzero. onCalculate turns the entry into the quantity's
 * norm value through the selected unit and back out through each unit, feeding a name-ordered map
 * to ResultTable. Spinner positions and the value survive recreation through the bundle.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.IQuantity;
import com.landatia.allesumrechnen.interfaces.IUnit;
import com.landatia.allesumrechnen.model.converters.betterunits.Quantity;
import com.landatia.allesumrechnen.view.ResultTable;
import com.landatia.components.common.NumberEditText;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UnitsConverterFragment extends AConverterFragment{
    private static final String TAG = "UnitsConverterFragment";
    /**
     * Bundle keys for the quantity position, the unit position and the entered value, written in
     * onSaveInstanceState and read back in onActivityCreated.
     */
    private static final String OUTSTATE_QUANTITY = "outstate_quantity";
    private static final String OUTSTATE_UNIT = "outstate_unit";
    private static final String OUTSTATE_VALUE = "outstate_value";

    private Spinner spUnit;
    private NumberEditText etValue;

    /**
     * Backs the quantity spinner, and the adapter holds this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private final List<QuantityWrapper> quantities;
    /**
     * Keys are the same wrapper objects that sit in quantities. QuantityWrapper does not override
     * equals or hashCode, so lookups succeed only with those exact instances, which is what the
     * spinner hands back.
     */
    private final Map<QuantityWrapper, LinkedList<UnitWrapper>> quantityUnitsMap;
    private ArrayAdapter<UnitWrapper> unitAdapter;
    private ArrayAdapter<QuantityWrapper> quantityAdapter;
    private Spinner spQuantity;
    /**
     * Written by the spinner listeners and read by onCalculate; both stay null until the spinners
     * first report a selection.
     */
    private QuantityWrapper selectedQuantity;
    private UnitWrapper selectedUnit;

    public UnitsConverterFragment(){
        super();
        quantities = new LinkedList<QuantityWrapper>();
        quantityUnitsMap = new HashMap<QuantityWrapper, LinkedList<UnitWrapper>>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Without a container no view is returned, and onActivityCreated then skips all setup
    	// because getView() is null.
    	if (container != null) {
    		return inflater.inflate(R.layout.units, null);
    	} else {
    		return null;
    	}
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getView() != null) {
	        setHasOptionsMenu(true);
	
	        spQuantity = (Spinner) getView().findViewById(R.id.units_unitGroupSpinner);
		    spUnit = (Spinner) getView().findViewById(R.id.units_unitSpinner);
		    etValue = (NumberEditText) getView().findViewById(R.id.units_etValue);
	
		    // Cleared first so that a repeated onActivityCreated on the same instance does not add
		    // every quantity and unit twice.
		    quantities.clear();
		    quantityUnitsMap.clear();
			try {
			    List<IQuantity> domainQuantities = Quantity.getAll();
			    for (IQuantity q : domainQuantities){
                    QuantityWrapper wrapper;
                    if (q.isSystemQuantity()) {
                        wrapper = new QuantityWrapper(q, getString(q.getResource()));
                    } else {
                        wrapper = new QuantityWrapper(q, q.getName());
                    }
                    quantities.add(wrapper);
                    // Sorting after each add keeps the list in display-name order, so "Volume"
                    // added after "Length" yields Length, Volume.
                    Collections.sort(quantities);
                    List<IUnit> units = q.getUnits();
                    LinkedList<UnitWrapper> wrappers = new LinkedList<UnitWrapper>();
                    for (IUnit unit : units) {
                        UnitWrapper unitWrapper;
                        if (unit.isSystemUnit()) {
                            unitWrapper = new UnitWrapper(unit, getString(unit.getResource()));
                        } else {
                            unitWrapper = new UnitWrapper(unit, unit.getName());
                        }
                        wrappers.add(unitWrapper);
                        Collections.sort(wrappers);
                    }
                    // The unit list is stored under the same wrapper that was added to quantities,
                    // which is the object the spinner later returns.
                    quantityUnitsMap.put(wrapper, wrappers);
                }
			} catch  (SQLException e) {
				// Quantities wrapped before the exception stay in the list and are still shown;
				// loading stops at the point of failure.
				Toast.makeText(getActivity(), "Could not load system quantities!!!", Toast.LENGTH_SHORT).show();
			}
		    // The spinner shows each wrapper's toString, which is its display name.
		    quantityAdapter = new ArrayAdapter<QuantityWrapper>(getActivity(), android.R.layout.simple_spinner_item, quantities);

			quantityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spQuantity.setAdapter(quantityAdapter);
			spQuantity.setOnItemSelectedListener(new OnItemSelectedListener(){
				@Override
				public void onItemSelected(final AdapterView<?> parent, final View view, final int position, long id) {
					// Each quantity selection builds a fresh unit adapter and listener, so the
					// unit spinner lists only this quantity's units.
					selectedQuantity = (QuantityWrapper) spQuantity.getItemAtPosition(position);
                    List<UnitWrapper> units = quantityUnitsMap.get(selectedQuantity);

                    unitAdapter = new ArrayAdapter<UnitWrapper>(parent.getContext(), android.R.layout.simple_spinner_item, units);
					unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spUnit.setAdapter(unitAdapter);
					spUnit.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							// A value of 0.0 skips the calculation, so switching units with an
							// empty or zero entry leaves the result table as it was.
							selectedUnit = (UnitWrapper) spUnit.getItemAtPosition(position);
                            if (etValue.doubleValue() != 0.0){
                                invokeCalculate();
                            }
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {}});

                    // The bundle is captured by this listener, so the saved unit index is applied
                    // only while the saved quantity is selected; another quantity starts at its
                    // first unit. The bounds check is needed because quantities differ in unit count.
                    if (savedInstanceState != null && position == savedInstanceState.getInt(OUTSTATE_QUANTITY, 0)){
                        int unit = savedInstanceState.getInt(OUTSTATE_UNIT, 0);
                        if (unit < spUnit.getCount()) {
                            spUnit.setSelection(unit);
                        }
                    }
                }

				@Override
				public void onNothingSelected(AdapterView<?> parent) {}});

            // The saved quantity position is applied only if it still exists; a saved position 5
            // with four quantities loaded leaves the default. The selection then reaches the
            // listener above, which restores the unit.
            if (savedInstanceState != null){
                int quantity = savedInstanceState.getInt(OUTSTATE_QUANTITY, 0);
                // getDouble without a default yields 0.0 when the key is absent.
                double value = savedInstanceState.getDouble(OUTSTATE_VALUE);
                if (quantity < spQuantity.getCount()) {
                    spQuantity.setSelection(quantity);
                }
                // The text is the plain double form, so a saved 2.5 shows as "2.5" and a saved 0.0
                // as "0.0".
                etValue.setText(String.valueOf(value));
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are positions in the sorted lists, matching how they are restored. Without a view
        // there is nothing to save.
        if (spQuantity == null) {
            return;
        }
        outState.putInt(OUTSTATE_QUANTITY, spQuantity.getSelectedItemPosition());
        outState.putInt(OUTSTATE_UNIT, spUnit.getSelectedItemPosition());
        outState.putDouble(OUTSTATE_VALUE, etValue.doubleValue());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

	@Override
	protected String onCalculate() {
        // Needs both selections made. Normalizing through the selected unit and calculating
        // through each unit means an entry of 1 shows as 1 in the selected unit's own row.
        List<UnitWrapper> units = quantityUnitsMap.get(selectedQuantity);
		double val = selectedUnit.normalize(etValue.doubleValue());
		// The TreeMap orders rows by display name; two units with the same display name collapse
		// into one row holding the later value.
		final Map<String, Double> resultsForGUI = new TreeMap<String, Double>();
        for (UnitWrapper wrapper : units) {
            resultsForGUI.put(wrapper.toString(), wrapper.calculate(val));
        }

		// Rows are drawn into the results table of the inflated layout, so this needs the view
		// created in onCreateView.
		TableLayout table = (TableLayout)getView().findViewById(R.id.units_pnlResults);

        new ResultTable(getActivity(), table, resultsForGUI, null).printTable();

		return null;
	}

    /**
     * Delegates all IUnit behaviour to the wrapped unit and adds only the display name used by
     * toString and sorting; getName still returns the wrapped unit's own name.
     */
    protected static class UnitWrapper implements IUnit, Comparable<UnitWrapper> {
        private final IUnit unit;
        private final String name;

        private UnitWrapper(IUnit unit, Context context, int resourceId) {
            this.unit = unit;
            this.name = context.getString(resourceId);
        }

        private UnitWrapper(IUnit unit, String name) {
            this.unit = unit;
            this.name = name;
        }

        @Override
        public int getId() {
            return unit.getId();
        }

        @Override
        public int getQuantityId() {
            return unit.getQuantityId();
        }

        @Override
        public String getName() {
            return unit.getName();
        }

        @Override
        public boolean isSystemUnit() {
            return unit.isSystemUnit();
        }

        @Override
        public String toString() {
            return name;
        }

        @Override
        public boolean isSystemQuantity() {
            return unit.isSystemQuantity();
        }

        @Override
        public int getResource() {
            return unit.getResource();
        }

        @Override
        public double normalize(double toNormalize) {
            return unit.normalize(toNormalize);
        }

        @Override
        public double calculate(double valueInNorm) {
            return unit.calculate(valueInNorm);
        }

        @Override
        public int compareTo(UnitWrapper o) {
            // String.valueOf turns a null display name into "null", so the comparison never hits a
            // null receiver.
            return String.valueOf(toString()).compareTo(String.valueOf(o.toString()));
        }
    }

    /**
     * Wraps a quantity with its display name for the spinner and sorting while delegating every
     * IQuantity call to the wrapped quantity.
     */
    protected static class QuantityWrapper implements IQuantity, Comparable<QuantityWrapper> {
        private final IQuantity quantity;
        private final String name;

        public QuantityWrapper(IQuantity quantity, String name) {
            this.quantity = quantity;
            this.name = name;
        }

        @Override
        public int getId() {
            return quantity.getId();
        }

        @Override
        public int getResource() {
            return quantity.getResource();
        }

        @Override
        public String getName() {
            return quantity.getName();
        }

        @Override
        public boolean isSystemQuantity() {
            return quantity.isSystemQuantity();
        }

        @Override
        public IUnit getBaseUnit() {
            return quantity.getBaseUnit();
        }

        @Override
        public List<IUnit> getUnits() {
            return quantity.getUnits();
        }

        @Override
        public String toString() {
            return name;
        }

        @Override
        public int compareTo(QuantityWrapper o) {
            // Compares this display name with the other's toString, which is also its display
            // name, so the order matches what the spinner shows.
            return String.valueOf(name).compareTo(String.valueOf(o.toString()));
        }
    }
}
