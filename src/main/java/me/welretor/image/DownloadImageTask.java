/*
 * Copies an image from an http(s) URL or a content or file Uri into a new cache file, off the main
 * thread. It then passes the file's Uri, or null on failure, to the callback. onPreExecute may
 * show an indeterminate progress dialog, doInBackground does the copy, and onPostExecute closes
 * the dialog on the main thread and calls back. The callback is read only in onPostExecute, so it
 * must be set before the download ends to be called.
 */
package me.welretor.image;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import me.welretor.util.DDLog;

/**
 * Downloads an image (from the web, or a content or file Uri) into the cache directory and hands
 * the saved file's Uri to its callback.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Uri> {

    private final Context mContext;
    private final String mProgressMessage;
    private final boolean mShowProgress;
    /**
     * Stays null when no progress is shown, which is how onPostExecute knows there is nothing to
     * dismiss.
     */
    private ProgressDialog mProgressDialog;
    private IImageDownloadedCallback mCallback;

    public DownloadImageTask(Context context, String progressMessage, boolean showProgress) {
        mContext = context;
        mProgressMessage = progressMessage;
        mShowProgress = showProgress;
    }

    public void setImageDownloadedCallback(IImageDownloadedCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (mShowProgress) {
            mProgressDialog = ProgressDialog.show(mContext, null, mProgressMessage, true);
        }
    }

    @Override
    protected Uri doInBackground(String... urls) {
        Uri uri = Uri.parse(urls[0]);
        // Any scheme starting with "http", so https too, goes through URL; every other Uri, file
        // and content alike, goes through the content resolver.
        try (InputStream in = uri.getScheme() != null && uri.getScheme().startsWith("http")
                ? new URL(urls[0]).openStream() : mContext.getContentResolver().openInputStream(uri)) {
            // Each call makes a new, uniquely named file, so downloads do not overwrite one
            // another. REPLACE_EXISTING is needed because createTempFile has already created the
            // empty file.
            File file = File.createTempFile("download", ".jpg", mContext.getCacheDir());
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Uri.fromFile(file);
        } catch (IOException e) {
            DDLog.e("Cannot download " + urls[0] + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Uri uri) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mCallback != null) {
            mCallback.imageDownloaded(uri);
        }
    }
}
