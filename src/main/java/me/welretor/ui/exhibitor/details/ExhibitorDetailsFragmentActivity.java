package me.welretor.ui.exhibitor.details;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the details of the exhibitor whose item id comes in the extra "ARGS".
 */
public class ExhibitorDetailsFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, so recreation keeps the restored fragment instead of adding a
        // second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ExhibitorDetailsFragment.createInstance(getIntent().getStringExtra("ARGS")))
                    .commit();
        }
    }
}
