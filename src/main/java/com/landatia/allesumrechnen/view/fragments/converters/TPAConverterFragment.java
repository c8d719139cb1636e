/*
 * Lets the user choose between the simple and the inverse rule-of-three screens. Once the activity
 * exists, each of the two buttons swaps this fragment for the matching calculator fragment in the
 * same container.
 */
package com.landatia.allesumrechnen.view.fragments.converters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.model.converters.TPAConverter;

/**
 * Erzeugt dynamisch die Fragments des Dreisatzes
 * 
 */
public class TPAConverterFragment extends Fragment
{
	private TPAConverter tpaConverter;
	private Button btnSimple;
	private Button btnInverse;

	public TPAConverterFragment()
	{
	}

	/**
	 * Erstellt die View des Fragments
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return container == null ? null : inflater.inflate(R.layout.threeprongedapproach, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Without an inflated view there are no buttons to look up, so no listeners are set.
		if (getView() != null)
		{
			this.btnSimple = (Button) getView().findViewById(R.id.tpa_btnSimple);
			this.btnInverse = (Button) getView().findViewById(R.id.tpa_btnInverse);

			btnSimple.setOnClickListener(new View.OnClickListener()
			{
				/**
				 * Erstellt ein TPASimpleConverterFragment
				 */
				@Override
				public void onClick(View v)
				{
					FragmentManager fragMan = TPAConverterFragment.this.getActivity().getSupportFragmentManager();
					FragmentTransaction action = fragMan.beginTransaction();
					// getId() is the id this fragment was added under, so the new fragment takes
					// its place. Without addToBackStack, the back key does not return to this
					// chooser. commit only schedules the swap; it does not run it at once.
					action.replace(getId(), new TPASimpleConverterFragment());
					action.commit();
				}
			});

			btnInverse.setOnClickListener(new View.OnClickListener()
			{
				/**
				 * Erstellt ein TPAInverseConverterFragment
				 */
				@Override
				public void onClick(View v)
				{
					FragmentManager fragMan = TPAConverterFragment.this.getActivity().getSupportFragmentManager();
					FragmentTransaction action = fragMan.beginTransaction();
					// This is the same swap as the simple button, with the inverse calculator as
					// the replacement.
					action.replace(getId(), new TPAInverseConverterFragment());
					action.commit();
				}
			});
		}
	}
}
