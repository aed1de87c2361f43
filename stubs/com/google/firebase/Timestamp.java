// Stand-in for Firebase's com.google.firebase.Timestamp (not the real library): a point in time
// as Firestore stores it.
package com.google.firebase;

import java.util.Date;

public final class Timestamp implements Comparable<Timestamp> {
  private final long millis;

  public Timestamp(Date date) {
    this.millis = date.getTime();
  }

  public static Timestamp now() {
    return new Timestamp(new Date());
  }

  public Date toDate() {
    return new Date(millis);
  }

  @Override
  public int compareTo(Timestamp other) {
    return Long.compare(millis, other.millis);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Timestamp && ((Timestamp) other).millis == millis;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(millis);
  }

  @Override
  public String toString() {
    return "Timestamp(" + toDate() + ")";
  }
}
