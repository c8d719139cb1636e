/*
 * Alcohol form: inflates the alcohol layout, and once the activity exists it binds the number
 * fields and fills the gender spinner from the gender_choices array. On a calculate click,
 * AConverterFragment calls onCalculate, which reads the drink counts and body data and maps the
 * spinner choice to a Gender. It rejects unusable input with an IllegalArgumentException, which
 * the base class turns into an error toast. The actual result comes from the AlcoholConverter
 * given through the setter.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.misc.Gender;
import com.landatia.allesumrechnen.model.converters.AlcoholConverter;
import com.landatia.components.common.NumberEditText;

public class AlcoholConverterFragment extends AConverterFragment {
    private NumberEditText tfBeer, tfWine, tfLiquer, tfSchnaps32, tfSchnaps40, tfWeight, tfHeight,
            tfAge, tfHours;
    private Spinner spGender;

    /**
     * Index 0 of this array counts as male in onCalculate; every other choice counts as female.
     */
    private String[] genders = null;

    /**
     * Must be set through setAlcoholConverter before a calculation; otherwise getAlcoholConverter
     * returns null and the NullPointerException ends in the base class's error toast.
     */
    private AlcoholConverter alcoholConverter; // converter-implementation

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is created, getView stays null in onActivityCreated and the
        // input fields are never bound.
        return container != null ? inflater.inflate(R.layout.alcohol, null) : null;
    }

    /**
     * IoC.
     * 
     * @return the alcoholConverter
     */
    public AlcoholConverter getAlcoholConverter() {
        return alcoholConverter;
    }

    /**
     * IoC
     * 
     * @param alcoholConverter the alcoholConverter to set
     */
    public void setAlcoholConverter(AlcoholConverter alcoholConverter) {
        this.alcoholConverter = alcoholConverter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The base class wires the calculate button to invokeCalculate, which calls onCalculate.
        super.onActivityCreated(savedInstanceState);

        if (getView() != null) {
            this.tfBeer = (NumberEditText) getView().findViewById(R.id.alcohol_beerInput);
            this.tfWine = (NumberEditText) getView().findViewById(R.id.alcohol_wineInput);
            this.tfLiquer = (NumberEditText) getView().findViewById(R.id.alcohol_liquerInput);
            this.tfSchnaps32 = (NumberEditText) getView().findViewById(R.id.alcohol_schnaps32Input);
            this.tfSchnaps40 = (NumberEditText) getView().findViewById(R.id.alcohol_schnaps40Input);
            this.spGender = (Spinner) getView().findViewById(R.id.alcohol_genderInput);
            this.tfWeight = (NumberEditText) getView().findViewById(R.id.alcohol_weightInput);
            this.tfHeight = (NumberEditText) getView().findViewById(R.id.alcohol_heightInput);
            this.tfAge = (NumberEditText) getView().findViewById(R.id.alcohol_ageInput);
            this.tfHours = (NumberEditText) getView().findViewById(R.id.alcohol_hoursInput);
            // The adapter set here supplies the items onCalculate compares against.
            this.genders = this.getResources().getStringArray(R.array.gender_choices);
            final ArrayAdapter<String> adapter =
                    new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                            this.genders);
            // Sets the layout for the open dropdown; the closed spinner uses simple_spinner_item.
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spGender.setAdapter(adapter);
        }
    }

    @Override
    protected String onCalculate() {
        final int beer = this.tfBeer.intValue();
        final int wine = this.tfWine.intValue();
        final int liquer = this.tfLiquer.intValue();
        final int schnaps32 = this.tfSchnaps32.intValue();
        final int schnaps40 = this.tfSchnaps40.intValue();
        Gender gender;
        // For genders {g0, g1}, picking g0 gives MALE; picking g1, or having no selection, which
        // becomes the string "null", gives FEMALE.
        if (String.valueOf(spGender.getSelectedItem()).compareTo(this.genders[0]) == 0) {
            gender = Gender.MALE;
        } else {
            gender = Gender.FEMALE;
        }
        // Weight and height are read as doubles; the drink counts, age and hours are read as ints.
        final double weight = this.tfWeight.doubleValue();
        final double height = this.tfHeight.doubleValue();
        final int age = this.tfAge.intValue();
        final int hours = this.tfHours.intValue();

        // At least one drink count must be positive, and weight, height, age and hours must all be
        // positive; for example, five zero drink counts throw even with valid body data.
        if ((beer <= 0 && wine <= 0 && liquer <= 0 && schnaps32 <= 0 && schnaps40 <= 0)
                || weight <= 0 || height <= 0 || age <= 0 || hours <= 0) {
            throw new IllegalArgumentException();
        }
        // The converter's returned string is what invokeCalculate puts into resultField.
        return getAlcoholConverter().calculate(beer, wine, liquer, schnaps32, schnaps40, gender,
                weight, height, age, hours);
    }
}
