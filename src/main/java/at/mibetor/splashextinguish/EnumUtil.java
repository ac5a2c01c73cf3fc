/*
 * Turns a comma-separated list of enum constant names into an EnumSet, sending one reserved token
 * to a caller-supplied flag instead of adding it to the set.
 */
package at.mibetor.splashextinguish;

import java.lang.reflect.InvocationTargetException;
import java.util.EnumSet;

public class EnumUtil
{
  public static <T extends Enum<T>> EnumSet<T> parseEnumSet(String bwlStr, Class<T> enumClass, String nullValue, Flag includesNull)
    throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    EnumSet<T> es = EnumSet.noneOf(enumClass);
    String[] tokens = bwlStr.split("\\s*,\\s*");
    for (String token : tokens)
    {
      if ("".equals(token)) {
        continue;
      }
      if (nullValue.equals(token))
      {
        includesNull.set(true);
      }
      else
      {
        // An unknown name makes valueOf throw, and reflection delivers that wrapped in
        // InvocationTargetException.
        es.add((T) enumClass.getMethod("valueOf", new Class[] {String.class }).invoke(null, new Object[] { token }));
      }
    }
    return es;
  }
}
