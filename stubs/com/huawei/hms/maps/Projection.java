package com.huawei.hms.maps;

/*
 * Stand-in for Huawei HMS Map Kit (not served by any Maven registry here): keeps what the app
 * sets; there is no HMS map renderer on this device, so no HuaweiMap is ever created.
 */
public final class Projection {
}
