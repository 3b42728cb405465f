package ru.pelraro.libverify.platform.core;

/**
 * The mobile-services platform a PlatformCoreService works on, written from its caller
 * HuaweiCoreService.
 */
public enum ServiceType {
    Huawei
}
