/*
 * Shows one smart shoe's details, works out a wear percentage from its use and life time, and lets
 * the user make it the default shoe or remove its binding. The caller stores the shoe in a static
 * field through startNewActivity; onCreate then builds the screen with initView and initData. Each
 * confirm button in a dialog posts a code to Handler h: 100 for a removal the server accepted, 101
 * for a failed removal, 102 for a new default. The handler does the Bluetooth, database and toast
 * work and then closes the screen.
 */
package com.jalmerel.shoespedometer.smartshoes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.Logic_net.DeviceLogic;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.view.InterceptImageView;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class SmartShoeDetailActivity extends BaseActivity
{
    /**
     * Shared by every instance and set by startNewActivity; when it is null, onCreate closes the
     * screen before any view is touched.
     */
    private static MyDevice device;

    private TextView tv_title_time;//标题显示的时间


    private ImageView iv_shoe;//我的鞋子图片

    private TextView tv_hour;//小时数，是使用时间/60 ,也就是以小时为单位


    private TextView tv_shoe_name;//鞋子名字

    private TextView tv_life_time;//使用寿命


    private TextView tv_use_time;//已经使用的时间

    private TextView tv_shoe_state;//鞋子状态

    private TextView tv_set_def;//设为默认

    private TextView tv_delete;//删除数据

    /**
     * Worked out once in initView and read again by initData for the label and the wear gauge.
     */
    private int count;   //百分比

    /**
     * Built in a field initializer, so it binds to the looper of the thread that creates the
     * activity; the server callbacks hand their results here instead of touching views themselves.
     */
    Handler h = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            // The Bluetooth link is dropped only when the removed shoe is the default; the local
            // record is deleted only after the server has accepted the removal.
            if (msg.what==100)
            {
                //断开蓝牙连接
                if (device.getIsDefault())
                {
                    getBleService().disConnectDevice();
                }
                //sqlite中删除记录
                MyApp.deviceDBUtil.deleteDevice(device);
                // If the removed shoe was the app-wide default, the cached reference is cleared.
                if (device.getIsDefault())
                {
                    MyApp.defDevice=null;
                }
                Toast.makeText(SmartShoeDetailActivity.this,getString(R.string.Remove_binding_success),Toast.LENGTH_SHORT).show();
                finish();
            }
            if (msg.what==101)
            {
                Toast.makeText(SmartShoeDetailActivity.this,getString(R.string.Remove_binding_failure),Toast.LENGTH_SHORT).show();
                finish();
            }

            // Sent after the database has marked this shoe as default: the current link is dropped
            // first, then a connection is opened to the MAC held in MyApp.defDevice.
            if (msg.what==102)
            {
                //把原来的默认的断开连接
                getBleService().disConnectDevice();
                //连接新的默认鞋
                if (MyApp.deviceDBUtil.getDefDevice() != null)
                {
                    getBleService().startConnect(MyApp.defDevice.getMacId());
                }
                Toast.makeText(SmartShoeDetailActivity.this,device.getShoesName()+getString(R.string.set_default),Toast.LENGTH_SHORT).show();
                finish();
            }
            // Returning false lets no other handling be skipped; every branch above has already
            // done its work.
            return false;
        }
    });
    private InterceptImageView myView;

    /**
     * The shoe is assigned after startActivity is called, which still works because the new
     * activity's onCreate runs later on the main thread.
     */
    public static void startNewActivity(Activity activity, MyDevice mdevice)
    {
        Intent intent = new Intent(activity, SmartShoeDetailActivity.class);
        activity.startActivity(intent);
        device=mdevice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This covers the case where the screen is recreated while the static shoe is unset.
        if (device == null)
        {
            finish();
            return;
        }
        setContentLayout(R.layout.activity_smartshoe_detail);
        initView();
        initData();
    }

    private void initView()
    {
        setTitle(getString(R.string.smartShoes_info));
        tv_title_time= (TextView) findViewById(R.id.tv_title_time);

        iv_shoe= (ImageView) findViewById(R.id.iv_shoe);
        tv_hour= (TextView) findViewById(R.id.tv_hour);
        tv_shoe_name= (TextView) findViewById(R.id.tv_shoe_name);
        tv_life_time= (TextView) findViewById(R.id.tv_life_time);
        tv_use_time= (TextView) findViewById(R.id.tv_use_time);
        tv_shoe_state= (TextView) findViewById(R.id.tv_shoe_state);

        //不是默认鞋才有设为默认的选项
        tv_set_def= (TextView) findViewById(R.id.tv_set_def);
        // Only a shoe that is not already the default gets a clickable set-default option.
        if (!device.getIsDefault())
        {
            tv_set_def.setVisibility(View.VISIBLE);
            tv_set_def.setOnClickListener(this);
        }else
        {
            tv_set_def.setVisibility(View.GONE);
        }

        tv_delete= (TextView) findViewById(R.id.tv_delete);
        //磨损百分比,寿命为0时按1计算
        count= (int) (device.getUseTime()/(float)(device.getLifeTime()==0?1:device.getLifeTime())*100);
        // useTime 3 with lifeTime 600 gives 0.5, which truncates to 0, so it is raised to 1 and
        // any use shows at least 1%.
        if (count==0&&device.getUseTime()>0)
        {
            count=1;
        }
        // Once the shoe is fully worn (100% or more), the delete button gets another background.
        if (count>=100)
        {
            tv_delete.setBackgroundResource(R.drawable.selector_textview_delete_b);
        }
        tv_delete.setOnClickListener(this);

        myView= (InterceptImageView) findViewById(R.id.my_view);
    }

    private void initData()
    {
        if (MyTextUtils.isEmpty(device.getActivateTime()))
        {
            tv_title_time.setText(getString(R.string.Active_Time)+"----");
        }else
        {
            String time=device.getActivateTime();
            // Keeps the text up to the two characters after the last hyphen, so "YYYY-MM-DD hh:mm"
            // becomes "YYYY-MM-DD"; if there is no hyphen, the index is -1 and only the first two
            // characters are kept.
            time=time.substring(0,time.lastIndexOf("-")+3);
            tv_title_time.setText(getString(R.string.Active_Time)+time);
        }
        //启动时查询出来的数据如果没有鞋信息就使用默认的
        if (MyTextUtils.isEmpty(device.getShoesImage()))
        {
            iv_shoe.setBackgroundResource(R.drawable.shoes_g);
        }else
        {
            //加载鞋子图片
            loadServiceImg(iv_shoe, device.getShoesImage());
        }
        //多少小时
        tv_hour.setText(""+device.getUseTime()/60);
        if (MyTextUtils.isEmpty(device.getShoesName()))
        {
            tv_shoe_name.setText(getString(R.string.RomeRed));
        }else
        {
            tv_shoe_name.setText(device.getShoesName());
        }
        // Integer division turns minutes into whole hours, e.g. 600 becomes 10 and 659 also
        // becomes 10.
        tv_life_time.setText(getString(R.string.shoes_use_time)+device.getLifeTime()/60+getString(R.string.hour));
        // The hours part is truncated too (90 minutes shows as 1), followed by the unclamped wear
        // percentage.
        tv_use_time.setText(getString(R.string.go_away)+device.getUseTime()/60+getString(R.string.Wear_rate)+count+"%");
        //状态固定显示为良好
        tv_shoe_state.setText(getString(R.string.status_good));

        int maxCount=100;
        // The gauge is capped at 100, so the 9000 from a zero life time is drawn as 100, while the
        // text above still shows 9000%.
        myView.setCount(count<=100?count:maxCount);
    }


    @Override
    public void onClick(View v)
    {
        // The base class handles its own clicks first; only the two shoe actions are dealt with
        // here.
        super.onClick(v);
        if (v.getId()==R.id.tv_set_def)
        {
            final MessageDialogNew mdn=new MessageDialogNew(mActivity);
            mdn.setTitleText(getString(R.string.Tips));
            mdn.setContentText(getString(R.string.recoder_data));
            mdn.setIsTwoButton(true);
            mdn.setDoubleButtonText(getString(R.string.ok),getString(R.string.cancel));
            mdn.setOnDoubleOneButtonClick(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The database switch happens before message 102, so the handler can look up
                    // the new default when it reconnects.
                    MyApp.deviceDBUtil.setDefDevice(device.getMacId());
                    MyApp.deviceDBUtil.getDefDevice();
                    h.sendEmptyMessage(102);
                    mdn.dismiss();
                }
            });
            mdn.setOnDoubleTwoButtonClick(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mdn.dismiss();
                }
            });
            mdn.show();
        }else if (v.getId()==R.id.tv_delete)
        {
            final MessageDialogNew mdn=new MessageDialogNew(mActivity);
            mdn.setTitleText(getString(R.string.Tips));
            mdn.setContentText(getString(R.string.clear_data));
            mdn.setIsTwoButton(true);
            mdn.setDoubleButtonText(getString(R.string.ok),getString(R.string.cancel));
            mdn.setOnDoubleOneButtonClick(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The server is asked to unbind by device id; only a result code of 200 leads
                    // to local deletion (message 100), and any other code or a network error posts
                    // 101.
                    DeviceLogic.removeDevice3(device.getDeviceId(), new CommOkhttpCallBack<Object>()
                    {
                        @Override
                        public void onSuccess(ResultEntity<Object> re, int reqCode)
                        {
                            if (re.getCode()==200)
                            {
                                h.sendEmptyMessage(100);
                            }else
                            {
                                h.sendEmptyMessage(101);
                            }
                        }

                        @Override
                        public void onError()
                        {
                            h.sendEmptyMessage(101);
                        }
                    });
                    // The dialog closes at once, without waiting for the server's answer; the
                    // result later arrives through the handler.
                    mdn.dismiss();
                }
            });
            mdn.setOnDoubleTwoButtonClick(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mdn.dismiss();
                }
            });
            mdn.show();
        }
    }
    ImageLoaderConfiguration config;
    DisplayImageOptions mDisplayImageOptions;
    private void loadServiceImg(final ImageView img, String imgUrl)
    {
        // The global ImageLoader is set up only on the first image load of this instance, together
        // with display options built from two drawables and a 5dp value turned into pixels.
        if (config == null)
        {
            config = new ImageLoaderConfiguration.Builder(
                    MyApp.getContext())
                    .denyCacheImageMultipleSizesInMemory()
                    .tasksProcessingOrder(
                            QueueProcessingType.FIFO).build();
            ImageLoader.getInstance().init(config);

            mDisplayImageOptions = new ImageUtils().getWholeOptions(
                    R.drawable.ic_def_avator,
                    R.drawable.ic_def_avator, DensityUtil.dip2px(mActivity, 5.0F));
        }
        // 加载图片
        ImageLoader.getInstance().displayImage(imgUrl, img,
                mDisplayImageOptions);
    }
}
