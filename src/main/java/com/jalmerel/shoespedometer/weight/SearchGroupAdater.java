/*
 * Binds GroupEntity rows in a list of groups: avatar, name, talk text, member count, a badge of
 * join counts, and a join-state button. The button's look and click action depend on the entity's
 * join status from Dictionary.GroupJoinStatus. Clicks are passed to a MyJoinStatusClick listener,
 * which must be set with setJoinStatusClick before a join button is clicked. Child views are
 * fetched through BaseViewHolder.get on the recycled row, and the list lives in mData from
 * MyBaseAdapter, replaced by setData.
 */
package com.jalmerel.shoespedometer.weight;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.Dictionary;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseViewHolder;
import com.jalmerel.shoespedometer.base.MyBaseAdapter;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.List;

public class SearchGroupAdater extends MyBaseAdapter<GroupEntity> {

    private MyJoinStatusClick mOnclick;

    public SearchGroupAdater(Context mContext, List<GroupEntity> mData) {
        super(mContext, mData);
    }

    public void setJoinStatusClick(MyJoinStatusClick onclick) {
        this.mOnclick = onclick;
    }

    /**
     * Swaps in the new list and redraws every row.
     */
    public void setData(List<GroupEntity> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the root's layout attributes get no parent layout
            // params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_group, null);
        }
        final ImageView iv_avator = BaseViewHolder.get(convertView, R.id.iv_avator);
        final TextView tv_groupName = BaseViewHolder.get(convertView, R.id.tv_groupName);
        final TextView tv_talk = BaseViewHolder.get(convertView, R.id.tv_talk);
        final TextView tv_members = BaseViewHolder.get(convertView, R.id.tv_members);
        final TextView tv_joinState = BaseViewHolder.get(convertView, R.id.tv_joinState);
        final FrameLayout fl_sign = BaseViewHolder.get(convertView, R.id.fl_sign_adapter);
        final TextView textView_signNo = BaseViewHolder.get(convertView, R.id.textView_signNo_adapter);

        final GroupEntity entity = mData.get(position);
        // Counts of 0 or below hide the badge; 1 to 99 show the number; above 99 show "99+", e.g.
        // 150 gives "99+".
        int counts = entity.getJoinGroupCounts();
        if (counts > 0) {
            fl_sign.setVisibility(View.VISIBLE);
            textView_signNo.setText(counts > 99 ? "99+" : "" + counts);
        } else {
            fl_sign.setVisibility(View.GONE);
        }
        initAvator(iv_avator, entity.getImageUrl());
        tv_groupName.setText(entity.getName());
        tv_talk.setText(entity.getTalk());
        // e.g. 12 members shows "12个成员".
        tv_members.setText(entity.getMemberNum() + "个成员");
        int status = entity.getStatus();
        if (status == Dictionary.GroupJoinStatus.no_apply.getValue()
                || status == Dictionary.GroupJoinStatus.refuse.getValue()) {
            tv_joinState.setTextColor(Color.parseColor("#FFFFFF"));
            tv_joinState.setBackgroundResource(R.drawable.frame_2fb700);
            tv_joinState.setText("加入");
            tv_joinState.setVisibility(View.VISIBLE);
            tv_joinState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open groups hide the button at once; other types switch to the pending look.
                    // Either way the listener is told, and the next bind redraws from the entity's
                    // status.
                    if (entity.getType() == Dictionary.GroupType.openGroup.getValue()) {
                        tv_joinState.setVisibility(View.GONE);
                    } else {
                        setCheckPendingStatus(tv_joinState);
                    }
                    mOnclick.onJoinClick(entity);
                }
            });
        } else if (status == Dictionary.GroupJoinStatus.adopt.getValue()) {
            // Adopted rows hide the button while still giving it a listener that opens the group's
            // detail.
            tv_joinState.setVisibility(View.GONE);
            tv_joinState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnclick.onGotoDetail(entity);
                }
            });
        } else if (status == Dictionary.GroupJoinStatus.check_pending.getValue()) {
            // Pending rows clear any listener; any status not matched here leaves the button
            // as the recycled row had it.
            setCheckPendingStatus(tv_joinState);
            tv_joinState.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Pending look used both for check_pending rows and for join clicks on groups that are not
     * open.
     */
    private void setCheckPendingStatus(TextView tv_joinState) {
        tv_joinState.setVisibility(View.VISIBLE);
        tv_joinState.setText("等待审核");
        tv_joinState.setTextColor(Color.parseColor("#b3b3b3"));
        tv_joinState.setBackgroundResource(R.drawable.frame_b3b3b3);
    }

    /**
     * Builds a config on every bind, asking for FIFO task order and no caching of several sizes of
     * one image in memory.
     */
    private void initAvator(ImageView img, String url) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                MyApp.getContext()).denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.FIFO).build();
        ImageLoader.getInstance().init(config);
        // The third argument is 5dp converted to pixels for this screen, where RankListAdapter
        // passes a fixed 50.
        ImageLoader.getInstance().displayImage(
                url,
                img,
                new ImageUtils().getWholeOptions(R.drawable.ic_def_avator,
                        R.drawable.ic_def_avator, DensityUtil.dip2px(mContext, 5.0F)));
    }

    /**
     * Implemented by the screen that owns this adapter to act on join clicks and on opening a
     * group.
     */
    public static interface MyJoinStatusClick {
        public void onJoinClick(GroupEntity groupEntity);

        public void onGotoDetail(GroupEntity groupEntity);
    }

}
