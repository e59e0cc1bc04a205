/*
 * Shows a two-choice dialog that starts the camera or a content picker for a result. Once the
 * owning activity forwards onActivityResult here, the picker turns the answer into a Uri for the
 * handler. Gallery results pass the returned Uri on directly. Camera results arrive as a bitmap,
 * which is first written to a JPEG in the cache directory. The request codes link the two halves,
 * so the activity has to pass its results here unchanged.
 */
package me.welretor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import me.welretor.R;
import me.welretor.analytics.Metric;

/**
 * Lets the user take a photo or pick one from the gallery, and hands the photo's Uri to its handler.
 */
public class PhotoPicker {

    /**
     * These codes are how handleOnActivityResult recognises its own results; any other request
     * code is ignored.
     */
    public static final int REQUEST_CAMERA = 201;
    public static final int REQUEST_GALLERY = 202;

    public interface CroppedPhotoHandler {
        void handleCroppedPhoto(Uri imageUri);
    }

    private final Activity mActivity;
    private final CroppedPhotoHandler mHandler;

    public PhotoPicker(Activity activity, CroppedPhotoHandler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    /** Offers camera or gallery; cancelling tracks the builder as a user action named cancelActionIdentifier. */
    public void showSelectPhotoDialog(final String cancelActionIdentifier, final Metric.Builder cancelMetric) {
        new AlertDialog.Builder(mActivity)
                .setItems(new CharSequence[]{mActivity.getString(R.string.take_photo), mActivity.getString(R.string.choose_from_gallery)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index of the tapped item: 0 is take photo, and any
                                // other index opens the image picker.
                                if (which == 0) {
                                    mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                                } else {
                                    mActivity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
                                }
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The caller's builder is filled in and tracked only when the dialog is
                        // cancelled, by back or an outside tap, not when an item is chosen.
                        cancelMetric.setMetricType(5).setIdentifier(cancelActionIdentifier).track();
                    }
                })
                .show();
    }

    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are dropped, and the handler is not called.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_GALLERY) {
            mHandler.handleCroppedPhoto(data.getData());
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // Without an output file the camera answers with a small picture in the extras.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            if (photo != null) {
                // savePhoto returns null when writing fails, and that null is what the handler
                // then receives.
                mHandler.handleCroppedPhoto(savePhoto(photo));
            }
        }
    }

    private Uri savePhoto(Bitmap photo) {
        try {
            // createTempFile adds a unique number to the name, such as camera1234.jpg, so
            // successive photos do not overwrite each other; the file is not deleted here.
            File file = File.createTempFile("camera", ".jpg", mActivity.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                // JPEG quality 90 out of 100; the try-with-resources closes the stream before the
                // Uri is returned.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // A file: Uri that points into the app's cache directory.
            return Uri.fromFile(file);
        } catch (IOException e) {
            DDLog.e("Cannot save the photo: " + e.getMessage());
            return null;
        }
    }
}
