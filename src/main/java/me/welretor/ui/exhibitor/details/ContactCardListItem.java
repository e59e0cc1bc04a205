/*
 * A single text row with a leading icon, padded on every side and between icon and text by the
 * same card_padding dimension. setData sets the icon resource, the text and the click handler.
 */
package me.welretor.ui.exhibitor.details;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import me.welretor.R;

/**
 * A row of the contact card: an icon and its text.
 */
public class ContactCardListItem extends TextView {

    public ContactCardListItem(Context context) {
        super(context);
        int padding = (int) getResources().getDimension(R.dimen.card_padding);
        setPadding(padding, padding, padding, padding);
        setCompoundDrawablePadding(padding);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setData(int icon, String title, OnClickListener onClickListener) {
        // Only the left drawable is set; the zeros leave the other sides empty.
        setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        setText(title);
        setOnClickListener(onClickListener);
    }
}
