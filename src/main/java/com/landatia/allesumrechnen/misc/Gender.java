/*
 * The two values MALE and FEMALE.
 */
package com.landatia.allesumrechnen.misc;

public enum Gender {
  MALE,
  FEMALE;
}
