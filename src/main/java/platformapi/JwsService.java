package platformapi;

/**
 * libverify's platform attestation (JWS) service, written from its caller HuaweiCoreService
 * (getJwsService), which calls no member of it.
 */
public interface JwsService {
}
