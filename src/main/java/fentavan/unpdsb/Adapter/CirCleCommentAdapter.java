/*
 * Binds each comment of a circle post into an item_comment_circle row. CircleAdapter builds one of
 * these per post from that post's comment list.
 */
package fentavan.unpdsb.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import fentavan.unpdsb.Model.AdCircleData;
import fentavan.unpdsb.R;

/**
 * 圈子回复Adapter
 */
public class CirCleCommentAdapter extends BaseQuickAdapter<AdCircleData.ResultObjBean.CommentListBean, BaseViewHolder> {

    CirCleCommentAdapter(@Nullable List<AdCircleData.ResultObjBean.CommentListBean> data) {
        super(R.layout.item_comment_circle, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AdCircleData.ResultObjBean.CommentListBean item) {
        // Both views get the "nickname: " prefix, so for nickname x and content hi, tv_name shows
        // "x: " and tv_comment shows "x: hi".
        helper.setText(R.id.tv_name, item.getNickname() + ": ")
                .setText(R.id.tv_comment, item.getNickname() + ": " + item.getContent());
    }

}
