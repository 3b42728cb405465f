/*
 * Defines the control surface for an ad view: lifecycle calls, format and aspect ratio queries,
 * listener setters, and the events reported through AdViewListener.
 */
package com.my.target;

import com.my.target.ads.MyTargetView;

public interface AdViewApi {

    void start();

    void pause();

    void reload();

    void resume();

    void stop();

    void destroy();

    void setEngineListener(AdViewListener adViewListener);

    String getFormat();

    float getAspectRatio();

    void setListener(MyTargetView.MyTargetViewListener listener);

    interface AdViewListener {

        void onLoad();

        void onNoAd();

        void onError(String reason);

        void onLeave();

        void onShow();

        void onDismiss();

        void onClick();
    }
}
