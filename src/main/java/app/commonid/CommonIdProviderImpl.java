package app.commonid;

import android.os.Bundle;

import com.vk.commonid.CommonId;
import com.vk.commonid.CommonIdProvider.CommonIdProviderStub;
import com.vk.commonid.host.CommonIdService;

import app.auth.commonid.CommonIdServiceConnector;
import app.commonid.builder.CommonIdBundleBuilder;

/**
 * Hands out common ids through the inherited stub; when CommonIdServiceConnector reports ready it answers
 * with a fixed placeholder id instead of building one.
 */
public final class CommonIdProviderImpl extends CommonIdProviderStub {

    private final CommonIdService service;

    public CommonIdProviderImpl(CommonIdService service) {
        super();
        this.service = service;
    }

    @Override
    public Bundle getCommonIds() {
        // The ready branch never touches the injected service; only the not-ready branch builds
        // ids from it.
        if (CommonIdServiceConnector.instance.isReady()) {
            return new CommonId("common_id_none", true).toBundle();
        } else {
            return new CommonIdBundleBuilder(service).build().toBundle();
        }
    }
}
