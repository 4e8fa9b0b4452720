/*
 * Describes three attribute sets, CustomSwitch, TabIndicatorView and TrimmedTextView: each int[]
 * lists attribute IDs and each paired int gives an index into that array, as used with
 * obtainStyledAttributes and the returned TypedArray.
 */
package app.resources;

public abstract class StyleableRes {
  public static int[] CustomSwitch = new int[] {
      2130969589, 2130969598, 2130969809, 2130969810, 2130969812, 2130969816, 
      2130969925, 2130969926, 2130969933};

  public static int CustomSwitch_offTrackColor = 0;

  public static int CustomSwitch_onTrackColor = 1;

  public static int CustomSwitch_switchCornerRadius = 2;

  public static int CustomSwitch_switchHeight = 3;

  /**
   * Index 4 selects CustomSwitch[4], 2130969812, so the array order and these indices must change
   * together.
   */
  public static int CustomSwitch_switchOn = 4;

  public static int CustomSwitch_switchWidth = 5;

  public static int CustomSwitch_thumbColor = 6;

  public static int CustomSwitch_thumbDiameter = 7;

  public static int CustomSwitch_thumbPadding = 8;

  public static int[] TabIndicatorView = new int[] {
      2130969230, 2130969233};

  public static int TabIndicatorView_indicatorColor = 0;

  public static int TabIndicatorView_indicatorHeight = 1;

  public static int[] TrimmedTextView = new int[] {
      2130969066, 2130969108, 2130969110};

  public static int TrimmedTextView_enableTextTrimming = 0;

  public static int TrimmedTextView_extraBottomPadding = 1;

  public static int TrimmedTextView_extraTopPadding = 2;
}
