/*
 * SortDevGroupViewModel calls one of these per save, on the main thread.
 */
package com.kotlin.presenter.labels

interface SortDevGroupCallBack {
    fun OnSortDevGroupSuc()

    fun OnSortDevGroupFailed()
}
