/*
 * Builds one SigninAccount per account that AccountManager reports, reading the first name, last
 * name, title, company and picture entries from each account's user data. The list is built at
 * once on the calling thread. Only the listener call is posted to the main looper, so the listener
 * runs on the main thread after getUserAccounts has returned. With no accounts it still runs and
 * gets an empty list.
 */
package me.welretor;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's accounts and the profile details kept in their user data.
 */
public class SigninAccountHelper {

    private static final String KEY_FIRST_NAME = "firstName";
    private static final String KEY_LAST_NAME = "lastName";
    private static final String KEY_TITLE = "title";
    private static final String KEY_COMPANY = "company";
    private static final String KEY_PICTURE = "picture";

    public interface SigninAccountsListListener {
        void onAccountsRetrieved(List<SigninAccount> signinAccountList);
    }

    /** Answers later, on the main thread, with one entry per account on the device. */
    public static void getUserAccounts(Context context, final SigninAccountsListListener listener) {
        AccountManager accountManager = AccountManager.get(context);
        final List<SigninAccount> accounts = new ArrayList<>();
        for (Account account : accountManager.getAccounts()) {
            // The picture entry is a string and becomes a Uri only when present, so accounts
            // without it get a null picture Uri.
            String picture = accountManager.getUserData(account, KEY_PICTURE);
            accounts.add(new SigninAccount(accountManager.getUserData(account, KEY_FIRST_NAME),
                    accountManager.getUserData(account, KEY_LAST_NAME),
                    accountManager.getUserData(account, KEY_TITLE),
                    accountManager.getUserData(account, KEY_COMPANY),
                    picture == null ? null : Uri.parse(picture)));
        }
        // Posting instead of calling directly means the listener never runs inside
        // getUserAccounts, even when it is called from the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAccountsRetrieved(accounts);
            }
        });
    }
}
