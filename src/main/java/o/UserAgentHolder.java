/*
 * Mutable holder of a single public int, which is zero until assigned.
 */
package o;

public final class UserAgentHolder {
  public int value;
}
