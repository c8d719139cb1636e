/*
 * Lets the user pick a quantity in a spinner, see that quantity's units in a list, and add or
 * delete custom quantities and units. onResume reloads the spinner from Quantity.getAll() and then
 * the unit list. Picking a spinner item sets selectedWrapper, and the unit list is rebuilt for
 * that quantity. The two add dialogs refresh the spinner or the list when they are dismissed, and
 * the delete confirmations call delete() on a custom quantity or unit and then refresh. The
 * wrapper classes pair each model object with a display name and sort by it, and the unit adapter
 * keeps a reference to the fragment so each row's delete button can rebuild the list.
 */
package com.landatia.allesumrechnen.view.fragments.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.ICustomQuantity;
import com.landatia.allesumrechnen.interfaces.ICustomUnit;
import com.landatia.allesumrechnen.interfaces.IQuantity;
import com.landatia.allesumrechnen.interfaces.IUnit;
import com.landatia.allesumrechnen.model.converters.betterunits.Quantity;
import com.landatia.components.interfaces.AActivityComponent;
import com.landatia.components.interfaces.LuzrFragmentActivity;
import com.landatia.components.themeswitcher.LuzrThemeSwitcherComponent;

import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ManageUnitsSettingsFragment extends Fragment {

    private final static String TAG = "ManageUnitsSettingsFragment";
    /**
     * Passed to ImageView.setAlpha(int), whose range is 0 to 255, so a disabled button is drawn at
     * 75/255, about 29% opacity, against 255 when it is enabled.
     */
    private final static int BUTTON_DISABLED_ALPHA = 75;

    /**
     * The same list instance is cleared and refilled by updateQuantitySpinner and handed to each
     * new spinner adapter, so it is never reassigned.
     */
    private final List<QuantityWrapper> quantities = new LinkedList<QuantityWrapper>();
    private QuantityWrapper selectedWrapper;
    private ArrayAdapter<QuantityWrapper> quantityAdapter;
    private ArrayAdapter<UnitWrapper> unitAdapter;

    private ImageButton btnAddQuantity, btnRemoveQuantity, btnAddUnit;
    private Spinner spQuantity;
    private ListView listUnits;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the inflated layout's own root layout parameters are not applied
        // against container.
        View v = inflater.inflate(R.layout.manageunits, null);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views are looked up here rather than in onCreateView, because getView() only returns
        // the inflated layout after onCreateView has returned it.
        btnAddQuantity = (ImageButton) getView().findViewById(R.id.manageunits_btnAddQuantity);
        btnRemoveQuantity = (ImageButton) getView().findViewById(R.id.manageunits_btnRemoveQuantity);
        spQuantity = (Spinner) getView().findViewById(R.id.manageunits_spQuantity);
        btnAddUnit = (ImageButton) getView().findViewById(R.id.manageunits_btnAddUnit);
        listUnits = (ListView) getView().findViewById(R.id.manageunits_lvUnits);

        // Lets at most one unit row be checked at a time.
        listUnits.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        spQuantity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // selectedWrapper is set only here. Until the spinner reports a selection it stays
                // null, and updateUnitList and the add unit and remove quantity buttons do nothing.
                selectedWrapper = (QuantityWrapper) spQuantity.getItemAtPosition(position);

                updateUnitList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnAddQuantity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both casts require the hosting activity to be a LuzrFragmentActivity that has a
                // theme switcher component, otherwise they throw ClassCastException.
                LuzrFragmentActivity parent = (LuzrFragmentActivity) getActivity();
                LuzrThemeSwitcherComponent switcher = (LuzrThemeSwitcherComponent) parent.getComponent(AActivityComponent.ActivityComponentType.THEME_SWITCHER);
                int theme = switcher.getTheme();
                NewQuantityDialog dialog = new NewQuantityDialog(getActivity(), theme);
                // The spinner is reloaded on any dismissal, whether the dialog saved a quantity or
                // was cancelled.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        updateQuantitySpinner();
                    }
                });
                dialog.show();
            }
        });

        btnAddUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedWrapper == null) {
                    return;
                }
                // The new unit is created for the quantity shown in the spinner, and the list is
                // rebuilt when the dialog closes so that the unit appears.
                Dialog d = new NewUnitDialog(getActivity(), selectedWrapper.getQuantity());
                d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        updateUnitList();
                    }
                });
                d.show();
            }
        });

        btnRemoveQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedWrapper == null) {
                    return;
                }
                // build question dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The message shows the wrapper's display name, which is the localized name for
                // system quantities.
                builder.setMessage("Do you want to delete the quantity " + selectedWrapper.toString() + " ? All units that belong to this quantity will also be deleted!")
                        .setCancelable(true)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int button) {
                                // Only an ICustomQuantity has delete(); after it, the spinner is
                                // reloaded first and then the unit list.
                                IQuantity quantity = selectedWrapper.getQuantity();
                                if (quantity instanceof ICustomQuantity) {
                                    ((ICustomQuantity) quantity).delete();
                                    updateQuantitySpinner();
                                    updateUnitList();
                                }
                                Toast.makeText(getActivity(), "Quantity deleted!", Toast.LENGTH_SHORT).show();
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int button) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up quantities and units that changed while the fragment
        // was not visible.
        updateQuantitySpinner();
        updateUnitList();
    }

    /**
     * Rebuilds quantities from Quantity.getAll() and installs a new adapter on the spinner. If
     * getAll() throws SQLException, a toast is shown and the spinner still gets the list, which is
     * then empty or partly filled.
     */
    private void updateQuantitySpinner() {
        quantities.clear();
        try {
            for (IQuantity q : Quantity.getAll()) {
                QuantityWrapper wrapper;
                if (q.isSystemQuantity()) {
                    // System quantities take their label from a string resource, so it follows the
                    // device language, and custom quantities use their stored name.
                    wrapper = new QuantityWrapper(q, getString(q.getResource()));
                } else {
                    wrapper = new QuantityWrapper(q, q.getName());
                }
                quantities.add(wrapper);
                // Sorting after each add keeps the list ordered by display name, so after the last
                // item it is fully sorted.
                Collections.sort(quantities);
            }
        } catch (SQLException e) {
            Toast.makeText(getActivity(), "Could not load system quantities!!!", Toast.LENGTH_SHORT).show();
        }
        quantityAdapter = new ArrayAdapter<QuantityWrapper>(getActivity(), android.R.layout.simple_spinner_item, quantities);
        quantityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spQuantity.setAdapter(quantityAdapter);
    }

    /**
     * Does nothing while no quantity is selected. Otherwise it wraps and sorts the selected
     * quantity's units, installs a new UnitWrappperAdapter, and enables the remove quantity button
     * only for custom quantities. It is package-private so the adapter's delete action can call
     * it.
     */
    final void updateUnitList() {
        if (selectedWrapper != null) {
            IQuantity quantity = selectedWrapper.getQuantity();
            List<IUnit> units = quantity.getUnits();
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
            // The base unit is passed in so the adapter can disable the delete button on that
            // unit's row.
            unitAdapter = new UnitWrappperAdapter(this, R.layout.manageunits_listitem, R.id.listitem_label, quantity.getBaseUnit(), wrappers);
            listUnits.setAdapter(unitAdapter);

            // A system quantity cannot be removed, so its button is disabled and dimmed to 75/255,
            // and a custom quantity's button is set back to full opacity at 255.
            if (quantity.isSystemQuantity()) {
                btnRemoveQuantity.setEnabled(false);
                btnRemoveQuantity.setAlpha(BUTTON_DISABLED_ALPHA);
            } else {
                btnRemoveQuantity.setEnabled(true);
                btnRemoveQuantity.setAlpha(255);
            }
        }
    }

    /**
     * Pairs a quantity with the name the spinner shows. ArrayAdapter draws each item with
     * toString(), and compareTo orders items by that same name.
     */
    protected static class QuantityWrapper implements Comparable<QuantityWrapper> {

        private final IQuantity quantity;
        private final String name;

        public QuantityWrapper(IQuantity quantity, String name) {
            this.quantity = quantity;
            this.name = name;
        }

        public QuantityWrapper(ICustomQuantity quantity, String name) {
            this.quantity = quantity;
            this.name = name;
        }

        public IQuantity getQuantity() {
            return quantity;
        }

        @Override
        public String toString() {
            return name;
        }

        @Override
        public int compareTo(QuantityWrapper o) {
            // String.valueOf turns a null name into the text "null", so sorting does not throw,
            // and such an entry sorts where "null" would, for example after "Length".
            return String.valueOf(name).compareTo(String.valueOf(o.toString()));
        }
    }

    /**
     * Pairs a unit with the label shown in its list row, and orders units by that label in the
     * same way as QuantityWrapper.
     */
    protected static class UnitWrapper implements Comparable<UnitWrapper> {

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

        public IUnit getUnit() {
            return unit;
        }

        @Override
        public String toString() {
            return name;
        }

        @Override
        public int compareTo(UnitWrapper o) {
            // The null handling is the same as in QuantityWrapper: a missing name compares as the
            // text "null".
            return String.valueOf(toString()).compareTo(String.valueOf(o.toString()));
        }
    }

    /**
     * Keeps ArrayAdapter's text binding for each row's label and adds a per-row delete button. It
     * holds the same list it passes to super, so objects.get(position) matches the item that super
     * binds at that position.
     */
    protected static class UnitWrappperAdapter extends ArrayAdapter<UnitWrapper> {
        private final IUnit baseUnit;
        private final List<UnitWrapper> objects;
        final ManageUnitsSettingsFragment fragment;

        public UnitWrappperAdapter(ManageUnitsSettingsFragment fragment, int resource, int textViewResourceId, IUnit baseUnit,
                List<UnitWrapper> objects) {
            super(fragment.getActivity(), resource, textViewResourceId, objects);
            this.fragment = fragment;
            this.baseUnit = baseUnit;
            this.objects = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // super.getView reuses convertView when one is given and writes the wrapper's
            // toString() into listitem_label.
            View v = super.getView(position, convertView, parent);
            if (v != null) {
                final ImageButton btnUnitDelete = (ImageButton) v.findViewById(R.id.btnUnitDelete);

                final UnitWrapper wrapper = objects.get(position);
                final IUnit unit = wrapper.getUnit();

                // Delete is blocked for system units and for the quantity's base unit, matched by
                // id: with a base unit id of 5, the row whose unit id is 5 gets a dimmed, disabled
                // button.
                if (unit.isSystemUnit() || baseUnit.getId() == unit.getId()) {
                    btnUnitDelete.setEnabled(false);
                    btnUnitDelete.setAlpha(BUTTON_DISABLED_ALPHA);
                } else {
                    btnUnitDelete.setEnabled(true);
                    btnUnitDelete.setAlpha(255);
                }

                // Rows are recycled, so the listener is set again on every bind, and it captures
                // this row's wrapper and unit rather than a stale one.
                btnUnitDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // build question dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("Do you want to delete the unit " + wrapper.toString() + " ?")
                                .setCancelable(true)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int button) {
                                        // Only an ICustomUnit has delete(); after it, the fragment
                                        // rebuilds the whole list with a fresh adapter.
                                        if (unit instanceof ICustomUnit) {
                                            ((ICustomUnit) unit).delete();
                                            fragment.updateUnitList();
                                        }
                                        Toast.makeText(getContext(), "Unit deleted!", Toast.LENGTH_SHORT).show();
                                    }
                                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int button) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                });
            }
            return v;
        }
    }

}
