/*
 * Stores the four loaded Typefaces and spreads each one across public role fields. Each setter
 * saves its font in a private field and then assigns it to every role field in its group. A role
 * stays null until its group's setter has run, and the getters return only the private fields,
 * never a role field that a caller has overwritten.
 */
package app.data;

import android.graphics.Typeface;

/**
 * The app's four fonts, loaded once by BaseApplication. Screens read them under the role they
 * use them for (regular, bold, heading, body, ...); each setter fills its roles.
 */
public class AppFonts {

    /**
     * This class never assigns it, so it stays null until something stores an instance, and it is
     * not tied to the fonts of any particular instance.
     */
    public static AppFonts instance;

    private Typeface fontPoppinsRegular;
    private Typeface fontPoppinsMedium;
    private Typeface fontInterReg;
    private Typeface fontInterBold;

    // Poppins regular: the app's main text face.
    public Typeface regular;
    public Typeface typeface;
    public Typeface value;
    public Typeface primary;
    public Typeface primaryTypeface;
    public Typeface menu;
    public Typeface light;
    public Typeface lightTypeFace;
    // Poppins medium: titles and headings.
    public Typeface medium;
    public Typeface semiBold;
    public Typeface headingFont;
    public Typeface titleFont;
    public Typeface titleTypeface;
    public Typeface headlineTypeface;
    // Inter regular: body and message text.
    public Typeface secondary;
    public Typeface secondaryTypeface;
    public Typeface bodyFont;
    public Typeface bodyTypeface;
    public Typeface messageTypeface;
    // Inter bold.
    public Typeface bold;
    public Typeface secondaryBold;

    public Typeface getFontPoppinsRegular() {
        return fontPoppinsRegular;
    }

    public void setFontPoppinsRegular(Typeface font) {
        fontPoppinsRegular = font;
        // The chained assignment passes the same object to the left, so all eight regular roles
        // hold the Typeface passed in; calling the setter again replaces all of them.
        regular = typeface = value = primary = primaryTypeface = menu = light = lightTypeFace = font;
    }

    public Typeface getFontPoppinsMedium() {
        return fontPoppinsMedium;
    }

    public void setFontPoppinsMedium(Typeface font) {
        fontPoppinsMedium = font;
        medium = semiBold = headingFont = titleFont = titleTypeface = headlineTypeface = font;
    }

    public Typeface getFontInterReg() {
        return fontInterReg;
    }

    public void setFontInterReg(Typeface font) {
        fontInterReg = font;
        secondary = secondaryTypeface = bodyFont = bodyTypeface = messageTypeface = font;
    }

    public Typeface getFontInterBold() {
        return fontInterBold;
    }

    public void setFontInterBold(Typeface font) {
        fontInterBold = font;
        bold = secondaryBold = font;
    }
}
