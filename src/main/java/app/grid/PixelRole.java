/*
 * Names the four roles a grid pixel can have: dark, light, background or logo.
 */
package app.grid;

public enum PixelRole {
    DarkPixel,
    LightPixel,
    Background,
    Logo
}
