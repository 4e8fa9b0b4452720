package ads;

import android.content.Context;

/**
 * A banner's size in dp: a fixed size, an adaptive one (fills a width, height chosen by the network)
 * or an inline one (fills a width, up to a maximum height).
 */
public final class AdSize {
    private static final int FIXED = 0;
    private static final int ADAPTIVE = 1;
    private static final int INLINE = 2;

    public static final AdSize BANNER = new AdSize(320, 50, FIXED);
    public static final AdSize LEADERBOARD = new AdSize(728, 90, FIXED);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, FIXED);

    private final int width;
    private final int height;
    private final int mode;

    private AdSize(int width, int height, int mode) {
        this.width = width;
        this.height = height;
        this.mode = mode;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isAdaptive() {
        return mode == ADAPTIVE;
    }

    public boolean isInline() {
        return mode == INLINE;
    }

    public boolean isFixedSize() {
        return mode == FIXED;
    }

    /** Whether the size has an area at all. */
    public boolean isReal() {
        return width > 0 && height > 0;
    }

    /** The width an adaptive or inline banner fills. */
    public int getAdaptiveWidth() {
        return width;
    }

    /** The most an inline banner may grow to. */
    public int getInlineMaxHeight() {
        return height;
    }

    public int getWidthPixels(Context context) {
        return (int) (width * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getHeightPixels(Context context) {
        return (int) (height * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The standard size this one is closest to, by height. */
    public AdSize toBaseSize() {
        if (height >= MEDIUM_RECTANGLE.height) return MEDIUM_RECTANGLE;
        if (height >= LEADERBOARD.height) return LEADERBOARD;
        return BANNER;
    }

    /** The standard size an adaptive or inline banner is offered as besides itself; null for a fixed one. */
    public AdSize alternateSize() {
        return isFixedSize() ? null : toBaseSize();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AdSize)) return false;
        AdSize size = (AdSize) other;
        return size.width == width && size.height == height && size.mode == mode;
    }

    @Override
    public int hashCode() {
        return (width * 31 + height) * 31 + mode;
    }

    @Override
    public String toString() {
        return "(" + width + "x" + height + ")";
    }
}
