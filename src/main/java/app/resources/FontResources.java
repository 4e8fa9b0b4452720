/*
 * Holds nine named int values in static non-final fields of an abstract class, ascending from
 * 2131296266 to 2131296275.
 */
package app.resources;

public abstract class FontResources {
    public static int montserrat_light = 2131296266;
    public static int montserrat_medium = 2131296267;
    public static int montserrat_regular = 2131296268;
    public static int roboto_black = 2131296269;
    public static int roboto_bold = 2131296270;
    public static int roboto_light = 2131296271;
    public static int roboto_medium = 2131296272;
    /**
     * 2131296273 is skipped before this field.
     */
    public static int roboto_regular = 2131296274;
    public static int roboto_semibold = 2131296275;
}
