// Part of the in-memory stand-in for the Firebase Realtime Database (see FirebaseDatabase):
// the in-memory database never cancels a listener, so no error is ever made.
package com.google.firebase.database;

/**
 * Empty, unlike Firebase's, which has a code and a message.
 */
public class DatabaseError {
}
