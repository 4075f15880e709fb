package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which the SDK 35 that the tests
 * run on lacks; without it WallpaperManager can't load. It is never used.
 */
public final class WallpaperDescription {
}
