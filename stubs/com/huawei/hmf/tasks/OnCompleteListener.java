// Stand-in for the Huawei push SDK (not served): told when a task has finished.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
