/*
 * Builds the rows of a list of pending audit requests, each showing an avatar, a nickname and
 * visible pass and reject buttons. getView binds one AuditEntity per row, picking a bundled
 * drawable or a remote image for the avatar, and sends button taps to the MyOnItemClick listener
 * given through setMyOnItemClick. setData swaps the backing list and redraws.
 */
package com.jalmerel.shoespedometer.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmerel.shoespedometer.base.BaseViewHolder;
import com.jalmerel.shoespedometer.base.MyBaseAdapter;
import com.jalmerel.shoespedometer.entity.AuditEntity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AuditAdapter extends MyBaseAdapter<AuditEntity> {

    /**
     * Receiver of pass and reject taps; while it is null, taps do nothing.
     */
    MyOnItemClick mItemClick;
    DisplayImageOptions mDisplayImageOptions;




    public AuditAdapter(Context context, List<AuditEntity> list) {
        super(context, list);

    }

    /**
     * Replaces the inherited mData reference rather than copying items, then asks the list to
     * rebind every visible row.
     */
    public void setData(List<AuditEntity> list) {
        this.mData = list;
        this.notifyDataSetChanged();
    }

    public void setMyOnItemClick(MyOnItemClick onItemClick) {
        this.mItemClick = onItemClick;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contacts, null);
        }

        LinearLayout ll_hint = BaseViewHolder.get(convertView, R.id.ll_hint);
        TextView tv_hint = BaseViewHolder.get(convertView, R.id.tv_hint);
        ImageView iv_delContacts = BaseViewHolder.get(convertView, R.id.iv_delContacts);
        ImageView iv_avator = BaseViewHolder.get(convertView, R.id.iv_avator);
        TextView tv_nickname = BaseViewHolder.get(convertView, R.id.tv_nickname);
        TextView tv_pass = BaseViewHolder.get(convertView, R.id.tv_pass);
        // The row layout is shared with the contacts list, so the pass and reject buttons are made
        // visible here and the letter header is hidden below.
        tv_pass.setVisibility(View.VISIBLE);
        TextView tv_reject = BaseViewHolder.get(convertView, R.id.tv_reject);
        tv_reject.setVisibility(View.VISIBLE);

        final AuditEntity entity = mData.get(position);
        //判断是头像url还是本地头像
        if (MyTextUtils.isEmpty(entity.imageUrl)) {
            iv_avator.setImageResource(ImageGalleryAdapter.getResId(entity.imageName));
        } else {
            loadServiceImg(iv_avator, entity.imageUrl);
        }

        ll_hint.setVisibility(View.GONE);

        tv_nickname.setText(entity.nickName);

        //通过
        tv_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    mItemClick.passClick(entity);
                }
            }
        });

        //拒绝
        tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    mItemClick.rejectClick(entity);
                }
            }
        });


        return convertView;
    }

    /**
     * The display options are rebuilt on each call, with ic_def_avator in both drawable slots and
     * 5dp converted to pixels as the last argument.
     */
    private void loadServiceImg(ImageView img, String imgUrl) {

        mDisplayImageOptions = new ImageUtils().getWholeOptions(R.drawable.ic_def_avator, R.drawable.ic_def_avator, DensityUtil.dip2px(mContext, 5.0F));
        ImageLoader.getInstance().displayImage(imgUrl, img, mDisplayImageOptions);
    }

    public interface MyOnItemClick {
        void passClick(AuditEntity entity);

        void rejectClick(AuditEntity entity);
    }
}
