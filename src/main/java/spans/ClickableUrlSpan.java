package spans;

import android.os.Message;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import app.event.AppEventType;
import app.event.EventMessages;
import notify.internal.NotifyFactory;
import ru.pelraro.libnotify.ui.activities.BaseLandingActivity;

/**
 * A link in a landing screen's text: a click closes the landing and hands the link to the
 * library (NOTIFY_MANAGER_URL_CLICK_ACTION with the landing's ids and the URL), which opens it
 * and records the click.
 */
public final class ClickableUrlSpan extends ClickableSpan {

    private final BaseLandingActivity activity;
    private final URLSpan urlSpan;

    public ClickableUrlSpan(BaseLandingActivity activity, URLSpan urlSpan) {
        this.activity = activity;
        this.urlSpan = urlSpan;
    }

    @Override
    public void onClick(View widget) {
        activity.markClosedByUser();
        Message message = EventMessages.create(AppEventType.NOTIFY_MANAGER_URL_CLICK_ACTION,
                activity.createResultBundle(), urlSpan.getURL());
        NotifyFactory.getApi(activity).post(message);
        activity.finish();
    }
}
