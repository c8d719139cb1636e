/*
 * Declares one createView overload per concrete converter class, so each kind of converter gets
 * its own Fragment builder. IConverter.createView takes an implementation of this interface as its
 * argument.
 */
package com.landatia.allesumrechnen.interfaces;

import android.support.v4.app.Fragment;

import com.landatia.allesumrechnen.model.converters.AlcoholConverter;
import com.landatia.allesumrechnen.model.converters.BodyMassIndexConverter;
import com.landatia.allesumrechnen.model.converters.CurrencyConverter;
import com.landatia.allesumrechnen.model.converters.FuelConverter;
import com.landatia.allesumrechnen.model.converters.LightSensivityConverter;
import com.landatia.allesumrechnen.model.converters.NumberSystemConverter;
import com.landatia.allesumrechnen.model.converters.PowerConsumptionConverter;
import com.landatia.allesumrechnen.model.converters.RomanDecimalConverter;
import com.landatia.allesumrechnen.model.converters.SavingConverter;
import com.landatia.allesumrechnen.model.converters.ShoesizeConverter;
import com.landatia.allesumrechnen.model.converters.TPAConverter;
import com.landatia.allesumrechnen.model.converters.UnitsConverter;

public interface IConverterViewFactory {
  /**
   * Java picks the overload at compile time from the argument's static type. A call must therefore
   * pass a reference typed as the concrete converter class; a reference typed only as IConverter
   * matches none of these.
   */
  public Fragment createView(NumberSystemConverter converter);
  public Fragment createView(RomanDecimalConverter converter);
  public Fragment createView(LightSensivityConverter converter);
  public Fragment createView(UnitsConverter converter);
  public Fragment createView(AlcoholConverter converter);
  public Fragment createView(BodyMassIndexConverter converter);
  public Fragment createView(ShoesizeConverter converter);
  public Fragment createView(FuelConverter converter);
  public Fragment createView(CurrencyConverter converter);
  public Fragment createView(SavingConverter converter);
  public Fragment createView(TPAConverter converter);
  /**
   * Adding a converter class means adding an overload here, and every implementation of this
   * interface must then provide it.
   */
  public Fragment createView(PowerConsumptionConverter converter);
}
