// Stand-in for the Firebase Authentication library, which is not served here: a plain sign-in service in which anonymous sign-in succeeds.
package com.google.firebase.auth;

public interface AuthResult {
}
