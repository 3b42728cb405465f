package huaweiidprovider;

import idprovider.IdProviderService;

/**
 * libverify's id provider on Huawei Mobile Services, written from its caller HuaweiCoreService,
 * which only creates it.
 */
public class HuaweiIdProvider implements IdProviderService {
}
