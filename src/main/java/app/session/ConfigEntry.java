package app.session;

public final class ConfigEntry {
    /**
     * DEFAULT is one shared ConfigLoader, created when ConfigEntry is first initialized.
     */
    public static final ConfigLoader DEFAULT = new ConfigLoader();
    public final String name;
    public final String value;

    public ConfigEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
