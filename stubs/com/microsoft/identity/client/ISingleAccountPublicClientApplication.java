// Stand-in for the Microsoft Authentication Library (MSAL), which is not served here: a plain sign-in service
// whose token, "graph-standin-token:" and the account's user name, is one the Graph stand-in server accepts.
package com.microsoft.identity.client;

import android.app.Activity;

import com.microsoft.identity.client.exception.MsalException;

public interface ISingleAccountPublicClientApplication extends IPublicClientApplication {
    void getCurrentAccountAsync(CurrentAccountCallback callback);

    void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback);

    void signOut(SignOutCallback callback);

    interface CurrentAccountCallback {
        void onAccountLoaded(IAccount activeAccount);

        void onAccountChanged(IAccount priorAccount, IAccount currentAccount);

        void onError(MsalException exception);
    }

    interface SignOutCallback {
        void onSignOut();

        void onError(MsalException exception);
    }
}
