// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth (not the real library): an
// anonymous sign-in kept for the life of the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
  private static final FirebaseAuth INSTANCE = new FirebaseAuth();

  private FirebaseUser currentUser;

  private FirebaseAuth() {
  }

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  /** The signed-in user, or null before any sign-in. */
  public synchronized FirebaseUser getCurrentUser() {
    return currentUser;
  }

  /** Signs in as a new anonymous user, or keeps the anonymous user already signed in. */
  public synchronized Task<AuthResult> signInAnonymously() {
    if (currentUser == null) {
      currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
    }
    FirebaseUser user = currentUser;
    return Tasks.forResult(() -> user);
  }
}
