/*
 * Identifiers for XML resources: backup rules, data extraction rules, network security config and
 * remote config defaults.
 */
package app.resources;

public abstract class XmlRes {
  public static int backup_rules = 2132148226;

  public static int data_extraction_rules = 2132148228;

  public static int network_security_config = 2132148232;

  public static int remote_config_defaults = 2132148233;
}
