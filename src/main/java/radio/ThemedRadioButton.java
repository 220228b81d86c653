package radio;

import theme.ThemeColors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R$attr;
import com.google.android.material.R$style;

/**
 * {@link AppCompatRadioButton} which sets the default color state lists for the assigned theme color attributes.
 */
public final class ThemedRadioButton extends AppCompatRadioButton {

    public static final int widgetStyleRes = R$style.Widget_MaterialComponents_CompoundButton_RadioButton;

    /**
     * Order matters: each row pairs with the color at the same index in
     * getMaterialThemeColorsTintList, and the first matching row wins, so specific enabled/checked
     * combinations must stay ahead of any broader ones.
     */
    public static final int[][] enabledStates = new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList materialTintList;

    public boolean useMaterialThemeColors;

    public ThemedRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Built lazily and cached, so theme attributes are resolved only once; a later theme change is
     * not picked up unless materialTintList is cleared.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int[] colorArr = new int[4];

            int colorControlActivated = ThemeColors.resolveColor(R$attr.colorControlActivated, this);
            int colorOnSurface = ThemeColors.resolveColor(R$attr.colorOnSurface, this);
            int colorSurface = ThemeColors.resolveColor(R$attr.colorSurface, this);
            // Checked and enabled uses the activated color at full opacity over the surface.
            colorArr[0] = ThemeColors.layer(colorSurface, 1.0f, colorControlActivated);
            // Unchecked and enabled uses onSurface at 54 percent alpha layered over surface.
            colorArr[1] = ThemeColors.layer(colorSurface, 0.54f, colorOnSurface);
            // Both disabled rows use onSurface at 38 percent, so checked and unchecked look the
            // same when disabled.
            colorArr[2] = ThemeColors.layer(colorSurface, 0.38f, colorOnSurface);
            colorArr[3] = ThemeColors.layer(colorSurface, 0.38f, colorOnSurface);
            materialTintList = new ColorStateList(enabledStates, colorArr);
        }
        return materialTintList;
    }

    /**
     * {@inheritDoc}
     *
     * <p>It calls {@link #setUseMaterialThemeColors(boolean)} with {@code true} if the radio button needs a material color
     * (i.e. {@link #useMaterialThemeColors} is {@code true} and doesn't specify a button tint already.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint already set in XML or code is kept; the material tint is only applied when none
        // exists.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets whether to use the assigned theme color attributes to set the button tint color.
     *
     * @param isUseMaterialThemeColors {@code true} to apply Material default color states to the button tint.
     */
    public void setUseMaterialThemeColors(boolean isUseMaterialThemeColors) {
        useMaterialThemeColors = isUseMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Clearing the tint to null also drops the cached material colors from the button,
            // though the cache itself stays.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
