package com.landatia.allesumrechnen.view.fragments.converters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.landatia.allesumrechnen.R;

/**
 * Abstract Fragment view of a converter
 */
public abstract class AConverterFragment extends Fragment {
    private static final String TAG = "AConverterFragment";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView is null when a subclass's onCreateView returned null, and then no click handler
        // is attached.
        if (getView() != null) {
            final View calculateView = getView().findViewById(R.id.calculate);
            if (calculateView != null) {
                final Button asButton = (Button) calculateView;
                asButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invokeCalculate();
                    }
                });
            } else {
                Log.e(TAG, "WARNING: calculate button is null!");
            }
        }
    }

    /**
     * Invoke onCalculate and fetch the result and put it into resultView. Should be called ONLY by
     * the onClick-method of the calculation button.
     */
    protected void invokeCalculate() {
        /* invoke onCalculate */
        final View resultView = getView().findViewById(R.id.resultField);
        // Any exception from onCalculate, including the IllegalArgumentException subclasses throw
        // for bad input, shows the error toast and leaves the result field unchanged.
        try {
            final String result = onCalculate();
            // Without a resultField view the result is computed and dropped.
            if (resultView != null) {
                ((TextView) resultView).setText(result);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads values and returns the result. May throw an exception (e.g. IllegalArgumentException)
     * to show an error toast message.
     */
    protected abstract String onCalculate() throws Exception;
}
