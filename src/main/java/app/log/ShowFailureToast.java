/*
 * Function object run through TaskDispatcher when a log result reports failure. It shows a short
 * toast with the archive-failed message.
 */
package app.log;

import android.content.Context;
import android.widget.Toast;

import app.selvalix.ResIds;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class ShowFailureToast extends Lambda<Unit> implements Function0<Unit> {
    public static final ShowFailureToast instance = new ShowFailureToast();

    ShowFailureToast() {
        super(0);
    }

    @Override
    public Unit invoke() {
        // Uses the context stored by LogManager.initialize, so it must not run before initialize.
        Context context = LogManager.getAppContext();
        Toast.makeText(context, ResIds.logArchiveFailed, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
