// Stand-in for Firestore's com.google.firebase.firestore.FirebaseFirestore (not the real library):
// an in-process document store that keeps what is written for the life of the process.
package com.google.firebase.firestore;

public class FirebaseFirestore {
  private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

  final DocumentStore store = new DocumentStore();

  private FirebaseFirestore() {
  }

  public static FirebaseFirestore getInstance() {
    return INSTANCE;
  }

  /** The collection at a slash-separated path such as "users/42/playback_history". */
  public CollectionReference collection(String collectionPath) {
    return new CollectionReference(this, DocumentStore.normalize(collectionPath));
  }
}
