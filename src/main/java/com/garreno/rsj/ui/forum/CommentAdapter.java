/*
 * Builds each reply row under a forum comment as one styled line in reply_tv. For every row except
 * index 2, it writes the author name in the highlight colour, then either ":" or "回复" with the
 * replied-to name, and then the content. The row at index 2 shows only its content, in the
 * highlight colour.
 */
package com.garreno.rsj.ui.forum;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.ForumCommentBean;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;

import java.util.List;

/**
 * 评论适配器
 */
public class CommentAdapter extends NestFullViewAdapter<ForumCommentBean.ForumcommentListBean> {
    private Context context;

    public CommentAdapter(Context context, List<ForumCommentBean.ForumcommentListBean> dates) {
        super(R.layout.forum_list_item_commit_reply, dates);
        this.context = context;
    }

    @Override
    public void onBind(int pos, ForumCommentBean.ForumcommentListBean dateBean, NestFullViewHolder holder) {
        TextView reply_tv = holder.getView(R.id.reply_tv);
        // Both branches set the text colour, so a reused holder never keeps the other branch's
        // colour.
        if (pos == 2) {
            reply_tv.setText(dateBean.getContent());
            reply_tv.setTextColor(Color.parseColor("#328AEC"));
        } else {
            reply_tv.setTextColor(Color.parseColor("#646464"));

            String p_name = dateBean.getP_name();
            String b_name = dateBean.getB_name() + ":";

            // The text is cleared first because everything after this point is appended.
            reply_tv.setText("");
            SpannableStringBuilder style = new SpannableStringBuilder(p_name);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#328AEC")), 0, p_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            reply_tv.append(style);

            // The null or empty check uses the raw name, so "null:" never shows. Example: p_name
            // "A", b_name "B", content "hi" gives "A回复B:  hi". An empty b_name gives "A:  hi".
            if (TextUtils.isEmpty(dateBean.getB_name())) {
                reply_tv.append(":");
            } else {
                reply_tv.append("回复");
                SpannableStringBuilder style2 = new SpannableStringBuilder(b_name);
                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#328AEC")), 0, b_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                reply_tv.append(style2);
            }


            reply_tv.append("  " + dateBean.getContent());
        }

    }
}
