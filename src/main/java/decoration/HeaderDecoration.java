package decoration;

/**
 * Section headers of a list, for item decorations that mark where sections start.
 */
public final class HeaderDecoration {

    private HeaderDecoration() {
    }

    public interface Callback {
        /**
         * Adapter position of the header of the section holding this position, or -1 when the
         * position lies before the first header.
         */
        int getHeaderPosition(int position);

        boolean isHeader(int position);
    }
}
