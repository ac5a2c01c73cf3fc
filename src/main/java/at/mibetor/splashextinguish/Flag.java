/*
 * Holds one boolean that a callee sets and its caller reads back after the call; false until set.
 */
package at.mibetor.splashextinguish;

/**
 * A boolean that a method can set for its caller, as parseEnumSet does for the null token.
 */
public class Flag
{
  private boolean value;

  public void set(boolean value)
  {
    this.value = value;
  }

  public boolean get()
  {
    return value;
  }
}
