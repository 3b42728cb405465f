package app.log;

import android.content.Context;
import android.widget.Toast;

import app.selvalix.ResIds;

import c20.a_2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Shows the archive failure message. It needs LogManager.initialize to have run.
 */
final class ShowFailureToast extends j_2 implements a_2<s_2> {
    public static final ShowFailureToast instance = new ShowFailureToast();

    ShowFailureToast() {
        super(0);
    }

    @Override
    public s_2 y() {
        Context context = LogManager.getAppContext();
        // The literal 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, ResIds.logArchiveFailed, 0).show();
        return s_2.a;
    }
}
