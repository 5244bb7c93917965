/*
 * Offers two share targets as clickable rows in a fixed layout. The rows are looked up once in the
 * constructor, and each setter attaches a caller's listener straight to one row. Both setters can
 * therefore be called at any time after construction, before or after show().
 */
package com.jalmerel.shoespedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jalmerel.shoespedometer_base.R;

/**
 * 分享
 */
public class MessageDialogShare extends Dialog{
	private LinearLayout ll_shareWechatSpace,ll_shareWecaht;
	public MessageDialogShare(Context context) {
		super(context, R.style.healthHintDialog);
		setContentView(R.layout.dialog_message_share);
		initView();
	}
	
	private void initView(){
		ll_shareWechatSpace=(LinearLayout) this.findViewById(R.id.ll_shareWechatSpace);
		ll_shareWecaht=(LinearLayout) this.findViewById(R.id.ll_shareWecaht);
	}
	
	/**
	 * 设置朋友圈点击事件
	 * @param onClick
	 */
	public void setWechatSpaceOnClick(android.view.View.OnClickListener onClick){
		ll_shareWechatSpace.setOnClickListener(onClick);
	}
	
	/**
	 * 设置微信点击事件
	 * @param onClick
	 */
	public void setshareWecahtOnClick(android.view.View.OnClickListener onClick){
		ll_shareWecaht.setOnClickListener(onClick);
	}
}
