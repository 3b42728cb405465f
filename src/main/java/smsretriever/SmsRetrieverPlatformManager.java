package smsretriever;

/**
 * libverify's platform SMS-retriever manager, written from its caller HuaweiCoreService
 * (getSmsRetrieverPlatformManager), which calls no member of it.
 */
public interface SmsRetrieverPlatformManager {
}
