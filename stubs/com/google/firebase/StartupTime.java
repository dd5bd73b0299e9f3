// Stand-in for com.google.firebase.StartupTime (firebase-common, not served here): the abstract
// base of the app's startup-time value class. No member of it is called.
package com.google.firebase;

public abstract class StartupTime {
}
