// Stand-in for Firestore's com.google.firebase.firestore.CollectionReference (not the real library).
package com.google.firebase.firestore;

import java.util.Collections;

public class CollectionReference extends Query {
  CollectionReference(FirebaseFirestore firestore, String path) {
    super(firestore, path, Collections.emptyList(), Collections.emptyList());
  }

  /**
   * Any id is taken unchecked in this stub, unlike Firestore, which rejects a null path.
   */
  public DocumentReference document(String documentPath) {
    return new DocumentReference(firestore, path, documentPath);
  }
}
