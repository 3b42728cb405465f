/*
 * Declares three tracking calls and the immutable value types they take. sendPixel takes raw query
 * parameters. The conversion and retargeting calls take parameter objects that each wrap a shared
 * BasePixelParams. The value types compare field by field with Objects.equals, so a null field
 * equals only a null field. Their hash codes combine fields with the multiply-by-31 scheme,
 * consistent with equals.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;
import java.util.Map;
import java.util.Objects;

public interface PixelApi {

    /**
     * Each map entry becomes one query parameter; the implementation emits the response body as a
     * string.
     */
    Observable<String> sendPixel(Map<String, String> params);

    Observable<Boolean> sendConversionHit(ConversionHitParams params);

    Observable<Boolean> sendRetargetingHit(RetargetingHitParams params);

    /**
     * Carries the fields common to both hit types; appId and httpRef may be null, but code must
     * not be, because hashCode dereferences it.
     */
    final class BasePixelParams {
        private final String code;
        private final String httpRef;
        private final Long appId;

        public BasePixelParams(String code, String httpRef, Long appId) {
            this.code = code;
            this.httpRef = httpRef;
            this.appId = appId;
        }

        public final Long getAppId() {
            return appId;
        }

        public final String getCode() {
            return code;
        }

        public final String getHttpRef() {
            return httpRef;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof also rejects null, and since the class is final no subclass can break
            // symmetry.
            if (!(o instanceof BasePixelParams)) {
                return false;
            }
            BasePixelParams other = (BasePixelParams) o;
            if (!Objects.equals(code, other.code)) {
                return false;
            }
            if (!Objects.equals(httpRef, other.httpRef)) {
                return false;
            }
            if (!Objects.equals(appId, other.appId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Starts from code with no null check, so a null code makes hashCode throw
            // NullPointerException even though equals accepts it.
            int result = code.hashCode() * 31;
            // Null fields contribute 0; for example code "a" with httpRef and appId null gives (97
            // * 31 + 0) * 31 + 0 = 93217.
            result = (result + (httpRef == null ? 0 : httpRef.hashCode())) * 31;
            return result + (appId != null ? appId.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "BasePixelParams(code=" + code + ", httpRef=" + httpRef + ", appId=" + appId + ")";
        }
    }

    /**
     * Parameters for a conversion hit; baseParams must be non-null for hashCode, while
     * conversionEvent and conversionValue may be null.
     */
    final class ConversionHitParams {
        private final BasePixelParams baseParams;
        private final String conversionEvent;
        private final Float conversionValue;

        public ConversionHitParams(BasePixelParams baseParams, String conversionEvent, Float conversionValue) {
            this.baseParams = baseParams;
            this.conversionEvent = conversionEvent;
            this.conversionValue = conversionValue;
        }

        public final BasePixelParams getBaseParams() {
            return baseParams;
        }

        public final String getConversionEvent() {
            return conversionEvent;
        }

        public final Float getConversionValue() {
            return conversionValue;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ConversionHitParams)) {
                return false;
            }
            ConversionHitParams other = (ConversionHitParams) o;
            if (!Objects.equals(baseParams, other.baseParams)) {
                return false;
            }
            if (!Objects.equals(conversionEvent, other.conversionEvent)) {
                return false;
            }
            if (!Objects.equals(conversionValue, other.conversionValue)) {
                // Float.equals compares bit patterns, so two NaN values are equal here while 0.0f
                // and -0.0f are not.
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = baseParams.hashCode() * 31;
            result = (result + (conversionEvent == null ? 0 : conversionEvent.hashCode())) * 31;
            return result + (conversionValue != null ? conversionValue.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ConversionHitParams(baseParams=" + baseParams + ", conversionEvent=" + conversionEvent
                    + ", conversionValue=" + conversionValue + ")";
        }
    }

    /**
     * Parameters for a retargeting hit; baseParams and event must be non-null for hashCode, while
     * the four remaining fields may be null.
     */
    final class RetargetingHitParams {
        private final BasePixelParams baseParams;
        private final String event;
        private final Long targetGroupId;
        private final Long priceListId;
        private final String productsEvent;
        private final String productsParams;

        public RetargetingHitParams(BasePixelParams baseParams, String event, Long targetGroupId,
                                    Long priceListId, String productsEvent, String productsParams) {
            this.baseParams = baseParams;
            this.event = event;
            this.targetGroupId = targetGroupId;
            this.priceListId = priceListId;
            this.productsEvent = productsEvent;
            this.productsParams = productsParams;
        }

        public final BasePixelParams getBaseParams() {
            return baseParams;
        }

        public final String getEvent() {
            return event;
        }

        public final Long getPriceListId() {
            return priceListId;
        }

        public final String getProductsEvent() {
            return productsEvent;
        }

        public final String getProductsParams() {
            return productsParams;
        }

        public final Long getTargetGroupId() {
            return targetGroupId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RetargetingHitParams)) {
                return false;
            }
            RetargetingHitParams other = (RetargetingHitParams) o;
            if (!Objects.equals(baseParams, other.baseParams)) {
                return false;
            }
            if (!Objects.equals(event, other.event)) {
                return false;
            }
            if (!Objects.equals(targetGroupId, other.targetGroupId)) {
                return false;
            }
            if (!Objects.equals(priceListId, other.priceListId)) {
                return false;
            }
            if (!Objects.equals(productsEvent, other.productsEvent)) {
                return false;
            }
            if (!Objects.equals(productsParams, other.productsParams)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // baseParams and event are folded in first without null checks; each later field adds
            // 0 when null before the next multiply by 31.
            int result = (baseParams.hashCode() * 31 + event.hashCode()) * 31;
            result = (result + (targetGroupId == null ? 0 : targetGroupId.hashCode())) * 31;
            result = (result + (priceListId == null ? 0 : priceListId.hashCode())) * 31;
            result = (result + (productsEvent == null ? 0 : productsEvent.hashCode())) * 31;
            return result + (productsParams != null ? productsParams.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Lists every field in declaration order, with the nested BasePixelParams rendered by
            // its own toString.
            return "RetargetingHitParams(baseParams=" + baseParams + ", event=" + event + ", targetGroupId=" + targetGroupId
                    + ", priceListId=" + priceListId + ", productsEvent=" + productsEvent + ", productsParams=" + productsParams + ")";
        }
    }

}
