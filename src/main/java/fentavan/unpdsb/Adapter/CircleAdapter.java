/*
 * Renders each circle post as a row with avatar, name, time, text, view count, an optional image
 * grid, a like line and a nested comment list. The image grid and the comment list each get a
 * fresh CircleImgAdapter or CirCleCommentAdapter on every bind. The owning screen registers the
 * delete and avatar callbacks through the two setters, and those callbacks receive the post id and
 * the poster's login id. Taps on the like/comment icon go instead through the base adapter's
 * child-click listener.
 */
package fentavan.unpdsb.Adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fentavan.netease.nim.uikit.common.util.sys.TimeUtil;
import fentavan.unpdsb.Model.AdCircleData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.View.ImageViewDialog;

/**
 * 圈子Adapter
 */
public class CircleAdapter extends BaseQuickAdapter<AdCircleData.ResultObjBean, BaseViewHolder> {
    /**
     * Called directly from the delete click handler with no null check, so it must be set before
     * any delete text can be tapped.
     */
    private OnDeleteClickListener onDeleteClickListener;
    /**
     * Receives the poster's login id when the avatar is tapped; it also has to be set before rows
     * are clicked.
     */
    private OnImageClickListener onImageClickListener;

    public CircleAdapter(@Nullable List<AdCircleData.ResultObjBean> data) {
        super(R.layout.item_new_circle, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final AdCircleData.ResultObjBean item) {
        RequestOptions options1 = new RequestOptions()
                .placeholder(R.mipmap.deer);
        // Prepending "" turns a null head image into the string "null", so Glide never gets a null
        // model and shows the placeholder when that load fails.
        Glide.with(mContext).load("" + item.getHeadimg()).apply(options1).into((ImageView) helper.getView(R.id.iv_avatar));

        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        if (!TextUtils.isEmpty(item.getImgurl())) {
            recyclerView.setVisibility(View.VISIBLE);
            // Image URLs arrive comma separated, e.g. "a.jpg,b.jpg" gives two cells in the
            // three-column grid. The same array backs the viewer, so a tapped index picks the same
            // URL.
            final String[] strings = item.getImgurl().split(",");

            CircleImgAdapter circleImgAdapter = new CircleImgAdapter(Arrays.asList(strings));
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(circleImgAdapter);
            circleImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Hands the post's full image list and the tapped index to ImageViewDialog.
                    new ImageViewDialog(mContext, Arrays.asList(strings), position);
                }
            });

        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // Clicks on this icon reach whatever the screen set with the base adapter's
        // setOnItemChildClickListener, not either callback in this class.
        helper.addOnClickListener(R.id.iv_like_comment);
        helper.getView(R.id.tv_content).setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_delete, "删除")
                .setText(R.id.tv_time, TimeUtil.getTimeShowString(item.getCreate_date(), true))
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_look_num, String.valueOf(item.getWatch()));


        // The delete text shows only when isPersion equals "1". Comparing from the literal side
        // also handles a null value. INVISIBLE keeps the view's space in the layout.
        if ("1".equals(item.getIsPersion()))
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        else
            helper.getView(R.id.tv_delete).setVisibility(View.INVISIBLE);

        // The handler is set again on every bind because holders are recycled; each bind captures
        // the current item's id.
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClickListener.onItemClick(item.getId());
            }
        });
        helper.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClickListener.onItemClick(item.getLoginid());
            }
        });

        // The whole like-and-comment block hides only when the post has no likers and no comments.
        if (item.getUserlist().size() > 0 || item.getCommentList().size() > 0) {
            helper.getView(R.id.ll_comment).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_comment).setVisibility(View.GONE);
        }
        if (item.getUserlist().size() > 0)
            helper.getView(R.id.tv_like_str).setVisibility(View.VISIBLE);
        else
            helper.getView(R.id.tv_like_str).setVisibility(View.GONE);

        // Liker nicknames are gathered in list order and joined by CommonUtil.listToString into
        // the single like line.
        List<String> likeNames = new ArrayList<>();
        int length = item.getUserlist().size();
        for (int i = 0; i < length; i++) {
            likeNames.add(item.getUserlist().get(i).getNickname());
        }
        helper.setText(R.id.tv_like_str, CommonUtil.listToString(likeNames));


        RecyclerView recyclerviewComment = helper.getView(R.id.recyclerview1);
        // With no comments the nested list is hidden and keeps whatever adapter an earlier bind
        // attached.
        recyclerviewComment.setVisibility(item.getCommentList().size() > 0 ? View.VISIBLE : View.GONE);
        if (item.getCommentList().size() > 0) {
            CirCleCommentAdapter circleImgAdapter = new CirCleCommentAdapter(item.getCommentList());
            recyclerviewComment.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerviewComment.setAdapter(circleImgAdapter);
        }

    }

    public void setDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        onDeleteClickListener = deleteClickListener;
    }

    public void setImageClickListener(OnImageClickListener aOnImageClickListener) {
        onImageClickListener = aOnImageClickListener;
    }

    public interface OnDeleteClickListener {

        void onItemClick(String val);

    }

    public interface OnImageClickListener {

        void onItemClick(String val);

    }
}
