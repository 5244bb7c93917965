/*
 * Builds a general message dialog whose title, body text and button texts are held in fields by
 * the setters and copied into the layout only when the dialog is first created. Because of that,
 * every setter except the click-listener ones must be called before show(). onCreate runs
 * initData, which picks either an image-plus-title header or a plain title, and either a single
 * button or a pair of buttons. After the dialog is showing, only the single button can be
 * restyled: set its text, drawable and colour, then send any message to getHandler().
 */
package com.jalmerel.shoespedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmerel.shoespedometer_base.R;

public class MessageDialogNew extends Dialog
{
	private TextView tv_title, tv_content, tv_zhidaole;//通用

	private LinearLayout ll_bottom_button;
	private TextView tv_ok, tv_no;

	private LinearLayout ll_title;
	private ImageView iv_exception;

	private TextView tv_title_b;

	private Handler handler;

	private String strTitle1="",strContent="",strSingleButton="",strDoubleOneButton="",strDoubleTwoButton="";
	private int title1Color=-1,imgTitle=-1;
	private boolean isOneButton = false, isTwoButton = false;

	private Context context;
	private Drawable tv_zhidaole_drawable;
	private int color;

	public MessageDialogNew(Context context)
	{
		super(context, R.style.healthHintDialog);
		setContentView(R.layout.dialog_message_general);
		initView();
		this.context = context;
		// Handler(Callback) binds to the Looper of the thread that builds the dialog, so the
		// callback runs there. It ignores the message contents and always reapplies all three
		// single-button fields, so setColor and setOneButtonBackground should be called first; a
		// null drawable clears the background. Returning false lets the Handler's own
		// handleMessage run as well.
		handler = new Handler(new Handler.Callback()
		{

			@Override
			public boolean handleMessage(Message msg)
			{
				tv_zhidaole.setBackground(tv_zhidaole_drawable);
				tv_zhidaole.setText(strSingleButton);
				tv_zhidaole.setTextColor(color);
				return false;
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Dialog calls onCreate once, on the first show() or create(), and the views were already
		// found in the constructor, so this only fills them from the fields.
		initData();
	}

	private void initView()
	{
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_zhidaole = (TextView) findViewById(R.id.tv_zhidaole);

		ll_bottom_button = (LinearLayout) findViewById(R.id.ll_bottom_button);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_no = (TextView) findViewById(R.id.tv_no);

		ll_title = (LinearLayout) findViewById(R.id.ll_title);
		iv_exception = (ImageView) findViewById(R.id.iv_exception);

		tv_title_b = (TextView) findViewById(R.id.tv_title_b);

	}

	private void initData()
	{
		// The image header is used only when setTitleText(String, int) has supplied both a
		// non-empty title and an image id. Otherwise strTitle1 is shown, and a title colour of -1
		// means the layout's own colour is kept.
		if ((!strTitle2.equals("") && (imgTitle != -1)))
		{
			tv_title.setVisibility(View.GONE);
			ll_title.setVisibility(View.VISIBLE);

			iv_exception.setBackground(context.getResources().getDrawable(imgTitle));
			tv_title_b.setText( strTitle2);
		}
		else
		{
			if (title1Color != -1)
			{
				tv_title.setTextColor(title1Color);
			}
			tv_title.setText( strTitle1);
		}

		tv_content.setText(strContent);

		// One button wins. If both flags are true, this block clears isTwoButton, so the pair
		// block below is skipped and only tv_zhidaole shows. If neither flag is true, the layout's
		// default visibility stays as it is.
		if (isOneButton)
		{
			isTwoButton = false;
			tv_zhidaole.setVisibility(View.VISIBLE);
			ll_bottom_button.setVisibility(View.GONE);
			tv_zhidaole.setText( strSingleButton);
		}

		if (isTwoButton)
		{
			isOneButton = false;
			tv_zhidaole.setVisibility(View.GONE);
			ll_bottom_button.setVisibility(View.VISIBLE);

			tv_ok.setText( strDoubleOneButton);
			tv_no.setText( strDoubleTwoButton);
		}

	}
	
	/**
	 * 单个按钮文字的颜色
	 * @param color
	 */
	public void setColor(int color) {
		this.color=color;
	}

	/**
	 * 刷新提示框
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * 单个按钮的背景
	 */
	public void setOneButtonBackground(Drawable drawable) {
		this.tv_zhidaole_drawable=drawable;
	}

	public void setIsOneButton(boolean isOneButton)
	{
		this.isOneButton = isOneButton;
	}

	public void setIsTwoButton(boolean isTwoButton)
	{
		this.isTwoButton = isTwoButton;
	}

	/**
	 * 两个按钮
	 */
	public void setDoubleButtonText(String DoubleOneButton, String DoubleTwoButton)
	{
		this.strDoubleOneButton = DoubleOneButton;
		this.strDoubleTwoButton = DoubleTwoButton;
	}
	
	/**
	 * This reads the view, not strSingleButton. Before the dialog is created, or before a handler
	 * refresh, it returns the layout's own text.
	 */
	public String getSingleButtonText()
	{
		return tv_zhidaole.getText().toString();
	}
	
	/**
	 * 单个个按钮
	 */
	public void setSingleButtonText(String singleButton)
	{
		this.strSingleButton = singleButton;
	}

	/**
	 * 中间正文
	 */
	public void setContentText(String content)
	{
		this.strContent = content;
	}
	
	/**
	 * 单纯的标题
	 */
	public void setTitleText(String title)
	{
		this.strTitle1 = title;
	}

	/**
	 * 单纯的标题+颜色
	 */
	public void setTitleTextAndColor(String title, int textColor)
	{
		this.strTitle1 = title;
		this.title1Color = textColor;
	}

	/**
	 * Set only by setTitleText(String, int). While it is empty, the image header stays off.
	 */
	private String strTitle2 = "";

	public void setTitleText(String title, int imgTitle)
	{
		this.strTitle2 = title;
		this.imgTitle = imgTitle;
	}

	/**
	 * Listeners are attached straight to the views, which exist from the constructor, so these
	 * calls work before or after show().
	 */
	public void setOnSingleButtonClick(android.view.View.OnClickListener onClickListener)
	{
		tv_zhidaole.setOnClickListener(onClickListener);
	}

	public void setOnDoubleOneButtonClick(android.view.View.OnClickListener onClickListener)
	{
		tv_ok.setOnClickListener(onClickListener);
	}

	public void setOnDoubleTwoButtonClick(android.view.View.OnClickListener onClickListener)
	{
		tv_no.setOnClickListener(onClickListener);
	}

}
