/*
 * A unit tied to a quantity id that converts values through normalize and calculate and carries
 * system flags.
 */
package com.landatia.allesumrechnen.interfaces;

public interface IUnit {
  public int getId();

  public int getQuantityId();

  public int getResource();

  public double normalize(double value);

  public double calculate(double value);

  public String getName();

  public boolean isSystemUnit();

  public boolean isSystemQuantity();
}
