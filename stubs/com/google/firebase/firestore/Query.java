// Stand-in for Firestore's com.google.firebase.firestore.Query (not the real library).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The documents of one collection, ordered by document id and then by each orderBy field; as in
 * Firestore, orderBy leaves out documents that lack the field.
 */
public class Query {
  public enum Direction {
    ASCENDING,
    DESCENDING
  }

  final FirebaseFirestore firestore;
  final String path;
  private final List<String> orderFields;
  private final List<Direction> orderDirections;

  Query(FirebaseFirestore firestore, String path, List<String> orderFields, List<Direction> orderDirections) {
    this.firestore = firestore;
    this.path = path;
    this.orderFields = orderFields;
    this.orderDirections = orderDirections;
  }

  public Query orderBy(String field, Direction direction) {
    List<String> fields = new ArrayList<>(orderFields);
    List<Direction> directions = new ArrayList<>(orderDirections);
    fields.add(field);
    directions.add(direction);
    return new Query(firestore, path, fields, directions);
  }

  public Task<QuerySnapshot> get() {
    return Tasks.forResult(new QuerySnapshot(firestore.store.query(path, orderFields, orderDirections)));
  }
}
