package me.welretor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import me.welretor.R;
import me.welretor.api.model.v2.services.UtilitiesService;

/**
 * A screen built around one main fragment. Shown as it is, it is the app's home: the activity feed.
 */
public class BaseNavigationDrawerFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_fragment_layout);
        // Only on a fresh start. After recreation the fragment manager restores the main fragment,
        // and the message is not fetched again.
        if (savedInstanceState == null) {
            setMainFragment(createMainFragment());
            // The organisers' message, if any, is shown when the app opens.
            new UtilitiesService().getOhShitFile();
        }
    }

    /**
     * Subclasses override this to put their own main fragment in the container.
     */
    protected Fragment createMainFragment() {
        return new ActivityFeedFragment();
    }

    public Fragment getMainFragment() {
        // Null until the first commit has actually run, because commit() is not immediate.
        return getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    protected void setMainFragment(Fragment fragment) {
        // commit() runs later and throws if called after the state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, fragment).commit();
    }
}
