package com.ralterio.camera.activity.homepage;

import android.os.Bundle;

import com.ralterio.camera.activity.h5.ShopH5Activity;

/** An ad's link (extras resource_href and title) in a WebView. */
public class AdWebActivity extends ShopH5Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", getIntent().getStringExtra("resource_href"));
        super.onCreate(savedInstanceState);
    }
}
