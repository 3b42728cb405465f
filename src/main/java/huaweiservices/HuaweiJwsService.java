package huaweiservices;

import platformapi.JwsService;

/**
 * libverify's attestation service on Huawei Mobile Services, written from its caller
 * HuaweiCoreService, which only creates it.
 */
public class HuaweiJwsService implements JwsService {
}
