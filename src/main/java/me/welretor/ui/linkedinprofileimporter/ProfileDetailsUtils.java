/*
 * Manages a profile form for a host Activity: it fills first name, last name, title, company and
 * photo views from a User and from the first sign-in account, keeps the done menu item shown and
 * enabled only while both names hold non-whitespace text, and uploads picked or downloaded photos
 * through ImageUploadService. The caller constructs it, calls initialize to create the photo
 * picker, hands over the views and optionally a menu through the setters, then calls setupUI.
 * mUser is shared state: the account fetch and the upload-result receiver both change it, and the
 * views are refreshed from it. LinkedInProfileActivity pairs registerPhotoReceiver and
 * unRegisterPhotoReceiver with onResume and onPause.
 */
package me.welretor.ui.linkedinprofileimporter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

import me.welretor.R;
import me.welretor.SigninAccount;
import me.welretor.SigninAccountHelper;
import me.welretor.StateManager;
import me.welretor.analytics.Metric;
import me.welretor.analytics.TrackerConstants;
import me.welretor.api.services.ImageUploadService;
import me.welretor.cloudconfig.CloudConfigSetting;
import me.welretor.image.DownloadImageTask;
import me.welretor.image.IImageDownloadedCallback;
import me.welretor.image.Utils;
import me.welretor.model.Image;
import me.welretor.model.User;
import me.welretor.util.CloudConfigFileManager;
import me.welretor.util.PhotoPicker;
import me.welretor.views.CircularPersonView;

import org.apache.commons.lang3.StringUtils;

public class ProfileDetailsUtils {

    /**
     * Lower-case keys searched for as substrings of the required-fields cloud setting in
     * isFieldRequired.
     */
    private static final String TITLE_FIELD_SETTING = "title";
    private static final String COMPANY_FIELD_SETTING = "company";

    private Menu mMenu;
    private User mUser;
    private Activity mActivity;
    private PhotoPicker mPhotoPicker;
    private TextView mFirstName;
    private TextView mLastName;
    private TextView mTitle;
    private TextView mCompany;
    private CircularPersonView mProfilePhotoImageView;
    private BroadcastReceiver mPhotoUploadedReceiver;

    /**
     * Only the user and activity are stored; the picker, views, menu and receiver stay null until
     * initialize, the setters and registerPhotoReceiver are called.
     */
    public ProfileDetailsUtils(User user, Activity activity) {
        mUser = user;
        mActivity = activity;
    }

    public Menu getMenu() {
        return mMenu;
    }

    public void setMenu(Menu menu) {
        mMenu = menu;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(@NonNull User user) {
        mUser = user;
    }

    public PhotoPicker getPhotoPicker() {
        return mPhotoPicker;
    }

    public void setPhotoPicker(@NonNull PhotoPicker photoPicker) {
        mPhotoPicker = photoPicker;
    }

    public TextView getFirstName() {
        return mFirstName;
    }

    public void setFirstName(@NonNull TextView firstName) {
        mFirstName = firstName;
    }

    public TextView getLastName() {
        return mLastName;
    }

    public void setLastName(@NonNull TextView lastName) {
        mLastName = lastName;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public void setTitle(@NonNull TextView title) {
        mTitle = title;
    }

    public TextView getCompany() {
        return mCompany;
    }

    public void setCompany(@NonNull TextView company) {
        mCompany = company;
    }

    public CircularPersonView getProfilePhotoImageView() {
        return mProfilePhotoImageView;
    }

    public void setProfilePhotoImageView(@NonNull CircularPersonView profilePhotoImageView) {
        mProfilePhotoImageView = profilePhotoImageView;
    }

    /**
     * Must run before setupUI or handleOnActivityResult, both of which use mPhotoPicker without a
     * null check.
     */
    public void initialize() {
        // Cropped photos picked by the user are uploaded as the profile photo
        mPhotoPicker = new PhotoPicker(mActivity, new PhotoPicker.CroppedPhotoHandler() {
            @Override
            public void handleCroppedPhoto(final Uri imageUri) {
                uploadImage(imageUri);
            }
        });
    }

    public void setupUI() {
        // Text already in the views is captured first so it can be written back after
        // fetchAccounts is started; a view that was never set keeps its value null and is left
        // untouched.
        String firstName = null,
                lastName = null,
                userTitle = null,
                company = null;

        if (mFirstName != null) {
            firstName = mFirstName.getText().toString();
        }

        if (mLastName != null) {
            lastName = mLastName.getText().toString();
        }

        if (mTitle != null) {
            userTitle = mTitle.getText().toString();
        }

        if (mCompany != null) {
            company = mCompany.getText().toString();
        }

        // Watchers are attached only when a menu was supplied, because afterTextChanged reads
        // mMenu without a null check; in that case all four text views must be set.
        if (mMenu != null) {
            mFirstName.addTextChangedListener(new ProfileTextWatcher(TrackerConstants.ENTER_FIRST_NAME_TEXT_FIELD_USER_ACTION));
            mLastName.addTextChangedListener(new ProfileTextWatcher(TrackerConstants.ENTER_LAST_NAME_TEXT_FIELD_USER_ACTION));
            mTitle.addTextChangedListener(new ProfileTextWatcher(TrackerConstants.ENTER_TILTLE_TEXT_FIELD_USER_ACTION));
            mCompany.addTextChangedListener(new ProfileTextWatcher(TrackerConstants.ENTER_COMPANY_TEXT_FIELD_USER_ACTION));
        }

        // The listener is added only if the view is clickable at this moment; initUI later calls
        // shouldHandleClicks(false) on the same view.
        if (mProfilePhotoImageView.isClickable()) {
            mProfilePhotoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Metric.Builder.create().setIdentifier(TrackerConstants.UPLOAD_PHOTO_CHECKPOINT)
                            .setMetricType(6)
                            .addMetadata(TrackerConstants.VIEW_METADATA_KEY, TrackerConstants.PROFILE_FILLER)
                            .track();
                    Metric.Builder.create()
                            .setMetricType(5)
                            .setIdentifier(TrackerConstants.CHANGE_PROFILE_PHOTO_BUTTON_USER_ACTION)
                            .addMetadata(TrackerConstants.VIEW_METADATA_KEY, TrackerConstants.PROFILE_FILLER)
                            .track();
                    mPhotoPicker.showSelectPhotoDialog(TrackerConstants.CANCEL_PROFILE_PHOTO_ACTION_USER_ACTION, Metric.Builder.create().addMetadata(TrackerConstants.VIEW_METADATA_KEY, TrackerConstants.PROFILE_FILLER));
                }
            });
        }

        // Fill in fields with the data from the user's sign-in accounts
        fetchAccounts();

        // Non-null captured text is written back after the account fetch is started; if the
        // account callback has already filled the fields by then, this captured text replaces it.
        if (firstName != null) {
            mFirstName.setText(firstName);
        }

        if (lastName != null) {
            mLastName.setText(lastName);
        }
        if (userTitle != null) {
            mTitle.setText(userTitle);
        }
        if (company != null) {
            mCompany.setText(company);
        }

        // The done item starts visible and enabled only when both first and last name contain
        // non-whitespace text.
        setUpMenu(areRequiredFieldsFilled());
    }

    /**
     * Every activity result is passed to the picker unchanged, so the host has to call this from
     * its own onActivityResult for photo picks to reach uploadImage.
     */
    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        mPhotoPicker.handleOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each call builds a new receiver and replaces the field, so calls must alternate with
     * unRegisterPhotoReceiver or the earlier receiver can no longer be unregistered.
     */
    public void registerPhotoReceiver() {
        // Register receiver to receive photo upload results
        mPhotoUploadedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Parse intent for photo upload result
                if (intent.hasExtra(ImageUploadService.EXTRA_PHOTO_UPLOAD_RESULT)) {
                    Image profilePhoto = (Image) intent.getSerializableExtra(ImageUploadService.EXTRA_PHOTO_UPLOAD_RESULT);
                    if (profilePhoto != null) {
                        mUser.setImageUrl(profilePhoto.getUrl());
                        StateManager.updateUser(mActivity, mUser, StateManager.getPasswordToken(mActivity));
                    }
                }

                // This refresh runs for every matching broadcast, so a missing extra or a null
                // image still redraws the photo from mUser as it stands.
                mProfilePhotoImageView.setUserData(mUser, 1, TrackerConstants.PROFILE_FILLER);
            }
        };

        IntentFilter filter = new IntentFilter(ImageUploadService.ACTION_PHOTO_UPLOADED);
        // Not exported: only this app's upload result may change the user's photo.
        mActivity.registerReceiver(mPhotoUploadedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        // Each registration also records a metric for the profile form view.
        Metric.Builder.create()
                .setMetricType(3)
                .setIdentifier(TrackerConstants.PROFILE_FILLER)
                .track();
    }

    public void unRegisterPhotoReceiver() {
        // The null check lets this run even when registerPhotoReceiver was never called.
        if (mPhotoUploadedReceiver != null) {
            mActivity.unregisterReceiver(mPhotoUploadedReceiver);
        }
    }

    /**
     * Unlike initUI, this writes all four values from mUser even when they are null or empty; an
     * image URL that is neither null nor empty triggers a download and re-upload.
     */
    public void updateProfileDetails() {

        mFirstName.setText(mUser.getFirstName());
        mLastName.setText(mUser.getLastName());
        mTitle.setText(mUser.getTitle());
        mCompany.setText(mUser.getCompany());

        if (StringUtils.isNoneEmpty(mUser.getImageUrl())) {
            updateProfilePic();
        }
    }

    public boolean isTitleFieldRequired() {
        return isFieldRequired(TITLE_FIELD_SETTING);
    }

    public boolean isCompanyFieldRequired() {
        return isFieldRequired(COMPANY_FIELD_SETTING);
    }

    /**
     * Case-insensitive substring match: a setting of "Title,Company" lower-cases to
     * "title,company", so both the title and company keys count as required.
     */
    public boolean isFieldRequired(String fieldName) {
        String fields = CloudConfigFileManager.getSetting(mActivity, CloudConfigSetting.REQUIRED_FIELDS_FOR_REGISTRATION);
        fields = fields.toLowerCase(Locale.US);
        return fields.contains(fieldName);
    }

    /**
     * Only the two name fields decide the done item; title and company do not, whatever the cloud
     * setting says.
     */
    public boolean areRequiredFieldsFilled() {
        return mFirstName.getText().toString().trim().length() > 0
                && mLastName.getText().toString().trim().length() > 0;
    }

    /**
     * Visibility and enabled state always move together; without a menu nothing happens.
     */
    private void setUpMenu(boolean shouldEnableMenu) {
        if (mMenu != null) {
            MenuItem menuitem = mMenu.findItem(R.id.action_done);
            menuitem.setVisible(shouldEnableMenu);
            menuitem.setEnabled(shouldEnableMenu);
        }
    }

    /**
     * Content-scheme URIs are turned into a real path through Utils.getRealPathFromURI and other
     * URIs pass through unchanged; a null from either source shows an error toast instead of
     * uploading.
     */
    private void uploadImage(Uri imageUri) {
        Uri imageFilePath = imageUri;
        if (imageFilePath != null && imageFilePath.getScheme() != null && "content".equalsIgnoreCase(imageFilePath.getScheme())) {
            imageFilePath = Utils.getRealPathFromURI(mActivity, imageFilePath);
        }

        if (imageFilePath != null) {
            // The numeric id is turned into a string by concatenating it with an empty string
            // before being handed to the upload service.
            ImageUploadService.uploadProfilePhotos(mActivity, mUser.getId() + "", imageFilePath);
        } else {
            Toast.makeText(mActivity, R.string.error_uploading_photo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One watcher per text field: it sends a single tracking event on the first change and keeps
     * the done item in step with the name fields.
     */
    private class ProfileTextWatcher implements TextWatcher {
        private boolean isTracked = false;
        private String mAction;

        public ProfileTextWatcher(String action) {
            mAction = action;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // isTracked limits the metric to the first change in this field for this watcher
            // instance; a blank action name is never tracked.
            if (!isTracked && StringUtils.isNotBlank(mAction)) {
                trackProfileFillAction();
                isTracked = true;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

            // The menu is toggled only when its state differs from the fields, e.g. clearing the
            // last name while the item is enabled disables it, while typing more into a filled
            // form changes nothing.
            MenuItem menuItem = mMenu.findItem(R.id.action_done);

            if (menuItem != null) {
                if (areRequiredFieldsFilled() && !menuItem.isEnabled()) {
                    setUpMenu(true);
                } else if (!areRequiredFieldsFilled() && menuItem.isEnabled()) {
                    setUpMenu(false);
                }
            }
        }

        private void trackProfileFillAction() {
            Metric.Builder.create()
                    .setMetricType(5)
                    .setIdentifier(mAction)
                    .addMetadata(TrackerConstants.VIEW_METADATA_KEY, TrackerConstants.PROFILE_FILLER)
                    .track();
        }
    }

    /**
     * Only the first account returned is used; a null or empty list leaves mUser and the views
     * unchanged and initUI is not reached.
     */
    private void fetchAccounts() {
        SigninAccountHelper.getUserAccounts(mActivity, new SigninAccountHelper.SigninAccountsListListener() {
            @Override
            public void onAccountsRetrieved(List<SigninAccount> signinAccountList) {
                if (signinAccountList != null && !signinAccountList.isEmpty()) {
                    // The first account is used as the default
                    final SigninAccount theChosenAccount = signinAccountList.get(0);

                    String firstName = theChosenAccount.getFirstName();
                    String lastName = theChosenAccount.getLastName();
                    String title = theChosenAccount.getTitle();
                    String company = theChosenAccount.getCompany();
                    Uri profilePictureUri = theChosenAccount.getProfilePictureUri();

                    // Each non-blank account value overwrites mUser and moves focus to the
                    // following field, so with every value present focus ends on the company
                    // field.
                    if (StringUtils.isNotBlank(firstName)) {
                        mUser.setFirstName(firstName);
                        if (mLastName != null) {
                            mLastName.requestFocus();
                        } else {
                            mTitle.requestFocus();
                        }
                    }

                    // The last name is taken only when a last-name view has been set.
                    if (mLastName != null && StringUtils.isNotBlank(lastName)) {
                        mUser.setLastName(lastName);
                        mTitle.requestFocus();
                    }

                    if (StringUtils.isNotBlank(title)) {
                        mUser.setTitle(title);
                        mCompany.requestFocus();
                    }

                    if (StringUtils.isNotBlank(company)) {
                        mUser.setCompany(company);
                    }

                    // The account picture replaces mUser's image URL only when no URL is set or
                    // Utils.isUrlNoFaceImage accepts the current one.
                    if (profilePictureUri != null && (StringUtils.isBlank(mUser.getImageUrl()) || Utils.isUrlNoFaceImage(mUser.getImageUrl()))) {
                        mUser.setImageUrl(profilePictureUri.toString());
                    }

                    initUI();
                }
            }

        });
    }

    /**
     * Copies only non-blank values from mUser into the fields, so a blank value keeps the text
     * already shown; it then redraws the photo view, turns off that view's own click handling and
     * recomputes the done item.
     */
    private void initUI() {
        if (StringUtils.isNotBlank(mUser.getFirstName())) {
            mFirstName.setText(mUser.getFirstName());
        }
        if (StringUtils.isNotBlank(mUser.getLastName())) {
            mLastName.setText(mUser.getLastName());
        }
        if (StringUtils.isNotBlank(mUser.getTitle())) {
            mTitle.setText(mUser.getTitle());
        }
        if (StringUtils.isNotBlank(mUser.getCompany())) {
            mCompany.setText(mUser.getCompany());
        }

        mProfilePhotoImageView.setUserData(mUser, 1, TrackerConstants.PROFILE_FILLER);
        mProfilePhotoImageView.shouldHandleClicks(false);
        setUpMenu(areRequiredFieldsFilled());
    }

    /**
     * Downloads the image at mUser's URL and uploads the local copy as the profile photo; a null
     * downloaded URI skips the upload without any message.
     */
    private void updateProfilePic() {
        DownloadImageTask dlt = new DownloadImageTask(mActivity,
                mActivity.getString(R.string.downloading_image_), false);
        dlt.setImageDownloadedCallback(new IImageDownloadedCallback() {
            @Override
            public void imageDownloaded(Uri downloadedImageUri) {
                if (downloadedImageUri != null) {
                    uploadImage(downloadedImageUri);
                }
            }
        });
        dlt.execute(mUser.getImageUrl());
    }
}
