/*
 * Feeds a picker of remote avatar images that appears endless: getCount reports Integer.MAX_VALUE
 * and getView wraps positions onto the URL list loaded from ImageURLEntityManager, with
 * getSelectedPostion giving a start position near the middle. It also keeps a static map between
 * bundled user_head drawables and their names, which other adapters use through getResId to turn a
 * stored avatar name into a drawable.
 */
package com.jalmerel.shoespedometer.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalmerel.db.base.bean.ImageURLEntity;
import com.jalmerel.db.base.model.ImageURLEntityManager;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageGalleryAdapter extends BaseAdapter {
    Context context;
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Static, so it is shared by all instances and by getResId callers; initMap fills it once.
     */
    public static Map<Integer, String> map = new HashMap<>();

    public ImageGalleryAdapter(Context oContext) {
        this.context = oContext;
        initResList();
        initMap();
    }


    /**
     * Scans the map values for an exact name match and returns that drawable id; a name with no
     * match, including null, gives user_head_9.
     */
    public static int getResId(String avatorNmae) {

        if (map == null || map.isEmpty()) {
            initMap();
        }
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            String mapKey = entry.getValue();
            if (mapKey.equals(avatorNmae)) {
                return entry.getKey();
            }
        }
        return R.drawable.user_head_9;
    }


    /**
     * Fills only when empty, so repeated calls from the constructor and getResId add nothing; 26
     * names map to their drawables.
     */
    public static void initMap() {
        if (map == null || map.isEmpty()) {
            map.put(R.drawable.user_head_1, "user_head_1");
            map.put(R.drawable.user_head_2, "user_head_2");
            map.put(R.drawable.user_head_3, "user_head_3");
            map.put(R.drawable.user_head_4, "user_head_4");
            map.put(R.drawable.user_head_5, "user_head_5");
            map.put(R.drawable.user_head_6, "user_head_6");
            map.put(R.drawable.user_head_7, "user_head_7");
            map.put(R.drawable.user_head_8, "user_head_8");
            map.put(R.drawable.user_head_9, "user_head_9");
            map.put(R.drawable.user_head_10, "user_head_10");
            map.put(R.drawable.user_head_11, "user_head_11");
            map.put(R.drawable.user_head_12, "user_head_12");
            map.put(R.drawable.user_head_13, "user_head_13");
            map.put(R.drawable.user_head_14, "user_head_14");
            map.put(R.drawable.user_head_15, "user_head_15");
            map.put(R.drawable.user_head_16, "user_head_16");
            map.put(R.drawable.user_head_17, "user_head_17");
            map.put(R.drawable.user_head_18, "user_head_18");
            map.put(R.drawable.user_head_19, "user_head_19");
            map.put(R.drawable.user_head_20, "user_head_20");
            map.put(R.drawable.user_head_21, "user_head_21");
            map.put(R.drawable.user_head_22, "user_head_22");
            map.put(R.drawable.user_head_23, "user_head_23");
            map.put(R.drawable.user_head_24, "user_head_24");
            map.put(R.drawable.user_head_25, "user_head_25");
            map.put(R.drawable.user_head_26, "user_head_26");
        }
    }

    /**
     * Maps a URL to a position offset from the middle, Integer.MAX_VALUE / 2 = 1073741823. The URL
     * at index 3 gives 1073741826, which getView maps back to index 3; an empty or unknown URL
     * gives the middle itself, which shows index 0.
     */
    public int getSelectedPostion(String imagerUrl) {
        if (MyTextUtils.isEmpty(imagerUrl)) {
            return getCount() / 2;
        } else {
            return getPosition(imagerUrl) + getCount() / 2;
        }
    }

    private int getPosition(String imagerUrl) {
        int size = urls.size();
        for (int i = 0; i < size; i++) {
            if (urls.get(i).equals(imagerUrl)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * formList runs before urls is read from the entity; when there is no entity or an exception
     * is thrown, urls stays an empty list and getView loads nothing.
     */
    private void initResList() {
        try {
            ImageURLEntity urlEntity = ImageURLEntityManager.find();
            if (urlEntity != null) {
                urlEntity.formList();
                urls = urlEntity.urls;
            }
        } catch (Exception oE) {
            Lg.e("", oE);
        }
    }

    public void setWechatAvator(String avatorName) {

    }

    private static final int SSO_AVATOR_ID = -1;

    @Override
    public int getCount() {
        // A huge count lets the list scroll almost without end in both directions from the middle
        // position.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }


    class ViewHolder {
        public ImageView iv;
    }


    @Override
    public View getView(int position, View contetnView,
                        ViewGroup arg2) {
        ViewHolder holder;
        if (contetnView == null) {
            holder = new ViewHolder();
            contetnView = LayoutInflater.from(context).inflate(R.layout.item_avator, null);
            holder.iv = (ImageView) contetnView.findViewById(R.id.iv_avtor);
            contetnView.setTag(holder);
        } else {
            holder = (ViewHolder) contetnView.getTag();
        }
        if (urls.size() != 0) {
            // The index is the distance from the middle modulo the URL count, so with 5 URLs the
            // positions middle+7 and middle−7 both show index 2.
            String url = urls.get(Math.abs(position - (getCount() / 2)) % urls.size());
            ImageLoader.getInstance()
                    .displayImage(url, holder.iv,
                            new ImageUtils().getWholeOptions(R.drawable.ic_def_avator, R.drawable.ic_def_avator, 200));
            // Tagging the ImageView with its URL lets code holding the view read which avatar it
            // shows.
            holder.iv.setTag(url);
        }
        return contetnView;
    }
}
