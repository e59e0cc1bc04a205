package me.welretor.image;

import android.net.Uri;

/**
 * Told where a downloaded image was saved, or null when the download failed.
 */
public interface IImageDownloadedCallback {
    /**
     * Called on the main thread, from onPostExecute of DownloadImageTask.
     */
    void imageDownloaded(Uri downloadedImageUri);
}
