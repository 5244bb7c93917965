/*
 * Supplies grid cells for a list of image URLs and marks one cell as selected. At bind time each
 * cell's view gets its URL as its tag. A click moves the selection marker to that cell and passes
 * the tag to the listener.
 */
package com.jalmerel.shoespedometer.me_new.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

public class MeRecommendAdapter extends RecyclerView.Adapter<MeRecommendViewHolder> {
    /**
     * This is the adapter's own list; setData copies entries into it rather than keeping the
     * caller's list.
     */
    private List<String> mImageList = new ArrayList<String>();
    private LayoutInflater mLayoutInflater;
    /**
     * This is the holder whose marker was last switched on. Each click clears it before marking
     * the new one.
     */
    private MeRecommendViewHolder selectedViewHolder;
    private OnItemClickListener mOnItemClickListener;

    public MeRecommendAdapter(Context context) {
        if (context != null) {
            // The context must be non-null, because onCreateViewHolder inflates every cell with
            // this inflater.
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    public void setData(List<String> imageList) {
        // Null or empty input is ignored, so the previous list stays instead of being cleared.
        if ((imageList != null) && (imageList.size() > 0)) {
            mImageList.clear();
            mImageList.addAll(imageList);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MeRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_me_recommend_avator_item, parent, false);
        final MeRecommendViewHolder viewHolder = new MeRecommendViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedViewHolder != null) {
                    selectedViewHolder.setSelected(false);
                }
                viewHolder.setSelected(true);
                selectedViewHolder = viewHolder;
                if (mOnItemClickListener != null) {
                    // The tag is read at click time, so a recycled cell reports the URL it is
                    // bound to now. A non-String tag calls no listener.
                    Object object = view.getTag();
                    if ((object != null) && (object instanceof String)) {
                        mOnItemClickListener.onItemClick((String)object);
                    }
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MeRecommendViewHolder viewHolder, int position) {
        String imgUrl = mImageList.get(position);
        viewHolder.setData(imgUrl);
        // This tag is what the click listener hands to onItemClick.
        viewHolder.itemView.setTag(imgUrl);
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(String imageUrl);
    }
}
