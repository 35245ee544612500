/*
 * Waits the given number of seconds on the main thread, then sends one stay report and stops
 * itself using the start id of that request.
 */
package com.syrania.btt.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.syrania.btt.mvp.presenter.CommonPresenter;

/**
 * Started by JsBridge.toreport: after stay_time seconds it reports the stay of the page through the
 * presenter it was given, then stops itself.
 */
public class StayTimeService extends Service {
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String packageName = intent.getStringExtra("packageName");
        final String ids = intent.getStringExtra("id");
        // A missing stay_time gives 0, so the report runs at once; a value of 5 becomes 5000 ms.
        int stayTime = intent.getIntExtra("stay_time", 0);
        final CommonPresenter presenter = (CommonPresenter) intent.getSerializableExtra("presenter");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.reportStay(ids, packageName);
                // stopSelf(startId) does nothing if a later start came in, so the service stays up
                // until the newest request's report is sent.
                stopSelf(startId);
            }
        }, stayTime * 1000L);
        // If the process is killed, the service is not restarted and any pending report is lost.
        return START_NOT_STICKY;
    }
}
