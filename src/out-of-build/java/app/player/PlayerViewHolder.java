/*
 * Looks up a video player's widgets once from a root view by resource ID and keeps them in public
 * fields, so callers can reach them directly. It also creates a GL renderer and attaches it to the
 * surface view for OpenGL ES 2 drawing.
 */
package app.player;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralterio.camera.R;

import t8.GlRenderer;

public class PlayerViewHolder {

    public FrameLayout glEventFrame;
    public GLSurfaceView glSurfaceView;
    public TextView downloadSpeed;

    public ImageView previewImage;
    public ProgressBar readyProgress;
    public ImageView startPlayButton;

    public LinearLayout playSidebar;
    public ImageView playStateButton;
    public ImageView maximumButton;
    public TextView fromWhere;
    public TextView logTime;
    public TextView playedTime;
    public TextView totalTime;

    public SeekBar progressBar;

    public long position = 0;

    public PlayerViewHolder(View viewRoot) {
        glEventFrame = viewRoot.findViewById(R.id.glsv_event_flay);
        glSurfaceView = viewRoot.findViewById(R.id.glsv_event_lay);

        downloadSpeed = viewRoot.findViewById(R.id.download_speed);
        previewImage = viewRoot.findViewById(R.id.preview_img);
        readyProgress = viewRoot.findViewById(R.id.ready_play);
        startPlayButton = viewRoot.findViewById(R.id.start_play_btn);

        playSidebar = viewRoot.findViewById(R.id.play_sidebar);
        playStateButton = viewRoot.findViewById(R.id.play_state_btn);
        maximumButton = viewRoot.findViewById(R.id.maximum_btn);
        fromWhere = viewRoot.findViewById(R.id.from_where);
        logTime = viewRoot.findViewById(R.id.log_time);
        playedTime = viewRoot.findViewById(R.id.played_time);
        totalTime = viewRoot.findViewById(R.id.playall_time);

        progressBar = viewRoot.findViewById(com.facebook.login.R.id.progress_bar);

        // Created before the surface setup below, which hands this same instance to the surface
        // view.
        renderer = new GlRenderer();

        // The client version must be set before setRenderer, and setRenderMode only after it, so
        // these three calls must stay in this order. Mode 0 is RENDERMODE_WHEN_DIRTY, so frames
        // are drawn only when a render is requested, not continuously.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(renderer);
        glSurfaceView.setRenderMode(0);
    }

    public GlRenderer renderer;
}
