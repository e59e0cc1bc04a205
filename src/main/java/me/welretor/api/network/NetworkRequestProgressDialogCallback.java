/*
 * Partial callback for requests that block the screen. When the request starts it shows an
 * indeterminate progress dialog; when it finishes it dismisses the dialog and, on success only,
 * shows a short Toast. Subclasses still supply onResult and onError, and ApiRequest calls
 * onRequestFinished before either one, so the dialog is gone when they run.
 */
package me.welretor.api.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Shows a progress dialog while the request runs and a Toast when it succeeds.
 */
public abstract class NetworkRequestProgressDialogCallback<T> implements NetworkRequestCallBack<T> {

    private final Context mContext;
    /**
     * String resource ids, resolved against mContext when shown.
     */
    private final int mProgressMessage;
    private final int mSuccessMessage;
    private ProgressDialog mProgressDialog;

    public NetworkRequestProgressDialogCallback(Context context, int progressMessage, int successMessage) {
        mContext = context;
        mProgressMessage = progressMessage;
        mSuccessMessage = successMessage;
    }

    @Override
    public void onRequestStarted() {
        mProgressDialog = ProgressDialog.show(mContext, null, mContext.getString(mProgressMessage), true);
    }

    @Override
    public void onRequestFinished(boolean succeeded) {
        // The null check covers a finish with no prior start, and isShowing skips a dialog that
        // was already dismissed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (succeeded) {
            Toast.makeText(mContext, mSuccessMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
