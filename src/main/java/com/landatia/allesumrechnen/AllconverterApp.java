/*
 * Application that keeps itself in a static field for global Context access. On start it registers
 * the custom quantity and unit tables with a DBManager and installs them.
 */
package com.landatia.allesumrechnen;

import android.app.Application;
import android.content.Context;

import com.landatia.allesumrechnen.model.converters.betterunits.CustomQuantityTable;
import com.landatia.allesumrechnen.model.converters.betterunits.CustomUnitTable;
import com.landatia.components.database.DBManager;

public class AllconverterApp extends Application {
  private static final String TAG = AllconverterApp.class.getSimpleName();
  
  private static AllconverterApp INSTANCE = null;
  
  public static final Integer DB_VERSION = 1;
  
  private DBManager dbManager;
  
  /**
   * Returns null until onCreate has run.
   */
  public static Context getContext() {
    return INSTANCE;
  }
  
  @Override
  public void onCreate() {
    super.onCreate();
    // Must come before the DBManager line, which gets its context through getContext().
    INSTANCE = this;
    dbManager = new DBManager(getContext(), "allconverter_db", DB_VERSION);
    dbManager.addTable(new CustomQuantityTable());
    dbManager.addTable(new CustomUnitTable());
    dbManager.install();
  }
}
