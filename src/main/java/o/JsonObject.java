package o;

import com.google.gson.internal.LinkedTreeMap;

/**
 * A class representing an object type in Json. An object consists of name-value pairs where names are strings, and
 * values are any other type of {@link JsonElement}s. This allows for a creation of a tree of JsonElements. The member
 * elements of this object are maintained in order they were
 * added.
 *
 */
public final class JsonObject extends JsonElement {
  /**
   * Iterates in insertion order. The field is public and mutable, so callers can bypass the
   * null-to-JsonNull mapping in add.
   */
  public final LinkedTreeMap<String, JsonElement> members =
      new LinkedTreeMap<>();

  /**
   * Adds a member, which is a name-value pair, to self. The name must be a String, but the value can
   * be an arbitrary JsonElement, thereby allowing you to build a full tree of JsonElements rooted at
   * this node.
   *
   * @param property name of the member.
   * @param value the member object.
   */
  public final void add(String property, JsonElement value) {
    // A null value is stored as JsonNull, so the name stays present. Adding an existing name
    // replaces its value.
    members.put(property,
        value == null ? JsonNull.INSTANCE : value);
  }

  /**
   * Convenience method to add a primitive member. The specified value is converted to a
   * JsonPrimitive of String.
   *
   * @param property name of the member.
   * @param value the String value associated with the member.
   */
  public final void addProperty(String property, String value) {
    JsonElement element;
    // A null value becomes JsonNull, not a missing member.
    if (value == null) {
      element = JsonNull.INSTANCE;
    } else {
      element = new JsonPrimitive(value);
    }
    members.put(property,
        element == null ? JsonNull.INSTANCE : element);
  }

  /**
   * Convenience method to add a primitive member. The specified value is converted to a
   * JsonPrimitive of Number.
   *
   * @param property name of the member.
   * @param value the Number value associated with the member.
   */
  public final void addProperty(String property, Number value) {
    JsonElement element;
    // A null Number becomes JsonNull.
    if (value == null) {
      element = JsonNull.INSTANCE;
    } else {
      element = new JsonPrimitive(value);
    }
    members.put(property,
        element == null ? JsonNull.INSTANCE : element);
  }

  /**
   * Convenience method to add a boolean member. The specified value is converted to a
   * JsonPrimitive of Boolean.
   *
   * @param property name of the member.
   * @param value the Boolean value associated with the member.
   */
  public final void addProperty(String property, Boolean value) {
    JsonElement element;
    // A null Boolean becomes JsonNull.
    if (value == null) {
      element = JsonNull.INSTANCE;
    } else {
      element = new JsonPrimitive(value);
    }
    members.put(property,
        element == null ? JsonNull.INSTANCE : element);
  }

  @Override public final boolean equals(Object other) {
    // Two objects are equal when their member maps are equal. Map equality ignores insertion
    // order.
    return (other == this) || (other instanceof JsonObject
        && ((JsonObject) other).members.equals(members));
  }

  /**
   * The hash is taken from the members, so it stays consistent with equals.
   */
  @Override public final int hashCode() {
    return members.hashCode();
  }
}
