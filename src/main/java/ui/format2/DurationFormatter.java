/*
 * Renders a count of seconds as zero-padded minutes and seconds, e.g. 125 becomes 02:05; minutes
 * do not wrap into hours, so 3700 gives 61:40.
 */
package ui.format2;

public final class DurationFormatter {
   public static final DurationFormatter instance = new DurationFormatter();

   private final String padTwoDigits(long value) {
      return value < 10L ? "0" + value : String.valueOf(value);
   }

   public final String formatDuration(long seconds) {
      long minutes = seconds / (long)60;
      String minutesText = this.padTwoDigits(minutes);
      return minutesText + ':' + this.padTwoDigits(seconds % (long)60);
   }

   private DurationFormatter() {
   }
}
