/*
 * Gives this package's code named int ids for string resources. Each constant copies the id of the
 * generated field with the same name, so it holds an id, not text; the words come from a lookup
 * such as Context.getString.
 */
package app.resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringRes {
    public static final int ageLabel = R.string.ageLabel;
    public static final int ageNotSpecified = R.string.ageNotSpecified;
    public static final int candidateBlocked = R.string.candidateBlocked;
    public static final int candidateInactive = R.string.candidateInactive;
    public static final int candidateMissing = R.string.candidateMissing;
    public static final int changeStatusTitle = R.string.changeStatusTitle;
    public static final int citizenshipLabel = R.string.citizenshipLabel;
    public static final int commentHint = R.string.commentHint;
    public static final int commentLabel = R.string.commentLabel;
    public static final int commentTitle = R.string.commentTitle;
    public static final int contactPriceFormat = R.string.contactPriceFormat;
    public static final int experienceLabel = R.string.experienceLabel;
    public static final int noExperience = R.string.noExperience;
    public static final int online = R.string.online;
    public static final int recruiterBlocked = R.string.recruiterBlocked;
    /**
     * The status entries are only sibling ids. Nothing here maps a status value to one of them or
     * keeps them in an order that code could rely on.
     */
    public static final int statusImproper = R.string.statusImproper;
    public static final int statusInvited = R.string.statusInvited;
    public static final int statusMissed = R.string.statusMissed;
    public static final int statusOutOfReach = R.string.statusOutOfReach;
    public static final int statusReserved = R.string.statusReserved;
    public static final int statusSelected = R.string.statusSelected;
}
