/*
 * Immutable description of an annotation border: its style, its effect, the effect's intensity and
 * an optional dash pattern. The shorter constructors chain into the four-argument one, which
 * checks the dash rule, stores a copy of the dash list and sets every field. equals and hashCode
 * compare all four fields, so instances act as value objects.
 */
package o;

import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.internal.ik;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BorderAppearance {
    public static final BorderAppearance NONE = new BorderAppearance(BorderStyle.NONE);
    public static final BorderAppearance SOLID = new BorderAppearance(BorderStyle.SOLID);
    /**
     * CLOUDY goes through the three-argument constructor, which gives it intensity 2.0.
     */
    public static final BorderAppearance CLOUDY = new BorderAppearance(BorderStyle.SOLID, BorderEffect.CLOUDY, null);

    public final BorderStyle style;
    public final BorderEffect effect;
    public final float intensity;
    public final List<Integer> dashArray;

    public BorderAppearance(BorderStyle style) {
        this(style, null);
    }

    public BorderAppearance(BorderStyle style, List<Integer> dashArray) {
        this(style, BorderEffect.NO_EFFECT, dashArray);
    }

    public BorderAppearance(BorderStyle style,
                            BorderEffect effect,
                            List<Integer> dashArray) {
        // Only the CLOUDY effect gets a default intensity of 2.0. Every other effect, including
        // NO_EFFECT, gets 0.0.
        this(style, effect, effect == BorderEffect.CLOUDY ? 2.0f : 0.0f, dashArray);
    }

    public BorderAppearance(BorderStyle style,
                            BorderEffect effect,
                            float intensity,
                            List<Integer> dashArray) {
        // This check runs before the other arguments are checked, so DASHED with a null or empty
        // list always throws.
        if (style == BorderStyle.DASHED && (dashArray == null || dashArray.isEmpty())) {
            throw new IllegalArgumentException("You need to specify non-empty dash array when using DASHED border style.");
        }

        ik.a(style, "borderStyle");
        ik.a(effect, "borderEffect");
        this.style = style;
        this.effect = effect;
        this.intensity = intensity;
        // Copying keeps later changes to the caller's list out of this object. Null stays null,
        // and equals treats a null list and an empty list as different.
        this.dashArray = dashArray != null ? new ArrayList<Integer>(dashArray) : null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BorderAppearance)) {
            return false;
        }
        BorderAppearance  location = (BorderAppearance) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return Float.compare(location.intensity, intensity) == 0 && style == location.style && effect == location.effect && Objects.equals(dashArray, location.dashArray);
    }

    @Override
    public int hashCode() {
        return Objects.hash(style, effect, intensity, dashArray);
    }
}
