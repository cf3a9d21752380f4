// Named by Robolectric's WallpaperManager shadow, but first found in SDK 36.
package android.app.wallpaper;

/**
 * It declares no members, so only its fully qualified name matters.
 */
public class WallpaperDescription {
}
