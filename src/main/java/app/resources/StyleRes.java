/*
 * Holds Android style and theme resource identifiers for calls that take a style ID, such as
 * dialog themes, window animations and text appearances. Fields are static and non-final, so each
 * read happens at run time.
 */
package app.resources;

public abstract class StyleRes {
  public static int AnimationActivityTopDown = 2132017164;

  public static int BottomDialog = 2132017449;

  public static int BottomSelectAnimation = 2132017450;

  public static int CenterFadeScaleDialogAnimation = 2132017456;

  public static int CenterFadeScaleDialogStyle = 2132017457;

  public static int DialogActivityStyle = 2132017467;

  public static int DialogAnimation = 2132017468;

  public static int DialogStyle = 2132017469;

  public static int DialogTheme = 2132017470;

  public static int EditTextStyle_Alignment = 2132017483;

  public static int TabTextAppearance = 2132017664;

  public static int TextViewStyle_TextDirection = 2132017790;

  public static int Theme_UFO = 2132017899;

  public static int Theme_UFO2 = 2132017900;
}
