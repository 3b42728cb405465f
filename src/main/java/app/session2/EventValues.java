/*
 * Gives a string's length modulo ten as text, "0" for null, beside a fixed string table.
 */
package app.session2;

import androidx.annotation.Nullable;

public class EventValues {
  public static final String[] magicStrings = new String[] {"9774d56d682e549c", "unknown", "", "null"};

  public static String lengthSuffix(@Nullable String value) {
    return value != null ? String.valueOf(value.length() % 10) : "0";
  }
}
