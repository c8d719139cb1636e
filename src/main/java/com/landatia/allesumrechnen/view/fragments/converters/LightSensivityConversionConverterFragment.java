/*
 * Converts a film speed between ISO, ASA, DIN and GOST notations. A spinner picks which of four
 * input fields the user types in, and a calculation fills the other three from it.
 * onActivityCreated binds the fields, builds the spinner from CHOICES and maps view ids to TYPE_
 * codes in TYPES. The spinner listener stores the chosen view id in selectedId and enables only
 * that field. onCalculate reads selectedId, runs the matching calcFrom method and returns null,
 * because the results are written straight into the other fields.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.landatia.allesumrechnen.R;
import com.landatia.components.common.NumberEditText;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class LightSensivityConversionConverterFragment extends AConverterFragment {

	/**
	 * The TYPE_ constants are the values stored in TYPES and switched on in onCalculate; they do
	 * not set the spinner order.
	 */
	public static final int TYPE_ISO = 0;
	public static final int TYPE_ASA = 1;
	public static final int TYPE_DIN = 2;
	public static final int TYPE_GOST = 3;

	/**
	 * Maps each localized label to its input view id. As a TreeMap it lists the spinner labels in
	 * the sort order of the label strings, not in TYPE_ order. It is static, so each setup empties
	 * it first and labels of an earlier language do not stay.
	 */
	private static final Map<String, Integer> CHOICES = new TreeMap<String, Integer>();
	/**
	 * Maps each input view id to its TYPE_ code and is filled in onActivityCreated, where a
	 * repeated put only replaces the same four entries.
	 */
	private static final Map<Integer, Integer> TYPES= new HashMap<Integer, Integer>();

	private EditText isoInput;
	private NumberEditText asaInput;
	private NumberEditText dinInput;
	private NumberEditText gostInput;
	/**
	 * View id of the field chosen in the spinner, set by the selection listener; onCalculate needs
	 * it to be one of the four input ids.
	 */
	private int selectedId;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
		// With no container no view is inflated, so getView() stays null and onActivityCreated
		// skips all setup.
		if(container != null)
			return inflater.inflate(R.layout.lightsensivityconversion, null);
		else
			return null;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if(getView() != null) {
			// isoInput is a plain EditText because its text holds a slash, while the other three
			// are NumberEditText.
			isoInput = (EditText) getView().findViewById(R.id.lightsensivityconversion_isoInput);
			asaInput = (NumberEditText) getView().findViewById(R.id.lightsensivityconversion_asaInput);
			dinInput = (NumberEditText) getView().findViewById(R.id.lightsensivityconversion_dinInput);
			gostInput = (NumberEditText) getView().findViewById(R.id.lightsensivityconversion_gostInput);
			Spinner spChooseInput = (Spinner) getView().findViewById(R.id.lightsensivityconversion_chooseInput);

	    	// Fill the values for each type
			CHOICES.clear();
			CHOICES.put(getString(R.string.lightsensivityconversion_isoTextView), R.id.lightsensivityconversion_isoInput);
			CHOICES.put(getString(R.string.lightsensivityconversion_asaTextView), R.id.lightsensivityconversion_asaInput);
			CHOICES.put(getString(R.string.lightsensivityconversion_dinTextView), R.id.lightsensivityconversion_dinInput);
			CHOICES.put(getString(R.string.lightsensivityconversion_gostTextView), R.id.lightsensivityconversion_gostInput);

			// The labels are copied from the TreeMap key set, so the adapter shows them sorted by
			// label text.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, CHOICES.keySet().toArray(new String[CHOICES.size()]));
	    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    	spChooseInput.setAdapter(adapter);

	    	TYPES.put(R.id.lightsensivityconversion_isoInput, TYPE_ISO);
	    	TYPES.put(R.id.lightsensivityconversion_asaInput, TYPE_ASA);
	    	TYPES.put(R.id.lightsensivityconversion_dinInput, TYPE_DIN);
	    	TYPES.put(R.id.lightsensivityconversion_gostInput, TYPE_GOST);

	    	// The listener is added last because it reads CHOICES and the four fields bound above.
	    	initListener();
		}
	}
	
	@Override
	protected String onCalculate() throws Exception {
        // TYPES.get on an id that is not in the map gives null, which fails when unboxed to int,
        // so a spinner selection must have set selectedId first.
        int type = TYPES.get(selectedId);
        EditText editText = (EditText)getView().findViewById(selectedId);
        String value = String.valueOf(editText.getEditableText()).trim();

        switch(type) {
        case TYPE_ISO:
            calcFromISO(value);
            break;
        case TYPE_ASA:
        	calcFromASA(value);
            break;
        case TYPE_DIN:
        	calcFromDIN(value);
            break;
        case TYPE_GOST:
        	calcFromGOST(value);
            break;
        }
        // Returns null; the results go into the three other fields.
        return null;
    }

    private void initListener() {
    	// Init spinner selection listener
    	Spinner spChooseInput = (Spinner) getView().findViewById(R.id.lightsensivityconversion_chooseInput);
    	spChooseInput.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The selected label is looked up in CHOICES to get back the view id of its field.
				String selected = String.valueOf(parent.getSelectedItem());
				selectedId = CHOICES.get(selected);

                // Every field is cleared so that results from the previous input type do not stay
                // on screen.
                isoInput.setText("");
                asaInput.setText("");
                dinInput.setText("");
                gostInput.setText("");
                
                // Every field is disabled and tinted gray here; the switch below enables only the
                // chosen one.
                isoInput.setEnabled(false);
                isoInput.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                asaInput.setEnabled(false);
                asaInput.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                dinInput.setEnabled(false);
                dinInput.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                gostInput.setEnabled(false);
                gostInput.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

                switch(selectedId) {
                	case R.id.lightsensivityconversion_isoInput:
                		isoInput.setEnabled(true);
                		isoInput.requestFocus();
                		// Multiplying with white leaves the background as drawn, which undoes the
                		// gray tint.
                		isoInput.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                		break;
                	case R.id.lightsensivityconversion_asaInput:
                		asaInput.setEnabled(true);
                		asaInput.requestFocus();
                		asaInput.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                		break;
                	case R.id.lightsensivityconversion_dinInput:
                		dinInput.setEnabled(true);
                		dinInput.requestFocus();
                		dinInput.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                		break;
                	case R.id.lightsensivityconversion_gostInput:
                		gostInput.setEnabled(true);
                		gostInput.requestFocus();
                		gostInput.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                		break;
                }
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
    		
    	});
    }
    
    private void calcFromISO(String iso) {
    	// Check given string with regular expression
    	if(iso != null && Pattern.matches("([0-9]{1,4})/([0-9]{1,2})", iso)) {
	    	String[] tmp = iso.split("/");
	    	
	    	// The part before the slash is taken as ASA and the part after it as DIN. For "100/21"
	    	// this gives 100.00 and 21.00, and GOST is 100 × 0.9 = 90.00.
	    	asaInput.setText(String.valueOf(BigDecimal.valueOf(Double.valueOf(tmp[0])).setScale(2, BigDecimal.ROUND_HALF_UP)));
	    	dinInput.setText(String.valueOf(BigDecimal.valueOf(Double.valueOf(tmp[1])).setScale(2, BigDecimal.ROUND_HALF_UP)));
	    	gostInput.setText(String.valueOf(BigDecimal.valueOf(Double.valueOf(tmp[0])*0.9).setScale(2, BigDecimal.ROUND_HALF_UP)));
    	} else throw new NumberFormatException();
    }

    private void calcFromASA(String asa) {
        Double input = Double.valueOf(asa);
        // DIN = 1 + log(ASA) / log(2^(1/3)), so each factor of 2^(1/3) in ASA adds one DIN step.
        // For ASA 100 this is 1 + 3 · ln 100 / ln 2 ≈ 20.93.
        BigDecimal dinValue = BigDecimal.valueOf(1+(Math.log(input)/(Math.log(Math.pow(2, 1/3D))))).setScale(2, BigDecimal.ROUND_HALF_UP);

        // The ISO field is written as ASA/DIN, for example "100.00/20.93", and GOST as ASA × 0.9 =
        // 90.00.
        isoInput.setText(String.valueOf(BigDecimal.valueOf(input).setScale(2, BigDecimal.ROUND_HALF_UP))+"/"+String.valueOf(dinValue));
        dinInput.setText(String.valueOf(dinValue));
        gostInput.setText(String.valueOf(BigDecimal.valueOf(input*0.9).setScale(2, BigDecimal.ROUND_HALF_UP)));
    }

    private void calcFromDIN(String din) {
    	// Double.valueOf throws NumberFormatException on text that is not a number.
    	Double input = Double.valueOf(din);
    	// This is the inverse of the ASA formula: ASA = 2^((DIN − 1)/3). DIN 21 gives 2^(20/3) ≈
    	// 101.59, and GOST is 101.59 × 0.9 ≈ 91.43.
    	Double asa = (Math.pow(Math.pow(2, 1/3D), input-1));
    	BigDecimal asaValue = BigDecimal.valueOf(asa).setScale(2, BigDecimal.ROUND_HALF_UP);
    	BigDecimal dinValue = BigDecimal.valueOf(input).setScale(2, BigDecimal.ROUND_HALF_UP);
    	BigDecimal gostValue = BigDecimal.valueOf(asa*0.9).setScale(2, BigDecimal.ROUND_HALF_UP);

    	isoInput.setText(String.valueOf(asaValue)+"/"+ String.valueOf(dinValue));
    	asaInput.setText(String.valueOf(asaValue));
    	gostInput.setText(String.valueOf(gostValue));
    }

    private void calcFromGOST(String gost) {
        Double input = Double.valueOf(gost);
        // ASA = GOST / 0.9 and DIN = 21 + 10 · log10(ASA / 100), both rounded to one decimal. GOST
        // 90 gives ASA 100.0 and DIN 21.0, so the ISO field reads "100.0/21.0".
        BigDecimal asaValue = BigDecimal.valueOf(input/0.9).setScale(1, BigDecimal.ROUND_HALF_UP);
        // DIN is derived from the already rounded ASA value, not from the raw quotient.
        BigDecimal dinValue = BigDecimal.valueOf(21 + 10 * Math.log10(asaValue.doubleValue() / 100)).setScale(1, BigDecimal.ROUND_HALF_UP);

        isoInput.setText(asaValue+"/"+dinValue);
        asaInput.setText(String.valueOf(asaValue));
        dinInput.setText(String.valueOf(dinValue));
    }
}
