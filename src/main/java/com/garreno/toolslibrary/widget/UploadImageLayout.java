package com.garreno.toolslibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garreno.toolslibrary.R;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;
import com.garreno.toolslibrary.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择上传图片的网格：已选的图片（右上角可删除）后面跟一个"添加"格子，最多 limitSize 张，
 * 满了不再显示"添加"。点"添加"回调 onUploadManager.onSelect(位置, 还能再选的张数)，
 * 删除后回调 onDelete(被删的位置, 剩下的张数)。
 */
public class UploadImageLayout extends FrameLayout {

    private static final int DEFAULT_LIMIT_SIZE = 9;

    private final NestFullGridView mGridView;
    private final List<String> mImageList = new ArrayList<>();
    /**
     * 网格显示的数据：mImageList 的图片，没满时最后多一个 null 表示"添加"格子
     */
    private final List<String> mShowList = new ArrayList<>();
    private int mLimitSize = DEFAULT_LIMIT_SIZE;
    private onUploadManager mUploadManager;

    public interface onUploadManager {
        void onSelect(int index, int limitSize);

        void onDelete(int index, int size);
    }

    public UploadImageLayout(Context context) {
        this(context, null);
    }

    public UploadImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGridView = new NestFullGridView(context);
        addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mGridView.setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
            @Override
            public void onItemClick(NestFullGridView parent, View view, int position) {
                if (mShowList.get(position) == null && mUploadManager != null) {
                    mUploadManager.onSelect(position, mLimitSize - mImageList.size());
                }
            }

            @Override
            public void onLongItemClick(NestFullGridView parent, View view, int position) {
            }
        });
        mGridView.setAdapter(new NestFullViewAdapter<String>(R.layout.widget_upload_image_item, mShowList) {
            @Override
            public void onBind(final int pos, String path, NestFullViewHolder holder) {
                ImageView imageView = holder.getView(R.id.widget_upload_image_iv);
                ImageView deleteView = holder.getView(R.id.widget_upload_delete_iv);
                if (path == null) {
                    imageView.setImageResource(android.R.drawable.ic_menu_add);
                    deleteView.setVisibility(View.GONE);
                    deleteView.setOnClickListener(null);
                } else {
                    GlideUtils.loadImage(imageView, path);
                    deleteView.setVisibility(View.VISIBLE);
                    deleteView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mImageList.remove(pos);
                            refresh();
                            if (mUploadManager != null) {
                                mUploadManager.onDelete(pos, mImageList.size());
                            }
                        }
                    });
                }
            }
        });
    }

    public void setLimitSize(int limitSize) {
        this.mLimitSize = limitSize;
        while (mImageList.size() > limitSize) {
            mImageList.remove(mImageList.size() - 1);
        }
        refresh();
    }

    public void setUploadManager(onUploadManager uploadManager) {
        this.mUploadManager = uploadManager;
    }

    /**
     * 加入图片路径，超过 limitSize 的部分不要
     */
    public void addImageList(List<String> images) {
        if (images != null) {
            for (String image : images) {
                if (mImageList.size() >= mLimitSize) {
                    break;
                }
                mImageList.add(image);
            }
        }
        refresh();
    }

    public List<String> getImageList() {
        return mImageList;
    }

    private void refresh() {
        mShowList.clear();
        mShowList.addAll(mImageList);
        if (mImageList.size() < mLimitSize) {
            mShowList.add(null);
        }
        mGridView.updateUI();
    }
}
