package me.welretor.ui.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.TextView;

import me.welretor.R;
import me.welretor.StateManager;

/**
 * Colours derived from the event's primary colour, and other view helpers.
 */
public class UIUtils {

    private static final float DARKER_FACTOR = 0.8f;
    private static final float LAB_LIGHTNESS = 92f;

    /** The colour given as "#RRGGBB", or the fallback colour resource when it is missing or malformed. */
    public static int getCustomColor(String color, int fallbackColorRes, Context context) {
        // Only a null colour skips parsing. A value that does not parse falls through to the
        // resource below.
        if (color != null) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                // fall back below
            }
        }
        // The fallback colour resource is also used when the event sets no colour.
        return context.getResources().getColor(fallbackColorRes);
    }

    public static int getPrimaryColor(Context context) {
        return getCustomColor(StateManager.getPrimaryColor(context), R.color.action_bar_background, context);
    }

    public static int getDarkerPrimaryColor(Context context) {
        int color = getPrimaryColor(context);
        // Each channel is scaled and truncated, and the alpha becomes opaque. For example, red 200
        // gives 160 and 255 gives 204.
        return Color.rgb((int) (Color.red(color) * DARKER_FACTOR), (int) (Color.green(color) * DARKER_FACTOR),
                (int) (Color.blue(color) * DARKER_FACTOR));
    }

    /** The primary colour's hue with the lightness raised in CIE LAB, for light backgrounds. */
    public static int getLighterPrimaryColorWithLAB(Context context) {
        ColorSpace lab = ColorSpace.get(ColorSpace.Named.CIE_LAB);
        Color color = Color.valueOf(getPrimaryColor(context)).convert(lab);
        // Lightness is only ever raised, and a and b are kept. For example, L 50 becomes 92, while
        // a colour already at L 95 stays unchanged.
        float lightness = Math.max(color.getComponent(0), LAB_LIGHTNESS);
        return Color.toArgb(Color.convert(lightness, color.getComponent(1), color.getComponent(2), 1f, lab,
                ColorSpace.get(ColorSpace.Named.SRGB)));
    }

    /** The primary colour with its HSB brightness multiplied by factor. */
    public static int getDarkerPrimaryColorWithHSB(Context context, float factor) {
        float[] hsv = new float[3];
        // The primary colour's alpha is dropped here, so HSVToColor returns an opaque colour.
        Color.colorToHSV(getPrimaryColor(context), hsv);
        // For example, brightness 0.8 times factor 0.5 gives 0.4; hue and saturation are kept.
        hsv[2] *= factor;
        return Color.HSVToColor(hsv);
    }

    public static int convertDPtoPX(int dp, Context context) {
        // The result is rounded to the nearest pixel. For example, 16 dp at density 2 gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Tints the text view's compound drawables. */
    public static void updateTextViewDrawableTint(TextView textView, int color) {
        Drawable[] drawables = textView.getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                // Mutating first keeps the tint off other views that share the same drawable
                // resource.
                drawables[i] = drawables[i].mutate();
                drawables[i].setTint(color);
            }
        }
        // Setting the drawables again keeps left, top, right and bottom in their original slots,
        // and null slots stay empty.
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /** An intent for writing an email; body and cc may be null. */
    public static Intent newEmailIntent(String to, String subject, String body, String cc) {
        // ACTION_SENDTO with a "mailto:" Uri limits the chooser to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // Recipients and cc go in as arrays because the email extras take lists of addresses.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        if (cc != null) {
            intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        }
        return intent;
    }
}
