// Stand-in for Firestore's com.google.firebase.firestore.DocumentReference (not the real library).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
  private final FirebaseFirestore firestore;
  private final String collectionPath;
  private final String id;

  DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
    this.firestore = firestore;
    this.collectionPath = collectionPath;
    this.id = id;
  }

  /** Replaces the whole document with the object's fields (or a Map's entries). */
  public Task<Void> set(Object data) {
    firestore.store.put(collectionPath, id, DocumentStore.toDocument(data));
    return Tasks.forResult(null);
  }

  public Task<Void> delete() {
    firestore.store.remove(collectionPath, id);
    return Tasks.forResult(null);
  }
}
