/*
 * Process-wide store of objects keyed by serial number that calls every registered listener
 * whenever a value is set. getInstance builds the shared instance lazily, using double-checked
 * locking on a volatile field.
 */
package com.ralterio.camera.adapter;

import java.util.concurrent.ConcurrentHashMap;

public class CloudDateHolder {
    private static volatile CloudDateHolder instance;
    private ConcurrentHashMap<String,Object> dataList;
    private ConcurrentHashMap<String,DataChangedListener> mListenerMap;

    public static CloudDateHolder getInstance() {
        if (instance==null){
            synchronized (CloudDateHolder.class){
                if (instance==null){
                    instance = new CloudDateHolder();
                }
            }
        }
        return instance;
    }

    public CloudDateHolder() {
        dataList = new ConcurrentHashMap<>();
        mListenerMap = new ConcurrentHashMap<>();
    }

    public void addDataChangedListener(Class cls, DataChangedListener listener){
        // Listeners are keyed by simple class name, so a second registration from the same class
        // is ignored until that class's listener is removed.
        if (!mListenerMap.containsKey(cls.getSimpleName())){
            mListenerMap.put(cls.getSimpleName(),listener);
        }
    }

    public void removeDataChangedListener(Class cls){
        if (mListenerMap.containsKey(cls.getSimpleName())){
            mListenerMap.remove(cls.getSimpleName());
        }
    }

    public void setData(String sn, Object data){
        dataList.put(sn,data);
        // Each listener runs on the caller's thread after the value is stored, so calling getData
        // inside a callback already returns the new value.
        for (DataChangedListener listener : mListenerMap.values()) {
            listener.onDataChanged(sn,data);
        }
    }

    public Object getData(String sn){
        return dataList.get(sn);
    }

    public interface DataChangedListener{
        void onDataChanged(String sn, Object data);
    }
}
