package fentavan.unpdsb.Base;

/**
 * Screen size in pixels, stored by the screen that measures it.
 */
public class Config {
    public static int EXACT_SCREEN_HEIGHT;
    public static int EXACT_SCREEN_WIDTH;
}
