/*
 * Singleton, created on first use, that holds one Setting for each SettingType. Each entry is
 * paired with its layout resource and stored in a map keyed by the type's ordinal.
 */
package com.landatia.allesumrechnen.model;

import com.landatia.allesumrechnen.R;
import com.landatia.allesumrechnen.interfaces.ISetting;
import com.landatia.allesumrechnen.interfaces.ISettingFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SettingFactory implements ISettingFactory {
  private static SettingFactory INSTANCE = null;
  
  public static ISettingFactory getInstance() {
    if(INSTANCE == null) {
      INSTANCE = new SettingFactory();
    }
    return INSTANCE;
  }
  
  /**
   * Keys are SettingType ordinals, so getByOrdinal(SettingType.Themes.ordinal()) returns the
   * Themes entry. An ordinal with no entry returns null.
   */
  private final Map<Integer, ISetting> settings = new HashMap<Integer, ISetting>();
  
  private SettingFactory() {
    settings.put(ISetting.SettingType.Converters.ordinal(), new Setting(ISetting.SettingType.Converters, R.layout.setting_converterlist_fragment));
    settings.put(ISetting.SettingType.Themes.ordinal(), new Setting(ISetting.SettingType.Themes, android.R.layout.list_content));
    settings.put(ISetting.SettingType.ManageUnits.ordinal(), new Setting(ISetting.SettingType.ManageUnits, android.R.layout.simple_list_item_1));
  }
  
  @Override
  public Collection<ISetting> getSettings() {
    // A HashMap guarantees no iteration order, so these values need not follow the enum order. The
    // collection is the map's own values view.
    return settings.values();
  }

  @Override
  public ISetting getByOrdinal(int ordinal) {
    return settings.get(ordinal);
  }
}
