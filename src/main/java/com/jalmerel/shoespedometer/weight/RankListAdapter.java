/*
 * Binds one ListView row from a list whose items may be friend step ranks, HD ranks scored in
 * points, or per-day step ranks. getView inflates a row or reuses a recycled one, keeps its child
 * views in a holder stored as the row's tag, then checks the item's runtime type to fill name,
 * value, unit, gender mask, rank badge and avatar. HD and per-day rows also get a like button: a
 * click sends a like request through GroupReqeustLogic, and the callback updates the entity and
 * calls notifyDataSetChanged. The HD id and group id are fields that the like clicks read when
 * they fire, so callers set them through setHdID and setGroupId.
 */
package com.jalmerel.shoespedometer.weight;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.HDRankEntity;
import com.jalmerel.db.base.bean.RankByDayEntity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class RankListAdapter extends BaseAdapter {

    /**
     * Only FriendsRankEntity, HDRankEntity and RankByDayEntity items get content; an item of any
     * other type leaves the row as it was inflated or recycled.
     */
    private List<?> mEntities;

    private LayoutInflater mInflater;

    private Resources mResource;
    /**
     * Read through getHdId when an HD like is clicked, not when the row is bound; stays 0 until
     * setHdID is called.
     */
    private int mHdId;
    /**
     * Passed to stepNumRankLike2 on a per-day like click; null until setGroupId is called.
     */
    private String mGroupId;

    public RankListAdapter(Context context, List<?> entities) {
        mEntities = entities;
        mInflater = LayoutInflater.from(context);
        mResource = context.getResources();
    }

    @Override
    public int getCount() {

        // The list from the constructor must not be null; it is held by reference and read on
        // every call, so changes to it show after notifyDataSetChanged.
        return mEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return mEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        RankListHolder holder;
        // A new row is inflated with the parent's layout params but not attached, and its views
        // are looked up once; recycled rows get the same holder back from their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ranklistview, parent, false);
            holder = new RankListHolder();
            holder.figure = (ImageView) convertView.findViewById(R.id.figure);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            holder.mask = (ImageView) convertView.findViewById(R.id.mask);
            holder.rankling = (TextView) convertView.findViewById(R.id.ranking);
            holder.step = (TextView) convertView.findViewById(R.id.step);
            holder.unit = (TextView) convertView.findViewById(R.id.unit);
            holder.ly_good = (RelativeLayout) convertView.findViewById(R.id.ly_good);
            holder.like = (ImageView) convertView.findViewById(R.id.good);
            holder.num_like = (TextView) convertView.findViewById(R.id.good_num);
            holder.line = convertView.findViewById(R.id.line);

            convertView.setTag(holder);
        } else {
            holder = (RankListHolder) convertView.getTag();
        }

        // Each branch below writes every view it uses, because a recycled row may still show
        // values from an item of another type.
        if (mEntities.get(position) instanceof FriendsRankEntity) {
            final FriendsRankEntity entity = (FriendsRankEntity) (mEntities.get(position));
            holder.nickname.setText(String.valueOf(entity.getNickName()));
            holder.step.setText(String.valueOf(entity.getStepNum()));
            holder.unit.setText("步");
            // A sex of 0 selects figure02; any other value, not only 1, selects figure_01.
            if (entity.getSex() == 0) {
                holder.mask.setImageDrawable(mResource.getDrawable(R.drawable.figure02));
            } else {
                holder.mask.setImageDrawable(mResource.getDrawable(R.drawable.figure_01));
            }
            // Ranks above 3 show the number with no background, e.g. rank 7 shows "7"; ranks 1 to
            // 3 show an empty text over a badge, e.g. rank 2 gets ranking_02. A rank of 0 or below
            // clears the text and, by the switch default, keeps the recycled background.
            if (entity.getRank() > 3) {
                holder.rankling.setBackground(null);
                holder.rankling.setText(String.valueOf(entity.getRank()));
            } else {
                // Cleared so a recycled row's number does not show over the badge.
                holder.rankling.setText("");

                switch (entity.getRank()) {
                    case 1:
                        holder.rankling.setBackground(mResource.getDrawable(R.drawable.ranking_01));
                        break;
                    case 2:
                        holder.rankling.setBackground(mResource.getDrawable(R.drawable.ranking_02));
                        break;
                    case 3:
                        holder.rankling.setBackground(mResource.getDrawable(R.drawable.ranking_03));
                        break;

                    default:
                        break;
                }
            }
            // Avatar order: a non-null URL is loaded by ImageLoader, else a non-empty image name
            // is looked up as a drawable in this package, else the default avatar is used.
            if (entity.getImageUrl() != null) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                // The shared ImageLoader is set up with a default configuration only if nothing
                // has initialised it yet.
                if (!imageLoader.isInited()) {
                    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                            mInflater.getContext()).build();
                    imageLoader.init(config);
                }
                imageLoader.displayImage(
                        entity.getImageUrl(),
                        holder.figure,
                        new ImageUtils().getWholeOptions(R.drawable.ic_def_avator,
                                R.drawable.ic_def_avator, 50));
                // Tags the avatar view with the URL it last requested.
                holder.figure.setTag(entity.getImageUrl());
            } else if (!MyTextUtils.isEmpty(entity.getImageName())) {
                // getIdentifier returns 0 when no drawable has that name.
                int resourceId = mInflater.getContext().getResources()
                        .getIdentifier(entity.getImageName(), "drawable",
                                mInflater.getContext().getPackageName());
                holder.figure.setImageResource(resourceId);
            } else {
                holder.figure.setImageResource(R.drawable.ic_def_avator);
            }
        } else if (mEntities.get(position) instanceof HDRankEntity) {
            final HDRankEntity entity = (HDRankEntity) (mEntities.get(position));
            if (entity.getRank() > 3) {
                holder.rankling.setBackground(null);
                holder.rankling.setText(String.valueOf(entity.getRank()));
            } else {
                holder.rankling.setText("");

                switch (entity.getRank()) {
                    case 1:
                        holder.rankling.setBackground(mResource.getDrawable(R.drawable.ranking_01));
                        break;
                    case 2:
                        holder.rankling.setBackground(mResource.getDrawable(R.drawable.ranking_02));
                        break;
                    case 3:
                        holder.rankling.setBackground(mResource.getDrawable(R.drawable.ranking_03));
                        break;

                    default:
                        break;
                }
            }
            // Friend rows do not set this area's visibility.
            holder.ly_good.setVisibility(View.VISIBLE);

            // Only the exact string "true" counts as liked; the like status must not be null,
            // since equals is called on it.
            if (entity.getLikeStatus().equals("true")) {
                holder.like.setSelected(true);
            } else {
                holder.like.setSelected(false);
            }

            // Copied into final locals so the anonymous listener and its callback can reach this
            // row's views.
            final RelativeLayout like = holder.ly_good;
            final TextView num_like = holder.num_like;
            // Setting the listener on every bind replaces the one left by the recycled row's
            // earlier item.
            holder.ly_good.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A row that is already liked only logs on click; there is no unlike.
                    if (entity.getLikeStatus().equals("true")) {
                        Log.e("点击了桃心==>已经点赞了", entity.getLikeStatus());
                    } else {
                        Log.e("点击了桃心==>已经点赞了else", entity.getLikeStatus());
                        // The HD id is read when the click happens and sent as a string, together
                        // with the user id and true.
                        GroupReqeustLogic.hdRankLike2(entity.getUserId(),
                                true,
                                String.valueOf(getHdId()),
                                new CommOkhttpCallBack<Object>() {

                                    @Override
                                    public void onSuccess(ResultEntity<Object> t, int id) {
                                        // Only code 200 counts as success. Selecting the layout
                                        // also selects its children, so the heart shows liked, and
                                        // the count goes up locally, e.g. 4 becomes 5, without a
                                        // new fetch.
                                        if (t.getCode() == 200) {
                                            entity.setLikeStatus("true");
                                            like.setSelected(true);
                                            entity.setLikeNum(entity.getLikeNum() + 1);
                                            num_like.setText(String.valueOf(entity.getLikeNum()));
                                            // Rebinds all rows from the updated entities.
                                            notifyDataSetChanged();
                                            Lg.e("点击了桃心==>已经点赞了成功--请求返回---》"
                                                    + entity.getLikeStatus());
                                        }
                                    }

                                    // On failure nothing changes, so the row stays unliked and can
                                    // be clicked again.
                                    @Override
                                    public void onError() {
                                    }
                                });
                    }
                }
            });
            holder.num_like.setText(String.valueOf(entity.getLikeNum()));

            // HD rows show the score with unit 分, where the step rows show step counts with 步.
            holder.step.setText(String.valueOf(entity.getScore()));
            holder.unit.setText("分");
            holder.nickname.setText(String.valueOf(entity.getNickName()));
            if (entity.getSex() == 0) {
                holder.mask.setImageDrawable(mResource.getDrawable(R.drawable.figure02));
            } else {
                holder.mask.setImageDrawable(mResource.getDrawable(R.drawable.figure_01));
            }
            // Same avatar order as friend rows, with default_avatar_a as placeholder and
            // default_avatar as the last fallback.
            if (entity.getImageUrl() != null) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                if (!imageLoader.isInited()) {
                    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                            mInflater.getContext()).build();
                    imageLoader.init(config);
                }
                imageLoader.displayImage(
                        entity.getImageUrl(),
                        holder.figure,
                        new ImageUtils().getWholeOptions(R.drawable.default_avatar_a,
                                R.drawable.default_avatar_a, 50));
                holder.figure.setTag(entity.getImageUrl());
            } else if (entity.getImageName() != null) {
                int resourceId = mInflater.getContext().getResources()
                        .getIdentifier(entity.getImageName(), "drawable",
                                mInflater.getContext().getPackageName());
                holder.figure.setImageResource(resourceId);
            } else {
                holder.figure.setImageResource(R.drawable.default_avatar);
            }
        } else if (mEntities.get(position) instanceof RankByDayEntity) {
            final RankByDayEntity entity = (RankByDayEntity) (mEntities.get(position));
            if (entity.getRank() > 3) {
                holder.rankling.setBackground(null);
                holder.rankling.setText(String.valueOf(entity.getRank()));
            } else {
                holder.rankling.setText("");

                switch (entity.getRank()) {
                    case 1:
                        holder.rankling.setBackground(mResource.getDrawable(R.drawable.ranking_01));
                        break;
                    case 2:
                        holder.rankling.setBackground(mResource.getDrawable(R.drawable.ranking_02));
                        break;
                    case 3:
                        holder.rankling.setBackground(mResource.getDrawable(R.drawable.ranking_03));
                        break;

                    default:
                        break;
                }
            }
            // Same like-area set-up as HD rows, but the count text is written before the listener.
            holder.ly_good.setVisibility(View.VISIBLE);
            if (entity.getLikeStatus().equals("true")) {
                holder.like.setSelected(true);
            } else {
                holder.like.setSelected(false);
            }
            holder.num_like.setText(String.valueOf(entity.getLikeNum()));
            final ImageView img = holder.like;
            final RelativeLayout like = holder.ly_good;
            final TextView num_like = holder.num_like;
            holder.ly_good.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (entity.getLikeStatus().equals("true")) {
                        Log.e("点击了桃心==>已经点赞了", entity.getLikeStatus());
                    } else {
                        Log.e("点击了桃心==>已经点赞了else", entity.getLikeStatus());
                        // Unlike HD rows, the heart is selected right away, before the server
                        // answers.
                        img.setSelected(true);
                        // Sends the user id and the group id held when the click happens.
                        GroupReqeustLogic.stepNumRankLike2(entity.getUserId(), mGroupId,
                                true, new CommOkhttpCallBack<Object>() {

                                    @Override
                                    public void onSuccess(ResultEntity<Object> t, int id) {
                                        // On code 200 the entity becomes liked and its count goes
                                        // up by one; any other code resets the status to "false".
                                        // In both cases the rebind redraws the heart from the
                                        // entity, which undoes the early selection when the like
                                        // did not succeed.
                                        if (t.getCode() == 200) {
                                            entity.setLikeStatus("true");
                                            like.setSelected(true);
                                            entity.setLikeNum(entity.getLikeNum() + 1);
                                            num_like.setText(String.valueOf(entity.getLikeNum()));
                                            Lg.e("点击了桃心==>已经点赞了成功--请求返回",
                                                    entity.getLikeStatus());
                                        } else {
                                            entity.setLikeStatus("false");
                                        }
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError() {
                                        // A failed request resets the status the same way and
                                        // rebinds, so the heart goes back to unselected.
                                        entity.setLikeStatus("false");
                                        notifyDataSetChanged();
                                    }
                                });
                    }
                }
            });
            // Per-day rows show step counts with unit 步.
            holder.step.setText(String.valueOf(entity.getStepNum()));
            holder.unit.setText("步");
            holder.nickname.setText(String.valueOf(entity.getNickName()));
            if (entity.getSex() == 0) {
                holder.mask.setImageDrawable(mResource.getDrawable(R.drawable.figure02));
            } else {
                holder.mask.setImageDrawable(mResource.getDrawable(R.drawable.figure_01));
            }
            // Same avatar order as the other types; this branch uses default_avatar_a as
            // placeholder and ic_def_avator as the last fallback.
            if (entity.getImageUrl() != null) {

                ImageLoader imageLoader = ImageLoader.getInstance();
                if (!imageLoader.isInited()) {
                    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                            mInflater.getContext()).build();
                    imageLoader.init(config);
                }
                imageLoader.displayImage(
                        entity.getImageUrl(),
                        holder.figure,
                        new ImageUtils().getWholeOptions(R.drawable.default_avatar_a,
                                R.drawable.default_avatar_a, 50));
                holder.figure.setTag(entity.getImageUrl());
            } else if (!MyTextUtils.isEmpty(entity.getImageName())) {

                int resourceId = mInflater.getContext().getResources()
                        .getIdentifier(entity.getImageName(), "drawable",
                                mInflater.getContext().getPackageName());
                holder.figure.setImageResource(resourceId);
            } else {
                holder.figure.setImageResource(R.drawable.ic_def_avator);
            }
        }

        return convertView;
    }

    /**
     * One holder per row view, created on inflation and reached again through the view's tag.
     */
    private static class RankListHolder {
        ImageView figure, like;
        ImageView mask;
        TextView nickname;
        TextView step;
        TextView unit;
        TextView rankling;
        TextView num_like;
        RelativeLayout ly_good;
        View line;

    }

    /**
     * The HD id sent with HD like requests; set it before users can click, since the click reads
     * it then.
     */
    public void setHdID(int hdId) {
        this.mHdId = hdId;

    }

    public int getHdId() {
        return this.mHdId;
    }

    /**
     * The group id sent with per-day like requests, read when a like is clicked.
     */
    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }
}
