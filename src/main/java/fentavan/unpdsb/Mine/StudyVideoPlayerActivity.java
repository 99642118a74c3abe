/*
 * start puts the video URL and the title into the intent, and onCreate plays that URL at once with
 * system media controls. onPause pauses playback, and nothing resumes it later, so playback stays
 * paused until the user presses play. onDestroy stops playback before the base class tears down.
 */
package fentavan.unpdsb.Mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.R;

/**
 * 项目培训 - plays one training video from its URL, with the system media controls.
 */
public class StudyVideoPlayerActivity extends BaseActivity {
    private static final String EXTRA_URL = "videoUrl";
    private static final String EXTRA_TITLE = "title";

    private VideoView videoView;

    public static void start(Context context, String videoUrl, String title) {
        Intent intent = new Intent(context, StudyVideoPlayerActivity.class);
        intent.putExtra(EXTRA_URL, videoUrl);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_video_player);
        changeTitle(getIntent().getStringExtra(EXTRA_TITLE), true);
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // Returning true marks the error as handled, so VideoView shows no dialog of its own and
        // no completion callback follows.
        videoView.setOnErrorListener((mp, what, extra) -> {
            showToast("视频播放失败");
            return true;
        });
        // VideoView prepares the source asynchronously; start() here only requests playback, which
        // begins once preparation finishes.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_URL)));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so the player is released while the activity is still
        // intact.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
