// Stand-in for Firestore's com.google.firebase.firestore.QuerySnapshot (not the real library).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuerySnapshot {
  private final List<Map<String, Object>> documents;

  QuerySnapshot(List<Map<String, Object>> documents) {
    this.documents = documents;
  }

  /** Each document as a new T, its fields set by their (@PropertyName) names. */
  public <T> List<T> toObjects(Class<T> clazz) {
    List<T> result = new ArrayList<>();
    for (Map<String, Object> document : documents) {
      result.add(DocumentStore.toObject(document, clazz));
    }
    return result;
  }
}
