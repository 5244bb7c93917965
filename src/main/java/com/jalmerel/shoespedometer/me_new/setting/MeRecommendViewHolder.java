/*
 * Holds one grid cell: a round avatar that ImageLoader fills from a URL, and a marker image shown
 * or hidden to mark the selection.
 */
package com.jalmerel.shoespedometer.me_new.setting;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalmerel.shoespedometer.view.CircleImageView;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MeRecommendViewHolder extends RecyclerView.ViewHolder {
    private CircleImageView avator;
    private ImageView selected;

    public MeRecommendViewHolder(View itemView) {
        super(itemView);
        avator = (CircleImageView) itemView.findViewById(R.id.img_actor_recommend);
        selected = (ImageView) itemView.findViewById(R.id.img_actor_recommend_selected);
    }

    public void setData(String imageUrl) {
        // An empty URL or a missing view skips loading, so a recycled cell keeps the image it
        // showed before.
        if (!TextUtils.isEmpty(imageUrl) && (avator != null)) {
            ImageLoader.getInstance().displayImage(imageUrl, avator);
        }
    }

    public void setSelected(boolean isSelected) {
        if (selected != null) {
            // A hidden marker uses GONE, so it takes up no layout space.
            selected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
    }
}
