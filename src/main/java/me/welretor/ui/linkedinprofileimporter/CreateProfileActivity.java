/*
 * Loads the stored user, binds the four text fields and the photo view to a ProfileDetailsUtils
 * built on that same User, and lets the helper finish wiring once the options menu exists. Tapping
 * done checks the required title and company, copies the trimmed text into the shared User, saves
 * it through StateManager together with the stored password token, and finishes with RESULT_OK.
 * Activity results go to the helper, and its photo receiver is registered only between onResume
 * and onPause.
 */
package me.welretor.ui.linkedinprofileimporter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import me.welretor.R;
import me.welretor.StateManager;
import me.welretor.model.User;
import me.welretor.views.CircularPersonView;

/**
 * The profile filler: the user's names, title, company and photo. Done saves them and returns
 * RESULT_OK. Started for LinkedIn, the form is filled from the user's imported profile.
 */
public class CreateProfileActivity extends Activity {

    /**
     * Only an explicit true under this key turns on the LinkedIn fill; an intent without it reads
     * as false.
     */
    private static final String EXTRA_LINKEDIN = "linkedin";

    private User mUser;
    private ProfileDetailsUtils mProfileDetailsUtils;
    private EditText mFirstName;
    private EditText mLastName;
    private EditText mTitle;
    private EditText mCompany;

    public static Intent createProfileActivityLinkedInIntent(Context context) {
        return createProfileActivityIntent(context).putExtra(EXTRA_LINKEDIN, true);
    }

    public static Intent createProfileActivityIntent(Context context) {
        return new Intent(context, CreateProfileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_profile_layout);
        mUser = StateManager.getUser(this);
        mFirstName = (EditText) findViewById(R.id.create_profile_first_name);
        mLastName = (EditText) findViewById(R.id.create_profile_last_name);
        mTitle = (EditText) findViewById(R.id.create_profile_title);
        mCompany = (EditText) findViewById(R.id.create_profile_company);
        // The helper gets the same User object that the done handler later mutates and saves, so
        // both work on one instance.
        mProfileDetailsUtils = new ProfileDetailsUtils(mUser, this);
        mProfileDetailsUtils.initialize();
        mProfileDetailsUtils.setFirstName(mFirstName);
        mProfileDetailsUtils.setLastName(mLastName);
        mProfileDetailsUtils.setTitle(mTitle);
        mProfileDetailsUtils.setCompany(mCompany);
        mProfileDetailsUtils.setProfilePhotoImageView((CircularPersonView) findViewById(R.id.create_profile_photo));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_profile_menu, menu);
        // The form is set up once, when its menu first exists, so the fields can drive the done item.
        if (mProfileDetailsUtils.getMenu() == null) {
            mProfileDetailsUtils.setMenu(menu);
            mProfileDetailsUtils.setupUI();
            // The LinkedIn fill runs only after the helper has its menu and has run setupUI, and
            // only for intents built by createProfileActivityLinkedInIntent.
            if (getIntent().getBooleanExtra(EXTRA_LINKEDIN, false)) {
                mProfileDetailsUtils.updateProfileDetails();
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_done) {
            return super.onOptionsItemSelected(item);
        }
        // The non-short-circuit | evaluates both calls, so each field gets its error set or
        // cleared on every tap; with || a missing title would leave the company field's old error
        // in place.
        if (isMissing(mTitle, mProfileDetailsUtils.isTitleFieldRequired())
                | isMissing(mCompany, mProfileDetailsUtils.isCompanyFieldRequired())) {
            // Consumes the tap and keeps the form open with the errors showing; nothing is saved.
            return true;
        }
        // Names are not validated, so blank names are saved as empty strings; text such as "  Ann
        // " is stored as "Ann".
        mUser.setFirstName(mFirstName.getText().toString().trim());
        mUser.setLastName(mLastName.getText().toString().trim());
        mUser.setTitle(mTitle.getText().toString().trim());
        mUser.setCompany(mCompany.getText().toString().trim());
        // Persists the edited user along with the password token already stored, so saving the
        // profile does not change the token.
        StateManager.updateUser(this, mUser, StateManager.getPasswordToken(this));
        setResult(RESULT_OK);
        finish();
        return true;
    }

    /** Marks a required field left blank. */
    private boolean isMissing(TextView field, boolean required) {
        // A required field holding "   " trims to empty and is missing; a field that is not
        // required is never missing, and its error is cleared even when empty.
        boolean missing = required && field.getText().toString().trim().isEmpty();
        field.setError(missing ? getString(R.string.field_required) : null);
        return missing;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is forwarded to the helper, which handles the
        // photo requests.
        mProfileDetailsUtils.handleOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the receiver is live only while the screen is
        // in the foreground.
        mProfileDetailsUtils.registerPhotoReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mProfileDetailsUtils.unRegisterPhotoReceiver();
    }
}
