/*
 * Shows a dialog that loads an alarm's picture with Glide and, when the alarm has a video or
 * record address, plays it in a VideoView. Playback is stopped whenever the dialog is dismissed,
 * by the close button or otherwise. The decrypt listener hears of a picture fetched from the
 * network. The dismiss listener, once set, replaces the default dismiss handler but still stops
 * playback first.
 */
package com.ralterio.camera.widget.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralterio.camera.R;
import com.ralterio.camera.bean.AlarmsBean;

/** Shows a cloud alarm: its picture, and its video when it has one. */
public class PlayCloudAlarmDlg extends AppCompatDialog {
    public interface OnDecryptListener {
        /** The alarm's encrypted media was opened. */
        void OnDecryptSuc();

        /** The alarm's picture was downloaded. */
        void On4GImageDownloadSuc();
    }

    public interface CloudPlayDlgDismissListener {
        void onDismiss();
    }

    private OnDecryptListener decryptListener;
    private final ImageView ivImage;
    private final VideoView videoView;

    public PlayCloudAlarmDlg(Context context) {
        super(context);
        setContentView(R.layout.play_cloud_alarm_dlg);
        ivImage = findViewById(R.id.cloud_alarm_image);
        videoView = findViewById(R.id.cloud_alarm_video);
        findViewById(R.id.cloud_alarm_close).setOnClickListener(v -> dismiss());
        // Stops playback on any dismissal, even with no dismiss listener set;
        // setCloudPlayDlgDismissListener replaces this handler.
        setOnDismissListener(d -> videoView.stopPlayback());
    }

    public void setOnDecryptListener(OnDecryptListener listener) {
        decryptListener = listener;
    }

    public void setCloudPlayDlgDismissListener(CloudPlayDlgDismissListener listener) {
        // A dialog holds only one dismiss listener, so this handler repeats the playback stop
        // before notifying.
        setOnDismissListener(d -> {
            videoView.stopPlayback();
            listener.onDismiss();
        });
    }

    public void showAlarmPlay(AlarmsBean alarm) {
        show();
        Glide.with(getContext()).load(alarm.getImageUrl()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                // Only a REMOTE data source counts, so a picture served from Glide's memory or
                // disk cache does not trigger the callback.
                if (decryptListener != null && dataSource == DataSource.REMOTE) {
                    decryptListener.On4GImageDownloadSuc();
                }
                // Returning false lets Glide still place the drawable into the image view.
                return false;
            }
        }).into(ivImage);
        // The video address wins over the record address; with neither, the video view keeps its
        // layout visibility and nothing plays.
        String video = !TextUtils.isEmpty(alarm.getVideoUrl()) ? alarm.getVideoUrl() : alarm.getRecordUrl();
        if (!TextUtils.isEmpty(video)) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(video));
            videoView.start();
        }
    }
}
