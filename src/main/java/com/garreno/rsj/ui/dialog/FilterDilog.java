/*
 * Shows filter groups in a bottom dialog as an expandable list that cannot be collapsed, with each
 * group's options laid out as a grid in which a tap leaves exactly the tapped option selected.
 * newInstance puts the group list and an index into the arguments, and onCreate reads them back.
 * Grid taps change the selection flags directly on the beans in that list. The confirm button
 * hands the same list to onSureClick, and both buttons dismiss. onDismiss reports the stored index
 * to the DialogStateListener.
 */
package com.garreno.rsj.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.CarMsgBean;
import com.garreno.rsj.bean.FliterParentBean;
import com.garreno.rsj.ui.task.DialogStateListener;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FilterDilog extends BaseNiceDialog {
    private onSureClick onItemListClick;
    private DialogStateListener stateListenerListener;//状态的监听
    /**
     * Group list from the arguments; its beans' select flags are the only selection state, edited
     * in place by grid taps.
     */
    private ArrayList<FliterParentBean> list;
    private int index;//用于区分那一个item被点击了 可用与DialogStateListener的使用
    private ExpandableListView expendListview;

    public static FilterDilog newInstance(int height, int index, ArrayList<FliterParentBean> date) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", date);
        bundle.putInt("index", index);
        FilterDilog dialog = new FilterDilog();
        dialog.setShowBottom(true);
        dialog.setNeedAni(false);
        dialog.setDimAmount(0f);
        dialog.setHeight(height);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window pass through to the window
        // behind it.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        index = bundle.getInt("index");
        // The list is only ever read here, so without arguments it stays null.
        list = bundle.getParcelableArrayList("list");
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_fliter_task;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        expendListview = holder.getView(R.id.expendListview);
        holder.setOnClickListener(R.id.sure_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListClick != null) {
                    // The list is sent with the flags exactly as the taps left them.
                    onItemListClick.onSureClick(list);
                }
                dismiss();
            }
        });
        holder.setOnClickListener(R.id.cancel_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not undo flags already changed by taps, because the taps edited the
                // list's beans directly.
                dismiss();
            }
        });
        expendListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes every group click, so groups never collapse; together
                // with the expandGroup loop below, every grid stays visible.
                return true;
            }
        });
        BaseExpandableListAdapter baseExpandableListAdapter = new BaseExpandableListAdapter() {

            //标签的个数
            public int getGroupCount() {
                return list.size();
            }

            public Object getGroup(int groupPosition) {
                return list.get(groupPosition);
            }

            public Object getChild(int groupPosition, int childPosition) {
                // Returns the group's whole option list, because each group has a single child row
                // that holds the entire grid.
                return list.get(groupPosition).getList();
            }

            //每个标签下的子元素的个数
            public int getChildrenCount(int groupPosition) {
                // Always one child per group: the grid row built in getChildView.
                return 1;
            }

            //获取某个位置上的标签对应的id
            public long getGroupId(int groupPosition) {
                return groupPosition;
            }

            public long getChildId(int groupPosition, int childPosition) {
                return childPosition;
            }

            public boolean hasStableIds() {
                return false;
            }

            //获取或创建某个标签视图
            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.dialog_fliter_parent_item, null);
                }
                // Views can be recycled between groups, so the name is set on every call rather
                // than only when the view is inflated.
                TextView textView = (TextView) getViewHolder(convertView, R.id.parent_name);
                textView.setText(list.get(groupPosition).getName());
                return convertView;
            }

            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return true;
            }

            //子元素即为item的视图
            public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.dialog_filter_children_item, null);

                }
                final NestFullGridView nestFullGridView = (NestFullGridView) getViewHolder(convertView, R.id.nestcityview);
                // A fresh adapter is built on each bind from the group's beans; setSelected passes
                // each bean's flag to the item view's selected state for the layout to draw.
                NestFullViewAdapter<CarMsgBean> cardAdapter = new NestFullViewAdapter<CarMsgBean>(R.layout.dialog_list_item_chose_city, list.get(groupPosition).getList()) {
                    @Override
                    public void onBind(int pos, CarMsgBean bean, NestFullViewHolder holder) {
                        TextView view = holder.getView(R.id.text_tv);
                        view.setSelected(bean.isSelect());
                        view.setText(bean.getName());
                    }
                };
                nestFullGridView.setAdapter(cardAdapter);
                nestFullGridView.setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
                    @Override
                    public void onItemClick(NestFullGridView parent, View view, int position) {
                        // Clearing the whole group first keeps it single-choice: with A selected,
                        // tapping C sets A, B and C false and then C true, and updateUI redraws
                        // the grid.
                        selectUnSelect(groupPosition);
                        list.get(groupPosition).getList().get(position).setSelect(true);
                        nestFullGridView.updateUI();
                    }

                    @Override
                    public void onLongItemClick(NestFullGridView parent, View view, int position) {

                    }
                });
                return convertView;
            }

            private void selectUnSelect(int groupPosition) {
                List<CarMsgBean> carMsgBeans = list.get(groupPosition).getList();
                for (int i = 0; i < carMsgBeans.size(); i++) {
                    carMsgBeans.get(i).setSelect(false);
                }
            }

            //在view的tag中缓存子控件,避免重复findViewById
            protected <T extends View> T getViewHolder(View view, int id) {
                // The view's tag holds a SparseArray from id to child view, so findViewById runs
                // once per id per view and later binds reuse the cached result; the unchecked cast
                // assumes nothing else sets a tag on these views.
                SparseArray<View> viewHolders = (SparseArray<View>) view.getTag();
                if (viewHolders == null) {
                    viewHolders = new SparseArray<View>();
                    view.setTag(viewHolders);
                }
                View childView = viewHolders.get(id);
                if (childView == null) {
                    childView = view.findViewById(id);
                    viewHolders.put(id, childView);
                }
                return (T) childView;
            }
        };
        // 设置一级栏目
        expendListview.setAdapter(baseExpandableListAdapter);
        // 默认二级栏目展开
        for (int i = 0; i < list.size(); i++) {
            expendListview.expandGroup(i);
        }


    }

    public FilterDilog setOnItemListClick(onSureClick onItemListClick) {
        this.onItemListClick = onItemListClick;
        return this;
    }

    public FilterDilog setStateListenerListener(DialogStateListener stateListenerListener) {
        this.stateListenerListener = stateListenerListener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (stateListenerListener != null) {
            stateListenerListener.onDismiss(index);
        }
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager);

    }

    public interface onSureClick {
        public void onSureClick(ArrayList<FliterParentBean> list);
    }
}
