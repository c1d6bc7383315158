// Stand-in for the Microsoft Authentication Library (MSAL), which is not served here: a plain sign-in service
// whose token, "graph-standin-token:" and the account's user name, is one the Graph stand-in server accepts.
package com.microsoft.identity.client.exception;

public class MsalServiceException extends MsalException {
    public MsalServiceException(String message) {
        super(message);
    }
}
