package huaweiutils;

import platformapi.PlatformUtils;

/**
 * libverify's platform helpers on Huawei Mobile Services, written from its caller
 * HuaweiCoreService, which only creates it.
 */
public class HuaweiUtils implements PlatformUtils {
}
