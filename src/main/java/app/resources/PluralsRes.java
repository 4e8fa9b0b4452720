/*
 * Identifiers for day, week, month and year plural strings, chosen by quantity.
 */
package app.resources;

public abstract class PluralsRes {
  public static int duration_days = 2131820544;

  public static int duration_months = 2131820545;

  public static int duration_weeks = 2131820546;

  public static int duration_years = 2131820547;
}
