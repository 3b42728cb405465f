/*
 * Describes where ad groups sit on a content timeline and the state of each ad in them, and
 * answers which group applies at or after a given content position. Group times live in
 * adGroupTimesUs and per-group ad data in the parallel adGroups array, and both use the same
 * index. The two lookup methods scan the times through isPositionBeforeAdGroup and call
 * AdGroup.hasUnplayedAds to pass over groups with nothing left to play. A group time of
 * Long.MIN_VALUE is treated as a group placed at the end of content.
 */
package ads;

import android.net.Uri;

import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

public final class AdPlaybackState {
  /**
   * Has no ad groups, no ads id, a resume position of zero and an unknown content duration.
   */
  public static final AdPlaybackState EMPTY = new AdPlaybackState(null, new long[0], null, 0L, -9223372036854775807L);

  public final Object adsId;
  public final int adGroupCount;
  public final long[] adGroupTimesUs;
  public final long adResumePositionUs;
  public final long contentDurationUs;
  public final AdGroup[] adGroups;

  /**
   * When adGroups is null, one default AdGroup is created per time, so both arrays have the same
   * length; EMPTY passes null and so gets an empty array.
   */
  private AdPlaybackState(Object adsId, long[] adGroupTimesUs, AdGroup[] adGroups, long adResumePositionUs, long contentDurationUs) {
    this.adsId = adsId;
    this.adGroupTimesUs = adGroupTimesUs;
    this.adResumePositionUs = adResumePositionUs;
    this.contentDurationUs = contentDurationUs;
    this.adGroupCount = adGroupTimesUs.length;
    AdGroup[] adGroupsCopy = adGroups;
    if (adGroupsCopy == null) {
      adGroupsCopy = new AdGroup[this.adGroupCount];
      for (int i = 0; i < this.adGroupCount; i++) {
        adGroupsCopy[i] = new AdGroup();
      }
    }
    this.adGroups = adGroupsCopy;
  }
  /**
   * Decides whether positionUs has not yet reached the group at adGroupIndex. A position of
   * Long.MIN_VALUE is never before any group. A group timed at Long.MIN_VALUE counts as sitting at
   * the content end: every position is before it while the duration is unknown, and otherwise only
   * positions short of the duration are.
   */
  private boolean isPositionBeforeAdGroup(long positionUs, long contentDurationUs, int adGroupIndex) {
    if (positionUs == Long.MIN_VALUE) {
      return false;
    }
    long adGroupTimeUs = this.adGroupTimesUs[adGroupIndex];
    if (adGroupTimeUs == Long.MIN_VALUE) {
      // -9223372036854775807L marks an unknown content duration
      return contentDurationUs == -9223372036854775807L || positionUs < contentDurationUs;
    } else {
      return positionUs < adGroupTimeUs;
    }
  }

  /**
   * Walks backwards from the last group, stepping past groups the position has not reached, and
   * stops on the latest group at or before the position. Example: with times {0, 5000000} and
   * position 3000000, index 1 is skipped because 3000000 < 5000000 and index 0 stops the loop, so
   * 0 is returned if that group still has unplayed ads, otherwise -1. The result is also -1 when
   * no group is at or before the position.
   */
  public int getAdGroupIndexForPositionUs(long positionUs, long contentDurationUs) {
    int index = this.adGroupTimesUs.length - 1;
    while (index >= 0 && isPositionBeforeAdGroup(positionUs, contentDurationUs, index)) {
      index--;
    }
    return index >= 0 && this.adGroups[index].hasUnplayedAds() ? index : -1;
  }

  /**
   * Scans forward for the first group after the position that still has unplayed ads; a position
   * of Long.MIN_VALUE, or one at or past a known content duration, has no such group.
   */
  public int getAdGroupIndexAfterPositionUs(long positionUs, long contentDurationUs) {
    if (positionUs == Long.MIN_VALUE) {
      return -1;
    }
    if (contentDurationUs != -9223372036854775807L && positionUs >= contentDurationUs) {
      return -1;
    }
    int index = 0;
    while (index < this.adGroupTimesUs.length) {
      long adGroupTimeUs = this.adGroupTimesUs[index];
      // An end-of-content group stops the scan and is returned without checking its ads. Example:
      // with times {0, 5000000, Long.MIN_VALUE}, position 3000000 and group 1 fully played, index
      // 2 is returned.
      if (adGroupTimeUs == Long.MIN_VALUE) {
        break;
      }
      if ((positionUs < adGroupTimeUs)
          && this.adGroups[index].hasUnplayedAds()) {
        break;
      }
      index++;
    }
    // Running off the end of the array means no later group was found.
    return index < this.adGroupTimesUs.length ? index : -1;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    AdPlaybackState thatAdPlaybackState = (AdPlaybackState) obj;
    // Groups are compared by content through AdGroup.equals, so two separately built states
    // holding the same data are equal.
    return Util.areEqual(adsId, thatAdPlaybackState.adsId) && adGroupCount == thatAdPlaybackState.adGroupCount
        && adResumePositionUs == thatAdPlaybackState.adResumePositionUs
        && contentDurationUs == thatAdPlaybackState.contentDurationUs
        && Arrays.equals(adGroupTimesUs, thatAdPlaybackState.adGroupTimesUs)
        && Arrays.equals(adGroups, thatAdPlaybackState.adGroups);
  }

  @Override
  public int hashCode() {
    // Combines the same fields that equals compares, so equal states get equal hashes; the long
    // fields are narrowed to int by a cast.
    int result = adGroupCount;
    result = 31 * result + (adsId == null ? 0 : adsId.hashCode());
    result = 31 * result + (int) adResumePositionUs;
    result = 31 * result + (int) contentDurationUs;
    result = 31 * result + Arrays.hashCode(adGroupTimesUs);
    result = 31 * result + Arrays.hashCode(adGroups);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("AdPlaybackState(adsId=").append(adsId);
    sb.append(", adResumePositionUs=").append(adResumePositionUs);
    sb.append(", adGroups=[");
    for (int i = 0; i < adGroups.length; i++) {
      sb.append("adGroup(timeUs=").append(adGroupTimesUs[i]);
      sb.append(", ads=[");
      // Each ad's state code is printed as a single character, with '?' for any code not listed.
      for (int j = 0; j < adGroups[i].states.length; j++) {
        sb.append("ad(state=");
        switch (adGroups[i].states[j]) {
          case 1:
            sb.append('R');
            break;
          case 0:
            sb.append('_');
            break;
          case 2:
            sb.append('S');
            break;
          case 4:
            sb.append('!');
            break;
          case 3:
            sb.append('P');
            break;
          default:
            sb.append('?');
            break;
        }
        sb.append(", durationUs=").append(adGroups[i].durationsUs[j]);
        sb.append(')');
        if (j < adGroups[i].states.length - 1) {
          sb.append(", ");
        }
      }
      sb.append("])");
      if (i < adGroups.length - 1) {
        sb.append(", ");
      }
    }
    sb.append("])");
    return sb.toString();
  }

  /** Represents a group of ads, with information about their states. */
  public static final class AdGroup {
    /**
     * Number of ads in the group, or -1 when unknown; -1 makes hasUnplayedAds report true whatever
     * the states hold.
     */
    public final int count;
    /**
     * One state code per ad, parallel to uris; codes 0 and 1 are the ones getNextPendingAdIndex
     * treats as pending.
     */
    public final int[] states;
    public final Uri[] uris;
    public final long[] durationsUs;

    /**
     * Builds a group with an unknown count and no ads.
     */
    public AdGroup() {
      this(-1, new int[0], new Uri[0], new long[0]);
    }

    private AdGroup(int count, int[] states, Uri[] uris, long[] durationsUs) {
      // Only states and uris must match in length; durationsUs is not checked here.
      com.google.android.exoplayer2.util.Assertions.checkArgument(states.length == uris.length);
      this.count = count;
      this.states = states;
      this.uris = uris;
      this.durationsUs = durationsUs;
    }

    public int getFirstPendingAdIndex() {
      return getNextPendingAdIndex(-1);
    }

    /**
     * Returns the first index after fromIndex whose state is 0 or 1, or states.length when there
     * is none. Example: states {2, 0} searched from -1 skips index 0 (state 2) and returns 1
     * (state 0).
     */
    public int getNextPendingAdIndex(int fromIndex) {
      int nextIndex = fromIndex + 1;
      while (nextIndex < this.states.length) {
        if (this.states[nextIndex] == 0
            || this.states[nextIndex] == 1) {
          break;
        }
        nextIndex++;
      }
      return nextIndex;
    }

    /**
     * With a known count, the group has unplayed ads only if a pending ad exists below that count.
     * With states {2, 2} and count 2 the first pending index is 2, so the result is false.
     */
    public boolean hasUnplayedAds() {
      return this.count == -1 || getFirstPendingAdIndex() < this.count;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      AdGroup thatAdGroup = (AdGroup) obj;
      return this.count ==
          thatAdGroup.count
              && Arrays.equals(this.uris, thatAdGroup.uris)
              && Arrays.equals(this.states, thatAdGroup.states)
              && Arrays.equals(this.durationsUs, thatAdGroup.durationsUs);
    }

    @Override
    public int hashCode() {
      int result = this.count;
      result = 31 * result + Arrays.hashCode(this.uris);
      result = 31 * result + Arrays.hashCode(this.states);
      result = 31 * result + Arrays.hashCode(this.durationsUs);
      return result;
    }
  }
}
