/*
 * Subtitle with at most one cue list fixed at time 0: b returns the cues for any time at or after
 * 0 and an empty list before it; d reports one time, and c accepts only index 0, returning 0.
 * EMPTY carries no cue.
 */
package app.subtitle;

import java.util.Collections;
import java.util.List;

import r5.a_2;
import r5.c_2;

final class SingleCueSubtitle implements c_2 {
    public static final SingleCueSubtitle EMPTY = new SingleCueSubtitle();

    private final List<a_2> cues;

    public SingleCueSubtitle(a_2 single) {
        cues = Collections.singletonList(single);
    }

    private SingleCueSubtitle() {
        cues = Collections.emptyList();
    }

    @Override
    public int a(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public int d() {
        return 1;
    }

    @Override
    public long c(int index) {
        com.google.android.exoplayer2.util.a_2.a(index == 0);
        return 0;
    }

    @Override
    public List<a_2> b(long timeUs) {
        return timeUs >= 0 ? cues : Collections.emptyList();
    }
}
