/*
 * A dialog that creates a custom unit for a given quantity from a name and two expressions. The
 * labels of the expression fields are formatted with the quantity's base unit name. Save builds
 * the unit with Unit.createUnit and saves it, then dismisses on success; invalid input or a failed
 * save shows an error toast and leaves the dialog open. The help button opens a separate
 * AlertDialog with explanatory text.
 */
package com.landatia.allesumrechnen.view.fragments.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.ICustomUnit;
import com.landatia.allesumrechnen.interfaces.IQuantity;
import com.landatia.allesumrechnen.model.converters.betterunits.Unit;
import com.landatia.allesumrechnen.view.components.ExpressionEditText;

public class NewUnitDialog extends Dialog {

    private final static String TAG = "NewUnitDialog";

    /**
     * The constructor's context is kept for string lookups, the help dialog's builder and the
     * error toasts.
     */
    private final Context context;
    private final IQuantity quantity;

    private final EditText etName;
    private final Button btnHelp;
    private final TextView tvCalculate, tvNormalize;
    private final ExpressionEditText eetCalculate, eetNormalize;
    private final Button btnSave, btnCancel;

    public NewUnitDialog(Context context, IQuantity quantity) {
        super(context);
        this.context = context;
        this.quantity = quantity;
        setTitle(R.string.newunit_title);
        setContentView(R.layout.newunitdialog);

        etName = (EditText) findViewById(R.id.newunit_etName);
        btnHelp = (Button) findViewById(R.id.newunit_helpButton);
        tvCalculate = (TextView) findViewById(R.id.newunit_tvCalculate);
        tvNormalize = (TextView) findViewById(R.id.newunit_tvNormalize);
        eetCalculate = (ExpressionEditText) findViewById(R.id.newunit_eetCalculate);
        eetNormalize = (ExpressionEditText) findViewById(R.id.newunit_eetNormalize);
        btnSave = (Button) findViewById(R.id.newunit_btnSave);
        btnCancel = (Button) findViewById(R.id.newunit_btnCancel);

        // A base unit with no stored name, which is the case for system units here, falls back to
        // the string resource from getResource(), so the labels always show some name.
        String baseUnitName = quantity.getBaseUnit().getName();
        if (baseUnitName == null) {
            baseUnitName = context.getString(quantity.getBaseUnit().getResource());
        }

        // String.format fills the placeholder in each localized label with the base unit's display
        // name.
        tvCalculate.setText(String.format(context.getString(R.string.newunit_calculate), baseUnitName));
        tvNormalize.setText(String.format(context.getString(R.string.newunit_normalize), baseUnitName));

        eetCalculate.setHint(R.string.newunit_calcExample);
        eetNormalize.setHint(R.string.newunit_normExample);

        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // build question dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(NewUnitDialog.this.context);
                builder.setTitle(R.string.newunit_helptitle).setMessage(R.string.newunit_helpmessage)
                        .setCancelable(true);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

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
        String name = String.valueOf(etName.getEditableText()).trim();
        String calculateExpr = eetCalculate.getExpression();
        String normalizeExpr = eetNormalize.getExpression();
        // call save() on ICustomUnit
        if (name.length() > 1 && calculateExpr != null && normalizeExpr != null) {
            // The unit is tied to its quantity by id together with the quantity's system flag. The
            // object is only built here and is persisted by the save() call below.
            ICustomUnit unit = Unit.createUnit(quantity.getId(), quantity.isSystemQuantity(), name, calculateExpr, normalizeExpr);

            try {
                unit.save();
                dismiss();
            } catch (Exception e) {
                Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

}
