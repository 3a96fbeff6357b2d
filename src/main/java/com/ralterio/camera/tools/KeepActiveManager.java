/*
 * Sends the DevApi.keeplive request over the message tunnel to every registered serial every five
 * seconds from one background thread. startKeepActive creates the thread only if none exists. stop
 * interrupts it and clears the field, and run exits at its next check or when its sleep is
 * interrupted.
 */
package com.ralterio.camera.tools;

import MNSDK.MNJni;

import android.util.Log;

import com.ralterio.camera.DevApi;
import com.ralterio.camera.utils.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 保活管理类
 */
public class KeepActiveManager implements Runnable {
    private String TAG = KeepActiveManager.class.getSimpleName();
    /**
     * Copy-on-write, so run walks a snapshot while serials are added or removed.
     */
    private CopyOnWriteArrayList<String> keepActiveSn = new CopyOnWriteArrayList<>();
    private Thread thread = null;

    private KeepActiveManager() {
    }

    private static class Factory {
        private static KeepActiveManager INTANCE = new KeepActiveManager();
    }

    public static KeepActiveManager getInstance() {
        return Factory.INTANCE;
    }

    /**
     * Duplicates are ignored, so each serial gets one request per pass.
     */
    public synchronized void addActiveSn(String sn) {
        if (!keepActiveSn.contains(sn)) {
            keepActiveSn.add(sn);
        }
    }

    public synchronized void removeActiveSns(List<String> keepActiveSns) {
        try {
            LogUtil.i("VideoRunable", "== removeActiveSns before==" + keepActiveSn.size() + keepActiveSn.toString());
            keepActiveSn.removeAll(keepActiveSns);
            LogUtil.i("VideoRunable", "== removeActiveSns after ==" + keepActiveSn.size() + keepActiveSn.toString());
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.i("VideoRunable", "== removeActiveSns   printStackTrace ==" );
        }

    }

    public synchronized void startKeepActive() {
        if (null == thread) {
            thread = new Thread(this);
            thread.start();
        }
    }

    public synchronized void stop() {
        if (null != thread) {
            thread.interrupt();
            thread = null;
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                // Reads the field on each pass; stop nulls it, so the loop also ends when the
                // interrupt lands outside the sleep.
                Thread current = thread;
                if (current == null || current.isInterrupted()) {
                    return;
                }
                Log.i(TAG, "===================== \n\n\n");
                for (String sn : keepActiveSn) {
                    Log.i(TAG, "集体发送保活....." + sn);
                    MNJni.RequestWithMsgTunnel(sn,DevApi.keeplive);
                }
                try {
                    Thread.sleep(5*1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        } catch (Exception e) {
            // 任何异常都结束保活线程
        }
    }
}
