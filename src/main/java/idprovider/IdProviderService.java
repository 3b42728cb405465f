package idprovider;

/**
 * libverify's platform id provider, written from its caller HuaweiCoreService
 * (getIdProviderService), which calls no member of it.
 */
public interface IdProviderService {
}
