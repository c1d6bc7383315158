// Stand-in for the Firebase Realtime Database library, which is not served here: a small tree kept in memory.
package com.google.firebase.database;

public class DatabaseError {
}
