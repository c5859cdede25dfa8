package com.prirero.android.patched;

import java.io.Serializable;

/**
 * Adds Serializable to the base map; the fixed UID keeps serialized forms stable across builds.
 */
public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> implements Serializable {
  private static final long serialVersionUID = 3592750314939585933L;
}
