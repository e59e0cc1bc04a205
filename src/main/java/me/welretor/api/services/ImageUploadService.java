/*
 * Reads a local photo file, Base64-encodes it and posts it as JSON to the user's photo endpoint,
 * then reports the outcome only by broadcast. The same Intent, limited to this app's package, goes
 * out in three cases: the file cannot be read, the server answers (the Intent then carries the
 * parsed Image), or the request fails. Receivers tell success from failure by whether the extra is
 * present.
 */
package me.welretor.api.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.android.volley.Request;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import me.welretor.api.impl.base.ApiRequestBuilder;
import me.welretor.api.impl.base.ApiResponse;
import me.welretor.api.impl.base.BaseService;
import me.welretor.api.network.NetworkRequestCallBack;
import me.welretor.model.Image;
import me.welretor.util.DDLog;

/**
 * Uploads profile photos. The outcome is broadcast as {@link #ACTION_PHOTO_UPLOADED}, with the
 * uploaded {@link Image} under {@link #EXTRA_PHOTO_UPLOAD_RESULT} when the upload worked, to this
 * app alone.
 */
public class ImageUploadService extends BaseService {

    public static final String ACTION_PHOTO_UPLOADED = "me.welretor.photo_uploaded";
    public static final String EXTRA_PHOTO_UPLOAD_RESULT = "photoUploadResult";

    /** Sends the image file behind fileUri (a file Uri) as the user's profile photo. */
    public static void uploadProfilePhotos(final Context context, String userId, Uri fileUri) {
        // setPackage limits delivery to this app's own receivers; the one Intent is reused on
        // every path.
        final Intent result = new Intent(ACTION_PHOTO_UPLOADED).setPackage(context.getPackageName());
        String image;
        try {
            // Reads the whole file into memory and encodes it without line breaks; Base64 output
            // then needs no escaping inside the JSON string built below.
            image = Base64.encodeToString(Files.readAllBytes(new File(fileUri.getPath()).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            DDLog.e("Cannot read the photo: " + e.getMessage());
            context.sendBroadcast(result);
            return;
        }
        new ApiRequestBuilder<Image>()
                .setUrl(createApiV2Url("users/" + userId + "/photo"))
                .setBody("{\"image\":\"" + image + "\"}")
                .setMethod(Request.Method.POST)
                .setParser(BaseService.<Image>createParser(Image.class))
                .setNetworkRequestCallBack(new NetworkRequestCallBack<Image>() {
                    @Override
                    public void onResult(ApiResponse<Image> response) {
                        // The extra is added only on this path, so the broadcasts for read
                        // failures and request errors go out without it.
                        context.sendBroadcast(result.putExtra(EXTRA_PHOTO_UPLOAD_RESULT, response.getData()));
                    }

                    @Override
                    public void onError(ResponseException responseException) {
                        context.sendBroadcast(result);
                    }
                })
                .build()
                .execute();
    }
}
