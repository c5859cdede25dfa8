package com.prirero.android.patched;

import java.io.Serializable;

import lib.BaseArrayMap;

/**
 * Adds Serializable to the base map; the fixed UID keeps serialized forms stable across builds.
 */
public class ArrayMap<K, V> extends BaseArrayMap<K, V> implements Serializable {
  private static final long serialVersionUID = 3592750314939585933L;
}
