/*
 * A settings entry identified by a SettingType, with a name resource and a layout resource.
 */
package com.landatia.allesumrechnen.interfaces;

import com.landatia.allesumrechnen.R;

public interface ISetting {
  /**
   * Each constant carries the id of its string resource, which getName returns.
   */
  public enum SettingType {
    Converters(R.string.settings_converters),
    Themes(R.string.settings_theme),
    ManageUnits(R.string.settings_manage_units);
    
    private final int name; 
    
    private SettingType(int name) {
      this.name = name;
    }
    
    public int getName() {
      return name;
    }
  }
  
  int getId();
  
  SettingType getType();
  
  int getName();
  
  int getLayout();
}
