/*
 * Shows group members in a list with a letter header above the first row of each initial, and
 * supports two selection modes. In edit mode a tap on a row's icon toggles the member's checked
 * flag and adds or removes it from delList, which callers read with getDelList and reset with
 * clearDelList; in invite mode the tap toggles the same flag and posts message 210 to the supplied
 * Handler. getView also derives and stores each member's first-pinyin letter, which the
 * SectionIndexer methods then use to map between letters and positions.
 */
package com.jalmerel.shoespedometer.weight;

import android.content.Context;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.GroupUserEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseViewHolder;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.PinYin2Abbreviation;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactAdapter extends ArrayAdapter implements SectionIndexer {

    @Override
    public int getCount() {
        // getCount and getItem read listData, which setData can replace without the ArrayAdapter's
        // own list changing.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public GroupUserEntity getItem(int position) {
        return listData.get(position);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the char code of the row's first-pinyin letter as the section number, e.g. 'B' gives
     * 66; getView fills that letter in, so the row must have been bound or given a letter
     * beforehand.
     */
    @Override
    public int getSectionForPosition(int position) {
        return listData.get(position).getFristPY().charAt(0);
    }

    /**
     * Linear scan for the first row whose letter code equals section; returns -1 when no row
     * starts with that letter.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = listData.get(i).getFristPY();
            char firstChar = sortStr.toCharArray()[0];
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    private static class ViewHolder {
        ImageView iv_delContacts;
        ImageView iv_avator;
        TextView tv_nickname;
        LinearLayout ll_hint;
        TextView tv_hint;
        TextView tv_pass;
        TextView tv_reject;
    }

    Context context;
    List<GroupUserEntity> listData;
    private int res;
    private LayoutInflater layoutInflater;
    List<String> list = null;
    //positionOfSection:key---section,key---position
    SparseIntArray positionOfSection, sectionOfPosition;
    /**
     * getView applies isEdit and then isInvite, so when both are true the invite icon and listener
     * replace the edit ones.
     */
    private boolean isEdit = false;
    private boolean isInvite = false;
    /**
     * Members checked in edit mode; the entries are the same objects held in listData.
     */
    private List<GroupUserEntity> delList;
    private Handler handler;
    String mUserId;

    /**
     * Clearing keyMap makes headers be recomputed from the new list's positions; otherwise old
     * letter-to-position pairs would put headers on the wrong rows.
     */
    public void setData(List<GroupUserEntity> list) {
        listData = list;
        keyMap.clear();
        notifyDataSetChanged();
    }

    public List<GroupUserEntity> getDelList() {
        return delList;
    }

    /**
     * Unchecks each collected member before emptying the list, so rows show unchecked when next
     * bound; no redraw is requested here.
     */
    public void clearDelList() {
        for (GroupUserEntity e : delList) {
            e.setIsChecked(false);
        }
        delList.clear();
    }

    public void setEditState(boolean editState) {
        isEdit = editState;
        notifyDataSetChanged();
    }

    public void setInviteState(boolean editState) {
        isInvite = editState;
        notifyDataSetChanged();
    }


    public ContactAdapter(Context cxt, int layoutRes, List<GroupUserEntity> objects) {
        super(cxt, layoutRes, objects);
        context = cxt;
        res = layoutRes;
        layoutInflater = LayoutInflater.from(context);
        listData = objects;
        delList = new ArrayList<>();
        // The current user's id, read once here, hides the delete icon on the user's own row in
        // edit mode.
        mUserId = CustomConfig.INSTANCE.getUserId();
    }

    /**
     * The Handler receives invite-mode taps, so invite mode needs an adapter built with this
     * constructor.
     */
    public ContactAdapter(Context cxt, int layoutRes, List<GroupUserEntity> objects, Handler handler) {
        super(cxt, layoutRes, objects);
        context = cxt;
        res = layoutRes;
        layoutInflater = LayoutInflater.from(context);
        listData = objects;
        delList = new ArrayList<>();
        this.handler = handler;
        mUserId = CustomConfig.INSTANCE.getUserId();
    }

    ImageLoaderConfiguration config;
    DisplayImageOptions mDisplayImageOptions;

    private void loadServiceImg(ImageView img, String imgUrl) {
        // The first call initialises the shared ImageLoader singleton with FIFO task order and one
        // cached size per image in memory, and builds the options reused by every later call.
        if (config == null) {
            config = new ImageLoaderConfiguration.Builder(MyApp.getContext())
                    .denyCacheImageMultipleSizesInMemory()
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .build();
            ImageLoader.getInstance().init(config);

            mDisplayImageOptions = new ImageUtils().getWholeOptions(R.drawable.ic_def_avator, R.drawable.ic_def_avator, DensityUtil.dip2px(context, 5.0F));
        }
        ImageLoader.getInstance().displayImage(imgUrl, img, mDisplayImageOptions);
    }


    public boolean isChineseChar(String str) {
        boolean temp = false;
        // Matches when any character lies in the CJK ideograph range; getView passes a single
        // character.
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            temp = true;
        }
        return temp;
    }

    //是否是英文字母
    public boolean isEnglish(String str) {
        boolean temp = false;
        Pattern p = Pattern.compile("[a-zA-Z]+");
        Matcher m = p.matcher(str);
        if (m.find()) {
            temp = true;
        }
        return temp;
    }

    private String mFristPY = "";
    /**
     * Maps each letter to the first position bound with it; a row shows the header only when its
     * position is the one stored for its letter.
     */
    private Map<String, Integer> keyMap = new HashMap<>();

    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contacts, null);
        }

        LinearLayout ll_hint = BaseViewHolder.get(convertView, R.id.ll_hint);
        TextView tv_hint = BaseViewHolder.get(convertView, R.id.tv_hint);
        final ImageView iv_delContacts = BaseViewHolder.get(convertView, R.id.iv_delContacts);
        ImageView iv_avator = BaseViewHolder.get(convertView, R.id.iv_avator);
        TextView tv_nickname = BaseViewHolder.get(convertView, R.id.tv_nickname);
        TextView tv_pass = BaseViewHolder.get(convertView, R.id.tv_pass);
        TextView tv_reject = BaseViewHolder.get(convertView, R.id.tv_reject);

        final GroupUserEntity entity = listData.get(position);
        // In edit mode the icon shows del_contacts when checked and invite_img_two otherwise; the
        // listener flips the flag and keeps delList in step with it.
        if (isEdit) {
            iv_delContacts.setVisibility(View.VISIBLE);
            iv_delContacts.setImageResource(entity.getIsChecked() ? R.drawable.del_contacts : R.drawable.invite_img_two);
            iv_delContacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listData.get(position).getIsChecked()) {
                        iv_delContacts.setImageResource(R.drawable.invite_img_two);
                        listData.get(position).setIsChecked(false);
                        delList.remove(entity);
                    } else {
                        iv_delContacts.setImageResource(R.drawable.del_contacts);
                        listData.get(position).setIsChecked(true);
                        delList.add(entity);
                    }
                }
            });

            // INVISIBLE rather than GONE keeps the icon's space on the user's own row while hiding
            // it.
            if (mUserId.equals(entity.getUserId())) {
                iv_delContacts.setVisibility(View.INVISIBLE);
            } else {
                iv_delContacts.setVisibility(View.VISIBLE);
            }

        } else {
            iv_delContacts.setVisibility(View.INVISIBLE);
        }

        // Invite mode shows invite_img_one when checked; the click only toggles the flag and
        // leaves redraw and any list handling to the receiver of message 210.
        if (isInvite) {
            iv_delContacts.setVisibility(View.VISIBLE);
            iv_delContacts.setImageResource(R.drawable.invite_img_two);

            if (listData.get(position).getIsChecked()) {
                iv_delContacts.setImageResource(R.drawable.invite_img_one);
            } else {
                iv_delContacts.setImageResource(R.drawable.invite_img_two);
            }

            iv_delContacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listData.get(position).getIsChecked()) {
                        listData.get(position).setIsChecked(false);
                        handler.sendEmptyMessage(210);
                    } else {
                        listData.get(position).setIsChecked(true);
                        handler.sendEmptyMessage(210);
                    }
                }
            });
        }

        tv_nickname.setText(entity.getNickName());
        if (!MyTextUtils.isEmpty(entity.getImageUrl())) {
            loadServiceImg(iv_avator, entity.getImageUrl());
        } else {
            iv_avator.setImageResource(ImageGalleryAdapter.getResId(entity.getImageName()));
        }


        // The letter is computed once and stored on the entity, so later binds and the section
        // methods reuse it. An empty nickname gives "#", "bob" gives "B", a nickname starting with
        // a digit gives "#", and a Chinese first character becomes its upper-cased pinyin
        // abbreviation.
        String firstPY = entity.getFristPY();
        if (MyTextUtils.isEmpty(firstPY)) {

            if (MyTextUtils.isEmpty(entity.getNickName())) {
                firstPY = "#";
                entity.setFristPY(firstPY);
            } else {

                String tempFriString = entity.getNickName().substring(0, 1);
                if (isChineseChar(tempFriString)) {
                    //中文转拼音
                    firstPY = PinYin2Abbreviation.cn2py(tempFriString).toUpperCase();
                } else if (isEnglish(tempFriString)) {
                    //英文
                    firstPY = tempFriString.toUpperCase();
                } else {
                    //其他字符
                    firstPY = "#";
                }
                entity.setFristPY(firstPY);
            }
        }

        // For letters A, A, B at positions 0 to 2, binding 0 stores A→0 and shows "A", binding 1
        // finds A→0 and hides its header, binding 2 stores B→2 and shows "B"; re-binding 0 after
        // scrolling finds its own position and shows the header again.
        if (keyMap.containsKey(firstPY)) {
            int tempPostion = keyMap.get(firstPY);
            if (tempPostion == position) {
                ll_hint.setVisibility(View.VISIBLE);
                tv_hint.setText(firstPY);
            } else {
                ll_hint.setVisibility(View.GONE);
            }
        } else {
            keyMap.put(firstPY, position);
            ll_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(firstPY);
        }
        return convertView;
    }
}
