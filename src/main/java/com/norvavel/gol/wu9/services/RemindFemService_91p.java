/*
 * A service that listens for the system minute tick for as long as it lives, registering
 * RemindFemReceiver_91p for ACTION_TIME_TICK when it is created and unregistering it when it is
 * destroyed.
 */
package com.norvavel.gol.wu9.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.norvavel.gol.support.DebugLog;
import com.norvavel.gol.wu9.receivers.RemindFemReceiver_91p;

import java.util.ArrayList;
import java.util.List;

public class RemindFemService_91p extends Service {

    public String point;
    public int limit;
    public char code;
    public long counter;
    public List<Integer> history;
    public boolean active;

    public RemindFemService_91p() {
        super();
        this.point = "rtgjigjegeeeaaa42";

        this.limit = 678;
        this.code = 103;
        this.counter = 267;
        this.history = new ArrayList<>();
        this.active = false;
    }

    /**
     * Uses the fully qualified class name as the log tag.
     */
    public static final String TAG = RemindFemService_91p.class.getName();
    public RemindFemReceiver_91p receiver;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.logError(TAG, "RemindFemService onCreate");
        //实例化广播对象，动态注册广播
        receiver = new RemindFemReceiver_91p();
        //创建一个过滤器action
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK); //每隔一分钟广播一次
        //注册广播
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is set only in onCreate, so the null check keeps unregisterReceiver from
        // being called for a receiver that was never registered.
        if (receiver != null){
            unregisterReceiver(receiver);
        }
    }
}
