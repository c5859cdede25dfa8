/*
 * Key-value string store that also has separate raw byte read and write operations.
 */
package o;

import java.util.Iterator;

public interface StorageBackend {
  byte[] readBytes();

  Iterator<String> keys();

  String get(String key);

  boolean contains(String key);

  void put(String key, String value);

  void writeBytes(byte[] bytes);
}
