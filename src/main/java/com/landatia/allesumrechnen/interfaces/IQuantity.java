/*
 * A measured quantity with a name, a base unit, its units, a resource id and a system flag.
 */
package com.landatia.allesumrechnen.interfaces;

import java.util.List;

public interface IQuantity {
  public int getId();

  public String getName();

  public IUnit getBaseUnit();

  public List<IUnit> getUnits();

  public int getResource();

  boolean isSystemQuantity();
}
