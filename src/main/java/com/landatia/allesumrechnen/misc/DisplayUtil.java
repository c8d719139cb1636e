/*
 * Formats doubles as HTML Spanned text in ordinary, scientific or engineering notation. Powers of
 * ten are written as a multiplication with a superscript exponent.
 */
package com.landatia.allesumrechnen.misc;

import android.text.Html;
import android.text.Spanned;

import java.text.DecimalFormat;

public class DisplayUtil {
  /**
   * Prints up to ten fraction digits with trailing zeros dropped, rounding in DecimalFormat's
   * default HALF_EVEN mode.
   */
  private static DecimalFormat ORDINARY = new DecimalFormat("##########0.##########");
  
  private static DecimalFormat SCIENTIFIC = new DecimalFormat("0.##########E0");

  /**
   * With ## before the 0, DecimalFormat keeps the exponent a multiple of three, so 12345 formats
   * as 12.345E3.
   */
  private static DecimalFormat ENGINEERING = new DecimalFormat("##0.##########E0");

  public static Spanned showAsOrdinary(double d) {
    // The bounds apply to the magnitude; zero shows in ordinary notation.
    if (d != 0 && (Math.abs(d) <= Math.pow(10, -8) || Math.abs(d) >= Math.pow(10, 8))) {
      return showAsScientific(d);
    }
    return Html.fromHtml(ORDINARY.format(d));
  }

  public static Spanned showAsScientific(double d) {
    String asString = SCIENTIFIC.format(d);
    if (asString.contains("E")) {
      // For example, 12345 formats as 1.2345E4, which becomes 1.2345 × 10 with a superscript 4. A
      // negative exponent keeps its minus sign in the second part.
      String[] split = asString.split("E");
      asString = split[0] + " \u00d7 10<sup>" + split[1] + "</sup>";
      return Html.fromHtml(asString);
    }
    return Html.fromHtml(asString);
  }
  
  public static Spanned showAsEngineering(double d) {
    String asString = ENGINEERING.format(d);
    if (asString.contains("E")) {
      String[] split = asString.split("E");
      asString = split[0] + " \u00d7 10<sup>" + split[1] + "</sup>";
      return Html.fromHtml(asString);
    }
    return Html.fromHtml(asString);
  }
}
