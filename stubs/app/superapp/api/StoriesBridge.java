// Stand-in for the maker's stories service: it shows no story box (returns null), so the page is told the platform cannot.
package app.superapp.api;

import app.webapp.WebStoryBoxData;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONObject;

public interface StoriesBridge {

    Disposable showStoryBox(JSONObject params, WebStoryBoxData storyBoxData);
}
