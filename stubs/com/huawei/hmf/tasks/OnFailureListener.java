package com.huawei.hmf.tasks;

/*
 * Stand-in for Huawei HMS Core (not served by any Maven registry here). There is no HMS Core on
 * this device, so every service call answers with a failed task.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
