/*
 * Shows the user's prefilled profile details with two buttons that start CreateProfileActivity,
 * one through its LinkedIn intent and one through its manual intent, and records a metric for
 * whichever button is tapped. Without a stored user, or with a blank user id, it logs out instead
 * of building the screen. The injected form views are handed to a ProfileDetailsUtils, which fills
 * them and owns the photo-upload receiver that this Activity registers on resume and unregisters
 * on pause. Any result from the started screen is passed back to this Activity's caller before it
 * finishes, and back press finishes with RESULT_CANCELED.
 */
package me.welretor.ui.linkedinprofileimporter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.welretor.R;
import me.welretor.StateManager;
import me.welretor.analytics.Metric;
import me.welretor.analytics.TrackerConstants;
import me.welretor.image.Utils;
import me.welretor.model.User;
import me.welretor.views.CircularPersonView;

import org.apache.commons.lang3.StringUtils;

public class LinkedInProfileActivity extends Activity {
    @InjectView(R.id.linkedin_button)
    Button linkedInbutton;

    @InjectView(R.id.manual_create_textview)
    TextView manualCreate;

    private User mUser;
    private Context mContext;
    private ProfileDetailsUtils mProfileDetailsUtils;
    @InjectView(R.id.hero_shot_first_name)
    TextView mFirstName;
    @InjectView(R.id.hero_shot_last_name)
    TextView mLastName;
    @InjectView(R.id.hero_shot_title)
    TextView mTitle;
    @InjectView(R.id.hero_shot_company)
    TextView mCompany;
    @InjectView(R.id.profile_pic_view)
    CircularPersonView mProfilePhotoImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linkedin_layout);
        mUser = StateManager.getUser(this);
        // The logout branch skips all setup below, so the views, listeners and
        // mProfileDetailsUtils stay unset.
        if (mUser == null || StringUtils.isBlank(mUser.getUserId())) {
            Utils.logout(this);
        } else {
            mContext = this;
            mProfileDetailsUtils = new ProfileDetailsUtils(mUser, this);
            // initialize must run before setupUI, because the photo click listener set up there
            // calls the picker that initialize creates.
            mProfileDetailsUtils.initialize();
            // Injection has to happen before the listeners and setters below, which read the
            // injected view fields.
            ButterKnife.inject(this);
            linkedInbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = CreateProfileActivity.createProfileActivityLinkedInIntent(mContext);
                    // Both buttons use the same request code, and onActivityResult ignores it, so
                    // either flow ends this screen the same way.
                    startActivityForResult(intent, 3);
                    trackImportAction(TrackerConstants.LINKEDIN);
                }
            });
            manualCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = CreateProfileActivity.createProfileActivityIntent(mContext);
                    startActivityForResult(intent, 3);
                    trackImportAction(TrackerConstants.MANUAL);
                }
            });

            mProfileDetailsUtils.setFirstName(mFirstName);
            mProfileDetailsUtils.setLastName(mLastName);
            mProfileDetailsUtils.setTitle(mTitle);
            mProfileDetailsUtils.setCompany(mCompany);
            mProfileDetailsUtils.setProfilePhotoImageView(mProfilePhotoImageView);
            // setupUI runs only after all five views have been handed over, since it reads the
            // photo view and the text views directly.
            mProfileDetailsUtils.setupUI();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The child's result, including a cancel, is forwarded unchanged to this Activity's caller
        // before closing.
        setResult(resultCode);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and removing in onPause keeps the upload receiver active only while the
        // screen is in the foreground.
        mProfileDetailsUtils.registerPhotoReceiver();

    }

    @Override
    public void onPause() {
        super.onPause();
        mProfileDetailsUtils.unRegisterPhotoReceiver();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * type tells which button was tapped, either the LinkedIn or the manual tracker constant.
     */
    private void trackImportAction(final String type) {
        Metric.Builder.create()
                .setMetricType(5)
                .setIdentifier(TrackerConstants.CREATE_PROFILE_BUTTON)
                .addMetadata(TrackerConstants.TYPE_METADATA_KEY, type)
                .addMetadata(TrackerConstants.VIEW_METADATA_KEY, TrackerConstants.EVENT_PROFILE_CHOICE_VIEW)
                .track();
    }


}
