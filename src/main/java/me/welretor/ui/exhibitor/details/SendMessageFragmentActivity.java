/*
 * Builds the intent that carries an item id to a bare screen, which on creation shows that id
 * inside a formatted message string in a single text view.
 */
package me.welretor.ui.exhibitor.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import me.welretor.R;

/**
 * The screen for writing to an exhibitor; the item id comes in the extra "ARGS".
 */
public class SendMessageFragmentActivity extends Activity {

    /**
     * The id is stored under the same "ARGS" key that onCreate reads back, so both sides must
     * change together.
     */
    public static Intent createIntent(Context context, String itemId) {
        return new Intent(context, SendMessageFragmentActivity.class).putExtra("ARGS", itemId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.message_to_x, getIntent().getStringExtra("ARGS")));
        setContentView(textView);
    }
}
