package com.vallarex.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.VideoListCallback;
import com.vallarex.app.follow.VideoListLoader;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.manager.ConfigManager;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.ChuandaVideo;
import com.vallarex.service.store.model.Video;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.kymjs.aframe.http.KJHttp;

/**
 * Launcher. Starts the trade SDK (retried by SdkInitCallback), locates the device, asks the
 * server for the version, runs the daily offline download and leads on to MainActivity: through
 * the first-use button the first time, on its own after 2 s later on.
 */
public class StartActivity extends BaseActivity implements VideoListCallback {
    SharedPreferences firstUseSettings;
    SharedPreferences settings;
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Handler handler = new StartHandler(this);
    Runnable delayedTask = new SdkInitRunnable(this);
    ConfigManager configManager = ConfigManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        firstUseSettings = getSharedPreferences("firstUse", Context.MODE_PRIVATE);
        settings = PreferenceManager.getDefaultSharedPreferences(this);

        handler.post(delayedTask);
        handler.post(new StartRoutineRunnable(this));
        requestVersion();
        new StartMessageHandler(this).sendEmptyMessage(1000);

        final View startButton = findViewById(R.id.start_button);
        startButton.setOnClickListener(new FirstUseClickListener(this));
        if (firstUseSettings.getBoolean("isFirstUse", true)) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startButton.performClick();
                }
            }, 2000);
        }
    }

    private void requestVersion() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appId", VallarexApp.appId);
        new KJHttp().urlPost("http://api.outfit-video.example/vk_app_api/resourcesURI",
                RequestSigner.sign(params, "vk.app.version", "1"), new VersionCallback(this));
    }

    /**
     * Keeps the last known position in the settings as "lat,lng"; without a fix or permission it
     * keeps nothing.
     */
    void locateDevice() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                settings.edit().putString("location", location.getLatitude() + "," + location.getLongitude()).commit();
            }
        } catch (SecurityException e) {
            // no location permission
        }
    }

    /**
     * Stores today's date under "download", so StartMessageHandler runs this once a day, and
     * queues the first page of recommended videos for offline viewing.
     */
    void downloadOffline() {
        settings.edit().putString("download", dateFormat.format(new Date())).commit();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("size", "6");
        params.put("page", "1");
        VideoListLoader.getInstance().loadVideos(this, RequestSigner.RECOMMEND_ACTION, params, null, this);
    }

    @Override
    public void onVideosLoaded(ArrayList<ChuandaVideo> videos) {
        for (ChuandaVideo video : videos) {
            SocialHelper.addToOfflineQueue(null, JsonUtil.fromJson(JsonUtil.toJson(video), Video.class), 1);
        }
    }

    @Override
    public void onResult(boolean success) {
    }

    @Override
    public void onFinish() {
    }
}
