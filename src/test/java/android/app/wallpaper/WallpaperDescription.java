// Test stand-in: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which
// android-all 15 lacks. Empty.
package android.app.wallpaper;

/**
 * Only the class's existence matters; it carries no state.
 */
public class WallpaperDescription {
}
