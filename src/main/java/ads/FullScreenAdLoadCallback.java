package ads;

/**
 * Колбэк загрузки FullScreenAd
 */
public abstract class FullScreenAdLoadCallback extends h6.b_2<FullScreenAd> {
}
