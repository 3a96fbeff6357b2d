package com.ralterio.camera.activity.personal;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

import java.io.File;

/** The album, opened from the live view's screenshot preview: it shows that screenshot (extra screenshot, a path). */
public class AlbumActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_album));
        String path = getIntent().getStringExtra("screenshot");
        ImageView image = new ImageView(this);
        if (path != null) {
            image.setImageURI(Uri.fromFile(new File(path)));
        }
        setView(image);
    }
}
