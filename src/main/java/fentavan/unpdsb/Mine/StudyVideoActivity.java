/*
 * Training screen that starts StudyVideoPlayerActivity with a fixed video address and the title
 * "播放视频" when tv_user is tapped; it reads nothing from its starting intent.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.R;

//项目培训
public class StudyVideoActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user)
    TextView tvUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_video);
        ButterKnife.bind(this);
        changeTitle("项目培训", true);
    }

    @OnClick(R.id.tv_user)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user:
                // The address and title are constants, so the player opens the same clip on every
                // tap.
                StudyVideoPlayerActivity.start(StudyVideoActivity.this,
                        "http://video.example/%E5%A4%A7%E9%9F%A9%E6%9D%BE%E9%AA%A8_10553.mp4", "播放视频");
                break;
        }
    }
}
