package huaweiservices;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * libverify's switch for the Huawei advertising id, written from its caller HuaweiCoreService:
 * while disabled is set, no advertising id is asked for. Off until set.
 */
public final class HuaweiAdvertising {

    public static final AtomicBoolean disabled = new AtomicBoolean(false);

    private HuaweiAdvertising() {
    }
}
