// Stand-in for the Microsoft Authentication Library (MSAL), which is not served here: a plain sign-in service
// whose token, "graph-standin-token:" and the account's user name, is one the Graph stand-in server accepts.
// With no login hint, the account is the one the user signed into the app with (its "email" preference).
// The signed-in account is remembered in the app's shared preferences until signOut.
// Every answer comes on the main looper, after the call returns.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalClientException;

import java.io.IOException;
import java.io.InputStream;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {
    private static final String ACCESS_TOKEN = "graph-standin-token";
    private static final String DEFAULT_USERNAME = "staff@clinic.example";
    private static final String PREFS = "msal_standin";
    private static final String KEY_USERNAME = "username";

    private final SharedPreferences prefs;

    private PublicClientApplication(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // The configuration file has to be there, as for the real library; its content is not needed here.
    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
                                                                  ISingleAccountApplicationCreatedListener listener) {
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            PublicClientApplication application = new PublicClientApplication(context);
            post(() -> listener.onCreated(application));
        } catch (Resources.NotFoundException | IOException e) {
            post(() -> listener.onError(new MsalClientException("Configuration file not found: " + e.getMessage())));
        }
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static IAccount account(String username) {
        return username == null ? null : () -> username;
    }

    @Override
    public void getCurrentAccountAsync(CurrentAccountCallback callback) {
        IAccount current = account(prefs.getString(KEY_USERNAME, null));
        post(() -> callback.onAccountLoaded(current));
    }

    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
        if (prefs.getString(KEY_USERNAME, null) != null) {
            post(() -> callback.onError(new MsalClientException("An account is already signed in.")));
            return;
        }
        String username = loginHint != null && !loginHint.isEmpty() ? loginHint
                : activity.getSharedPreferences("loginStatus", Context.MODE_PRIVATE).getString("email", DEFAULT_USERNAME);
        prefs.edit().putString(KEY_USERNAME, username).apply();
        IAccount account = account(username);
        IAuthenticationResult result = new IAuthenticationResult() {
            @Override
            public String getAccessToken() {
                return ACCESS_TOKEN + ":" + username;
            }

            @Override
            public IAccount getAccount() {
                return account;
            }
        };
        post(() -> callback.onSuccess(result));
    }

    @Override
    public void signOut(SignOutCallback callback) {
        if (prefs.getString(KEY_USERNAME, null) == null) {
            post(() -> callback.onError(new MsalClientException("No account is signed in.")));
            return;
        }
        prefs.edit().remove(KEY_USERNAME).apply();
        post(callback::onSignOut);
    }
}
