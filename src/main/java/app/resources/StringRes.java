/*
 * Holds Android string resource identifiers, including connected, connecting and disconnecting
 * labels and three _config entries, each a distinct int.
 */
package app.resources;

public abstract class StringRes {
  public static int cas_settings25t = 2131886083;

  public static int connected = 2131886086;

  public static int connecting = 2131886087;

  public static int disconnecting = 2131886088;

  public static int plan_upgrade_config = 2131886099;

  public static int remote_ad_config = 2131886100;

  public static int sub_plan_config = 2131886101;
}
