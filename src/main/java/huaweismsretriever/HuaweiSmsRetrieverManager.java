package huaweismsretriever;

import smsretriever.SmsRetrieverPlatformManager;

/**
 * libverify's SMS-retriever manager on Huawei Mobile Services, written from its caller
 * HuaweiCoreService, which only creates it.
 */
public class HuaweiSmsRetrieverManager implements SmsRetrieverPlatformManager {
}
