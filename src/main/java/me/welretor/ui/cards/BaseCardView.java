/*
 * Gives every card a vertical layout on the card background colour. The one- and two-argument
 * constructors chain to the three-argument one, so every way of building a card sets both.
 */
package me.welretor.ui.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import me.welretor.R;

/**
 * A card: a vertical panel on the card background.
 */
public class BaseCardView extends LinearLayout {

    public BaseCardView(Context context) {
        this(context, null);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.card_background));
    }
}
