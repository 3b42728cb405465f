/*
 * Exposes the root view and the media, title, description and call-to-action widgets that a native
 * ad layout is drawn into.
 */
package ads.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.my.target.nativeads.views.MediaAdView;

public interface NativeAdLayout {

    View getView();

    MediaAdView getMediaAdView();

    TextView getTitleTextView();

    TextView getDescriptionTextView();

    Button getCtaButtonView();
}
