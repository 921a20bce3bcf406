package com.garreno.toolslibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garreno.toolslibrary.R;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;
import com.garreno.toolslibrary.library.picture.ImageBrowserActivity;
import com.garreno.toolslibrary.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格显示图片（每行 3 张）。点图片默认打开大图浏览；点图片以外的空白处回调
 * OnTouchBlankPositionListener.onTouchBlank()。
 */
public class ImageGrideShow extends FrameLayout {

    private final NestFullGridView mGridView;
    private List<String> mImageList = new ArrayList<>();
    private OnTouchBlankPositionListener mListener;

    public interface OnTouchBlankPositionListener {
        void onTouchBlank();
    }

    public ImageGrideShow(Context context) {
        this(context, null);
    }

    public ImageGrideShow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageGrideShow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGridView = new NestFullGridView(context);
        mGridView.setNumColumns(3);
        addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mGridView.setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
            @Override
            public void onItemClick(NestFullGridView parent, View view, int position) {
                if (getContext() instanceof Activity) {
                    ImageBrowserActivity.showActivity((Activity) getContext(), new ArrayList<>(mImageList), position);
                }
            }

            @Override
            public void onLongItemClick(NestFullGridView parent, View view, int position) {
            }
        });
        // 图片格子自己处理点击，点到格子以外才会落到这里
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTouchBlank();
                }
            }
        });
    }

    public void setImageList(List<String> imageList) {
        mImageList = imageList == null ? new ArrayList<String>() : imageList;
        mGridView.setAdapter(new NestFullViewAdapter<String>(R.layout.widget_image_gride_item, mImageList) {
            @Override
            public void onBind(int pos, String url, NestFullViewHolder holder) {
                ImageView imageView = holder.getView(R.id.widget_gride_image_iv);
                GlideUtils.loadImage(imageView, url);
            }
        });
    }

    public void setListener(OnTouchBlankPositionListener listener) {
        this.mListener = listener;
    }

    /**
     * 显示图片的网格，可以换掉它的点击处理
     */
    public NestFullGridView getGrideForScrollView() {
        return mGridView;
    }
}
