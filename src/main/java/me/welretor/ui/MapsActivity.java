/*
 * Looks up the booth linked to an item through the content provider and shows the booth's name and
 * level in a plain text view. Column 0 is the name and column 1 the level. When no row comes back
 * or the booth name is null, the text stays empty.
 */
package me.welretor.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import me.welretor.R;
import me.welretor.db.dao.WelreTorProvider;

/**
 * The floor plan, showing where the item whose id comes in the extra "ARGS" has its booth.
 */
public class MapsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        setContentView(textView);
        try (Cursor booth = getContentResolver().query(WelreTorProvider.contentUri("booth/item/" + getIntent().getStringExtra("ARGS")),
                new String[]{"booth.booth_name", "booth.level_id"}, null, null, null)) {
            if (booth.moveToFirst() && !booth.isNull(0)) {
                textView.setText(getString(R.string.booth_x_on_level_y, booth.getString(0), booth.getString(1)));
            }
        }
    }
}
