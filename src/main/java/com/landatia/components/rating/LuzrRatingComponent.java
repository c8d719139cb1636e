/*
 * Asks the user to rate the app once the number of starts reaches a threshold, and keeps the start
 * counter, the threshold and an opt-out flag in a private preferences file. onCreate loads the
 * three values, counts the current start and may show a three-button dialog. The dialog's handlers
 * change the fields only in memory. onDestroy writes them back, so a choice made in the dialog is
 * kept only if onDestroy runs afterwards.
 */
package com.landatia.components.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.landatia.components.interfaces.AActivityComponent;

public class LuzrRatingComponent extends AActivityComponent
{
	private final static String TAG = "LuzrRatingComponent";
	/**
	 * Overwritten in onCreate from preferences, whose own default is 3, so this initial 5 is not
	 * what a fresh install uses.
	 */
	private int nextShow = 5;
	private int startedTimes = 0;
	private boolean showDialog = true;
	private final String message;
	private final String marketURI;
	
	private final static String PREF_SHOW_DIALOG = "app_show_dialog";
	private static final String PREF_APP_STARTED_TIMES = "app_started_times";
	private static final String PREF_APP_NEXT_SHOW = "app_next_show";
	private static final String RATING_PREFERENCES = "rating_preferences";
	
	public LuzrRatingComponent(Activity activity, String message, String marketURI) 
	{
		super(ActivityComponentType.RATING, activity);
		this.message = message;
		this.marketURI = marketURI;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Mode 0 is MODE_PRIVATE.
		SharedPreferences settings = activity.getSharedPreferences(RATING_PREFERENCES, 0);
		this.nextShow = settings.getInt(PREF_APP_NEXT_SHOW, 3);
		// Defaulting to -1 makes the first start count as 0, so with the default threshold of 3
		// the dialog first appears on the fourth start.
		this.startedTimes = settings.getInt(PREF_APP_STARTED_TIMES, -1);
		this.showDialog = settings.getBoolean(PREF_SHOW_DIALOG, true);
		
		this.startedTimes++;
		
		if(showDialog && this.startedTimes >= this.nextShow)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			
			builder.setMessage(this.message)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int id) 
					{
						showDialog = false;
						Intent intent = new Intent(Intent.ACTION_VIEW);
					    intent.setData(Uri.parse(marketURI));
					    activity.startActivity(intent);
					}
			});
			
			builder.setNeutralButton("Remind me later", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					// Grows the threshold by half, truncated: 3 becomes 4, then 6, then 9.
					nextShow = (int) (nextShow + nextShow / 2f);
					Toast.makeText(activity, "nextShow:" + nextShow +" startedTimes:"+startedTimes, Toast.LENGTH_SHORT).show();
					dialog.cancel();
					dialog.dismiss();
				}
			});
			
			builder.setNegativeButton("Never", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					showDialog = false;
					dialog.cancel();
					dialog.dismiss();
				}
			});
			
			AlertDialog alert = builder.create();
	        alert.show();			
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		SharedPreferences settings = activity.getSharedPreferences(RATING_PREFERENCES, 0);
		SharedPreferences.Editor editor = settings.edit();

		editor.putInt(PREF_APP_NEXT_SHOW, this.nextShow);
		editor.putInt(PREF_APP_STARTED_TIMES, this.startedTimes);
		editor.putBoolean(PREF_SHOW_DIALOG, this.showDialog);
		editor.commit();
		super.onDestroy();
	}
}
