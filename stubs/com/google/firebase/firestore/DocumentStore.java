// Part of the Firestore stand-in (not the real library): the documents of every collection, held
// in memory for the life of the process, and the mapping between objects and stored documents.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class DocumentStore {
  private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();

  static String normalize(String path) {
    StringBuilder normalized = new StringBuilder();
    for (String segment : path.split("/")) {
      if (!segment.isEmpty()) {
        normalized.append(normalized.length() == 0 ? "" : "/").append(segment);
      }
    }
    return normalized.toString();
  }

  synchronized void put(String collectionPath, String id, Map<String, Object> document) {
    collections.computeIfAbsent(collectionPath, key -> new TreeMap<>()).put(id, document);
  }

  synchronized void remove(String collectionPath, String id) {
    TreeMap<String, Map<String, Object>> documents = collections.get(collectionPath);
    if (documents != null) {
      documents.remove(id);
    }
  }

  synchronized List<Map<String, Object>> query(String collectionPath, List<String> orderFields,
                                               List<Query.Direction> orderDirections) {
    List<Map<String, Object>> result = new ArrayList<>();
    TreeMap<String, Map<String, Object>> documents = collections.get(collectionPath);
    if (documents == null) {
      return result;
    }
    for (Map<String, Object> document : documents.values()) {
      boolean hasFields = true;
      for (String field : orderFields) {
        hasFields &= document.containsKey(field);
      }
      if (hasFields) {
        result.add(document);
      }
    }
    Comparator<Map<String, Object>> order = (a, b) -> 0;
    for (int i = 0; i < orderFields.size(); i++) {
      String field = orderFields.get(i);
      Comparator<Map<String, Object>> byField = (a, b) -> compareValues(a.get(field), b.get(field));
      // Ties keep ascending document-id order from the TreeMap in this stub, even when the last
      // field sorts descending, unlike Firestore, whose implicit order by document name follows
      // the last ordering's direction.
      order = order.thenComparing(orderDirections.get(i) == Query.Direction.DESCENDING ? byField.reversed() : byField);
    }
    result.sort(order);
    return result;
  }

  // Firestore's order of value types: null, booleans, numbers, timestamps, strings.
  private static int compareValues(Object a, Object b) {
    int rank = Integer.compare(typeRank(a), typeRank(b));
    if (rank != 0 || a == null) {
      return rank;
    }
    if (a instanceof Number) {
      return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }
    if (a instanceof Boolean || a instanceof Timestamp || a instanceof String) {
      @SuppressWarnings("unchecked")
      Comparable<Object> comparable = (Comparable<Object>) a;
      return comparable.compareTo(b);
    }
    // Values ranked 5, such as lists and maps, all compare as equal in this stub, unlike
    // Firestore, which orders them by type and then by content.
    return 0;
  }

  private static int typeRank(Object value) {
    if (value == null) return 0;
    if (value instanceof Boolean) return 1;
    if (value instanceof Number) return 2;
    if (value instanceof Timestamp) return 3;
    if (value instanceof String) return 4;
    return 5;
  }

  static Map<String, Object> toDocument(Object data) {
    Map<String, Object> document = new LinkedHashMap<>();
    if (data instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
        document.put(String.valueOf(entry.getKey()), encode(entry.getValue()));
      }
      return document;
    }
    // Every non-static, non-transient field is read in this stub, private ones included and
    // @Exclude ones not skipped, unlike Firestore, which maps public fields and getters.
    for (Field field : fields(data.getClass())) {
      try {
        Object value = field.get(data);
        if (value == null && field.isAnnotationPresent(ServerTimestamp.class)) {
          value = Timestamp.now();
        }
        document.put(name(field), encode(value));
      } catch (IllegalAccessException e) {
        throw new RuntimeException("Could not serialize " + field, e);
      }
    }
    return document;
  }

  private static Object encode(Object value) {
    if (value == null || value instanceof String || value instanceof Boolean || value instanceof Timestamp) {
      return value;
    }
    if (value instanceof Double || value instanceof Float) {
      return ((Number) value).doubleValue();
    }
    if (value instanceof Number) {
      return ((Number) value).longValue();
    }
    if (value instanceof Date) {
      return new Timestamp((Date) value);
    }
    if (value instanceof Enum) {
      return ((Enum<?>) value).name();
    }
    if (value instanceof Collection) {
      List<Object> list = new ArrayList<>();
      for (Object item : (Collection<?>) value) {
        list.add(encode(item));
      }
      return list;
    }
    return toDocument(value);
  }

  static <T> T toObject(Map<String, Object> document, Class<T> clazz) {
    try {
      Constructor<T> constructor = clazz.getDeclaredConstructor();
      constructor.setAccessible(true);
      T object = constructor.newInstance();
      for (Field field : fields(clazz)) {
        Object value = document.get(name(field));
        if (document.containsKey(name(field)) && !(value == null && field.getType().isPrimitive())) {
          field.set(object, decode(value, field.getType()));
        }
      }
      return object;
    } catch (ReflectiveOperationException | RuntimeException e) {
      throw new RuntimeException("Could not deserialize object of type " + clazz.getName(), e);
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Object decode(Object value, Class<?> type) {
    if (value == null) {
      return null;
    }
    // A number outside 32-bit range is narrowed silently by intValue in this stub, unlike
    // Firestore, which throws for a value out of integer range.
    if (type == int.class || type == Integer.class) return ((Number) value).intValue();
    if (type == long.class || type == Long.class) return ((Number) value).longValue();
    if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
    if (type == float.class || type == Float.class) return ((Number) value).floatValue();
    if (type == boolean.class) return value;
    if (type == Date.class) return ((Timestamp) value).toDate();
    if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, (String) value);
    if (value instanceof Map && !Map.class.isAssignableFrom(type)) {
      return toObject((Map<String, Object>) value, type);
    }
    return type.cast(value);
  }

  private static List<Field> fields(Class<?> clazz) {
    List<Field> fields = new ArrayList<>();
    for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        int modifiers = field.getModifiers();
        if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
          field.setAccessible(true);
          fields.add(field);
        }
      }
    }
    return fields;
  }

  private static String name(Field field) {
    PropertyName propertyName = field.getAnnotation(PropertyName.class);
    return propertyName != null ? propertyName.value() : field.getName();
  }
}
