/*
 * Declares two int-to-int mappings, one for codes and one for indexes.
 */
package app.divider;

public interface IntMapper {
  int mapCode(int input);

  int mapIndex(int index);
}
