/*
 * Adds a signature to Notify API GET-style query URLs. getRequestUrl takes the params from
 * buildRequestParams, which adds user_id when set. It then signs a string made of "/" plus the API
 * path, the sorted key-and-encoded-value pairs, and the hex codes of the instance secret, using
 * BundleUtils.digest. application_id is added after signing and is not covered. Long values are
 * placed at the end of the query, and the URL ends with "&signature=".
 */
package ru.pelraro.libnotify.requests;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import device.DeviceInfo2;
import logging.Logger2;
import notify.internal.NotifyCore.LibraryState;
import notify.internal.PushService;
import ru.pelraro.notify.core.requests.RequestParams;
import ru.pelraro.libnotify.requests.response.NotifyApiResponseBase;
import ru.pelraro.notify.core.utils.BundleUtils;

public abstract class NotifySignatureRequest<T extends NotifyApiResponseBase<?>> extends NotifyApiRequestBase<T> {
    /**
     * The data must be a NotifySignatureRequestData, since getRequestUrl and buildRequestParams
     * cast getRequestData to it.
     */
    public NotifySignatureRequest(@NonNull DeviceInfo2 appComponent,
                                  @NonNull PushService networkService,
                                  @NonNull LibraryState requestSettings,
                                  @NonNull NotifySignatureRequestData userBannerData) {
        super(appComponent, networkService, requestSettings, userBannerData);
    }

    @Override
    @NonNull
    public String getRequestUrl() throws UnsupportedEncodingException, NoSuchAlgorithmException, IllegalArgumentException {
        Logger2.debug("NotifySignatureRequest", "buildRequestUrlSigned start");
        RequestParams params = buildRequestParams();
        // The leading slash appears only in the signed string; the URL below puts getApiPath right
        // after the host, so the host must end with "/".
        String path = String.format("/%s", getApiPath());
        String secret;
        secret = ((NotifySignatureRequestData) getRequestData()).instanceSecret;
        // The TreeSet sorts whole key+encodedValue strings and merges equal ones. For {b:"1", a:"x
        // y"} the pieces are "ax+y" and "b1", joined as "ax+yb1".
        Set<String> paramsKeys = new TreeSet<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            paramsKeys.add(
                    entry.getKey() + URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8.name()));
        }
        StringBuilder uriStringBuilder = new StringBuilder(params.estimatedLength);
        for (String key : paramsKeys) {
            uriStringBuilder.append(key);
        }
        // секрет входит в подписываемую строку как hex-коды его символов
        StringBuilder secretHex = new StringBuilder();
        for (int i = 0; i < secret.length(); i++) {
            // Each char becomes unpadded hex of its code: 'A' (65) gives "41" and "ab" gives
            // "6162".
            secretHex.append(Integer.toHexString(secret.charAt(i)));
        }
        String stringToEncode = String.format(
                "%s%s%s",
                path,
                uriStringBuilder.toString(),
                secretHex.toString());

        // The signature covers only the path, params and secret built above, not the host.
        String signature = BundleUtils.digest(stringToEncode);
        // Added after the digest, so application_id travels in the query but is not signed.
        if (!TextUtils.isEmpty(((NotifySignatureRequestData) getRequestData()).applicationId)) {
            params.put("application_id",((NotifySignatureRequestData)getRequestData()).applicationId);
        }
        StringBuilder queryBuilder = new StringBuilder(params.estimatedLength);

        // Values that are null or at least 196 chars long are deferred and appended after all
        // shorter ones; being in a HashSet, the deferred ones come in no fixed order.
        Set<Map.Entry<String, String>> entrySet = new HashSet<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() == null || param.getValue().length() >= 196) {
                entrySet.add(param);
            } else {
                appendParam(queryBuilder, param.getKey(), param.getValue());
            }
        }
        for (Map.Entry<String, String> entry : entrySet) {
            appendParam(queryBuilder, entry.getKey(), entry.getValue());
        }
        String queryString = queryBuilder.toString();
        String requestUrl = String.format(Locale.US, "%s%s?%s&signature=%s", getApiHost(), getApiPath(), queryString, signature);
        queryBuilder.setLength(0);
        Logger2.debug("NotifySignatureRequest", "buildRequestUrlSigned end");
        return requestUrl;
    }

    @Override
    public RequestParams buildRequestParams() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Runs inside getRequestUrl before signing, so user_id, when present, is part of the
        // signed string.
        RequestParams params = super.buildRequestParams();
        if (!TextUtils.isEmpty(((NotifySignatureRequestData) getRequestData()).lastUserId)) {
            params.put("user_id",((NotifySignatureRequestData)getRequestData()).lastUserId);
        }
        return params;
    }
}
