/*
 * A dialog that reads a quantity name and a base unit name and stores them as a new
 * CustomQuantity. Save checks the input, persists it and dismisses; cancel only dismisses. A
 * caller's dismiss listener therefore runs after a successful save and after a cancel, but not
 * after a save that fails.
 */
package com.landatia.allesumrechnen.view.fragments.settings;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.model.converters.betterunits.CustomQuantity;

public class NewQuantityDialog extends Dialog {

    private final EditText etQuantity, etBaseUnit;
    private final Button btnSave, btnCancel;

    public NewQuantityDialog(Context context, int theme) {
        super(context);
        setTitle(R.string.newquantity_title);
        setContentView(R.layout.newquantitydialog);

        etQuantity = (EditText) findViewById(R.id.newquantity_etNewQuantity);
        etBaseUnit = (EditText) findViewById(R.id.newquantity_etNewBaseUnitName);
        btnSave = (Button) findViewById(R.id.newquantity_btnSave);
        btnCancel = (Button) findViewById(R.id.newquantity_btnCancel);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void save() {
        String quantityName = etQuantity.getEditableText().toString().trim();
        String baseUnitName = etBaseUnit.getEditableText().toString().trim();
        // Both names need at least two characters after trimming, for example " m " trims to "m"
        // of length 1. Too short input does nothing and the dialog stays open with no message.
        if (quantityName.length() >= 2 && baseUnitName.length() >= 2) {
            try {
                CustomQuantity quantity = new CustomQuantity(quantityName, baseUnitName);
                quantity.save();
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Sorry! The new quantity could not be added!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
