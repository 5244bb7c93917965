/*
 * Shows short toasts, either plain text through Toast.makeText or centred custom views inflated
 * from three layouts, each with an image and one or two text fields. It also keeps one static
 * ProgressDialog, which showLoadDialog creates on first use and dismissLoadDialog hides. Every
 * caller shares that same dialog.
 */
package com.jalmerel.shoespedometer.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmerel.shoespedometer_base.R;

public class ToastUtil {

    /**
     * Created once, with the first context passed to showLoadDialog, and kept after dismissal, so
     * later calls reuse it whatever context they pass.
     */
    static ProgressDialog loadDialog;

    public static void show(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String info, String s) {

        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * info is a string resource id, which Toast.makeText resolves.
     */
    public static void show(Context context, int info) {

        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the image and text views of the inflated layout and sets it as the toast's whole view.
     * The layout is inflated with no parent, so its root layout params are not applied.
     */
    public static void show(Context context, String info, int imgId) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout1 = inflater.inflate(R.layout.toast_layout, null);
        ImageView image = (ImageView) layout1.findViewById(R.id.iv_img);
        image.setImageResource(imgId);

        TextView content = (TextView) layout1.findViewById(R.id.tv_content);
        content.setText(info);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout1);
        toast.show();
    }

    public static void show(Context context, String info, boolean isShowImg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout1 = inflater.inflate(R.layout.toast_layout, null);
        ImageView image = (ImageView) layout1.findViewById(R.id.iv_img);
        // GONE, unlike INVISIBLE, takes the image out of the layout so the text uses its space.
        if (isShowImg) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }

        TextView content = (TextView) layout1.findViewById(R.id.tv_content);
        content.setText(info);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout1);
        toast.show();
    }

    /**
     * info1 goes into tv_points and info2 into tv_content, next to the icon.
     */
    public static void show_c(Context context, String info1, String info2, int imgId) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout1 = inflater.inflate(R.layout.toast_layout_c, null);
        ImageView image = (ImageView) layout1.findViewById(R.id.iv_icon);
        image.setImageResource(imgId);

        TextView content1 = (TextView) layout1.findViewById(R.id.tv_points);
        TextView content2 = (TextView) layout1.findViewById(R.id.tv_content);
        content1.setText(info1);
        content2.setText(info2);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout1);
        toast.show();
    }

    public static void show_b(Context context, String info, int imgId) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout1 = inflater.inflate(R.layout.toast_layout_b, null);
        ImageView image = (ImageView) layout1.findViewById(R.id.iv_img);
        image.setImageResource(imgId);

        TextView content = (TextView) layout1.findViewById(R.id.tv_content_b);
        content.setText(info);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout1);
        toast.show();
    }

    /**
     * Reuses the existing dialog, only changing its message and showing it again if it is hidden.
     * The first call creates it indeterminate, cancelable by the user and with an empty title.
     */
    protected static void showLoadDialog(String msg, Context context) {
        if (loadDialog == null) {
            loadDialog = ProgressDialog.show(context, "", msg, true, true);
        }

        loadDialog.setMessage(msg);
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    /**
     * Does nothing when no dialog has been created or it is already hidden.
     */
    protected static void dismissLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

}
