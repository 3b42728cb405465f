/*
 * Implements PixelApi. The conversion and retargeting hits go through ApiRequest.toObservable with
 * request objects built from their parameter types. sendPixel builds its own URL and request from
 * the transport and network client in AppConfig.INSTANCE, then bridges the asynchronous callback
 * into an Observable.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;
import java.io.IOException;
import java.util.Map;

import app.config.AppConfig;

import app.stats.ConversionHitRequest;
import app.stats.RetargetingHitRequest;

import api.ApiRequest;

import m60.w_2;

public class PixelApiImpl implements PixelApi {

    @Override
    public Observable<String> sendPixel(Map<String, String> params) {
        Observable observable = Observable.k(emitter -> {
            w_2.a_2 urlBuilder = AppConfig.INSTANCE.getTransport().newUrlBuilder();
            // Every map entry goes to the URL builder as key and value, in the map's iteration
            // order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.c(entry.getKey(), entry.getValue());
            }
            w_2 uri = urlBuilder.d();

            m60.c0_2 request = new m60.c0_2.a_2()
                .m(uri)
                .b();

            AppConfig.INSTANCE.getSettings().getNetworkProvider().getClient().a(request).K0(new m60.f_2() {
                @Override
                public void a(m60.e_2 call, m60.e0_2 response) {
                    // Reading the body can throw, so any Throwable here is passed to the same
                    // emitter method the failure callback uses rather than escaping the callback.
                    try {
                        emitter.c(response.a().t());
                        emitter.j();
                    } catch (Throwable t) {
                        emitter.a(t);
                    }
                }

                @Override
                public void b(m60.e_2 call, IOException e) {
                    emitter.a(e);
                }
            });
        });
        return observable;
    }

    @Override
    public Observable<Boolean> sendConversionHit(PixelApi.ConversionHitParams params) {
        return ApiRequest.toObservable(new ConversionHitRequest(params), null, 1, null);
    }

    @Override
    public Observable<Boolean> sendRetargetingHit(PixelApi.RetargetingHitParams params) {
        return ApiRequest.toObservable(new RetargetingHitRequest(params), null, 1, null);
    }
}
