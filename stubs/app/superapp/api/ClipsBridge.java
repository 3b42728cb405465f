// Stand-in for the maker's clips service: it shows no clip box (returns null), so the page is told the platform cannot.
package app.superapp.api;

import com.vk.superapp.api.dto.clips.WebClipBox;

import io.reactivex.rxjava3.disposables.Disposable;

public interface ClipsBridge {

    Disposable show(WebClipBox clipBox, long appId, String requestId);
}
