package app.commonid.builder;

import com.vk.commonid.CommonId;
import com.vk.commonid.host.CommonIdService;

/**
 * Stand-in for the common-id SDK's builder, written from its caller (CommonIdProviderImpl): it has no
 * id source, so it builds the empty, dirty id.
 */
public final class CommonIdBundleBuilder {

    public CommonIdBundleBuilder(CommonIdService service) {
    }

    public CommonId build() {
        return new CommonId("", true);
    }
}
