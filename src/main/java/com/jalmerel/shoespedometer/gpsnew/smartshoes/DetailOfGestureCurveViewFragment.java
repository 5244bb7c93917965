/*
 * Shows the detail screen for one GPS run: a speed curve, a stride-frequency curve, a per-unit
 * pace list, foot touchdown percentages (front, back, mid and inner, outer, normal), and two rows
 * of seven histogram bars over the run's time. The caller must pass the run's detail and record
 * entities through setData before the view is first created, because onCreateView runs initView
 * and then initData, and both read those entities. initData parses the JSON arrays in the detail
 * entity into lists and running totals. fillView then turns them into text, graph data and bar
 * shares. All of this runs once per instance, because the inflated root view is cached.
 */
package com.jalmerel.shoespedometer.gpsnew.smartshoes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.GPSRunningDetailDataEntity;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.entity.FiveArr;
import com.jalmerel.shoespedometer.entity.UnitDataEntity;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.view.CurveGraphView;
import com.jalmerel.shoespedometer.view.ListViewForScrollView;
import com.jalmerel.shoespedometer.view.RectangleView;
import com.jalmerel.shoespedometer.view.RunningStanceHistogramView;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailOfGestureCurveViewFragment extends Fragment {
    private static final String TAG = DetailOfGestureCurveViewFragment.class.getSimpleName();

    /**
     * Cached across onCreateView calls, so the views, their lists and the computed data are built
     * only on the first call.
     */
    private View rootView;
    /**
     * Set only by setData; the init code uses it without null checks.
     */
    private GPSRunningDetailDataEntity detailDataEntity;
    private GPSRunningRecordEntity gpsRecordEntity;
    private ScrollView scrollView;
    private LinearLayout ll_mid;
    private TextView tv_mid, tv_avg_pei;
    private ListViewForScrollView listView_pei;

    private TextView tv_max_speed, tv_avg_speed;
    private CurveGraphView speed_curve_graph_view;//速度 曲线图
    private TextView tv_max_speed_show, tv_mid_speed_show, tv_mid_speed_time_show, tv_max_speed_time_show;//配速明细 速度-时间

    private TextView tv_max_bupin, tv_avg_bupin;
    private CurveGraphView bupin_curve_graph_view;//步频 曲线图
    private TextView tv_max_bupin_show, tv_mid_bupin_show, tv_mid_bupin_time_show, tv_max_bupin_time_show;//配速明细 步频-时间


    private TextView tv_qianfoot, tv_houfoot, tv_quanfoot;
    private TextView tv_neiba, tv_waiba, tv_changgui;
    private RunningStanceHistogramView histogramViewA1, histogramViewA2, histogramViewA3, histogramViewA4, histogramViewA5, histogramViewA6, histogramViewA7;
    private TextView tv_timeA_1, tv_timeA_2, tv_timeA_3, tv_timeA_4, tv_timeA_5, tv_timeA_6, tv_timeA_7;

    /**
     * The seven time labels under the A histograms, in A1..A7 order, so index i labels
     * histogramViewAList index i; getFiveArrList fills their text.
     */
    List< TextView > timesListA = new ArrayList< TextView >();


    private RunningStanceHistogramView histogramViewB1, histogramViewB2, histogramViewB3, histogramViewB4, histogramViewB5, histogramViewB6, histogramViewB7;
    private TextView tv_timeB_1, tv_timeB_2, tv_timeB_3, tv_timeB_4, tv_timeB_5, tv_timeB_6, tv_timeB_7;

    /**
     * The B row's time labels, filled with the same values as timesListA.
     */
    List< TextView > timesListB = new ArrayList< TextView >();


    /**
     * The sum of the speed samples divided by the exercise minutes, with the divisor never below
     * 1; it stays 0 when the speed array is empty.
     */
    private double avgSpeed = 0;
    private double maxSpeed = 0;
    /**
     * Truncated to int, e.g. step samples summing to 5400 over 1800 s (30 min) give 180.
     */
    private int avgSteps = 0;
    private int maxSteps = 0;
    /**
     * -1 is a sentinel for "no sample seen yet"; initSpeedPei turns it into 0 when the pace array
     * is empty.
     */
    private int minPei = -1;// 最快配速
    /**
     * A zero-based index into unitDataArrayPei; the adapter highlights this row. It stays 0 when
     * there are no pace entries.
     */
    private int minPaceIndex = 0;//最快配速 下标
    /**
     * The largest pace time seen, starting from 0; it is the denominator for every pace row's bar
     * width.
     */
    private int maxPaceNum = 0;//最长的那次,用来百分比
    private ArrayList< Float > unitDataArraySpeed = new ArrayList< Float >();//速度 曲线图 List
    /**
     * Each entry holds a 1-based row number and the pace time read from the JSON "time" field.
     */
    private List< UnitDataEntity > unitDataArrayPei = new ArrayList< UnitDataEntity >();//配速 List
    private ArrayList< Float > unitDataArraySteps = new ArrayList< Float >();//步频  曲线图 List

    /**
     * Per-interval touchdown counts parsed from the detail entity's fiveArr JSON; when there are
     * more than seven, getFiveArrList merges them into at most seven buckets.
     */
    private List< FiveArr > fiveArrList = new ArrayList< FiveArr >();

    /**
     * Holds the seven views in A1..A7 order; fillView feeds bucket i of fiveArrList to view i.
     */
    private List< RunningStanceHistogramView > histogramViewAList = new ArrayList< RunningStanceHistogramView >();
    private List< RunningStanceHistogramView > histogramViewBList = new ArrayList< RunningStanceHistogramView >();

    /**
     * Whole-number percentages shown for front, back and mid touchdown. fillView's histogram loop
     * also reads them to decide which categories each bar merges away. They stay 0 when the step
     * count is 0, and then no bar is merged.
     */
    private int qianShow = 0;
    private int houShow = 0;
    private int quanShow = 0;

    private int neibaShow = 0;
    private int waibaShow = 0;
    private int changguiShow = 0;


    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        super.onCreateView( inflater, container, savedInstanceState );
        // Inflating and computing only on the first call matters because initView appends to the
        // view lists and the parsers append to the data lists; a second run would double them.
        if ( rootView == null ) {
            rootView = inflater.inflate( R.layout.fragment_detail_of_gesture_curve_view, null );
            initView();
            initData();
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if ( parent != null ) {
            parent.removeView( rootView );
        }

        return rootView;
    }

    /**
     * Binds every view and builds the histogram and time-label lists in their fixed order. It must
     * run before initData, since fillView and getFiveArrList write into these views through the
     * lists.
     */
    private void initView() {

        scrollView = (ScrollView) rootView.findViewById( R.id.scrollView );
        ll_mid = (LinearLayout) rootView.findViewById( R.id.ll_mid );
        tv_mid = (TextView) rootView.findViewById( R.id.tv_mid );
        tv_avg_pei = (TextView) rootView.findViewById( R.id.tv_avg_pei );
        listView_pei = (ListViewForScrollView) rootView.findViewById( R.id.listView_pei );

        tv_max_speed = (TextView) rootView.findViewById( R.id.tv_max_speed );
        tv_avg_speed = (TextView) rootView.findViewById( R.id.tv_avg_speed );
        speed_curve_graph_view = (CurveGraphView) rootView.findViewById( R.id.speed_curve_graph_view );
        tv_max_speed_show = (TextView) rootView.findViewById( R.id.tv_max_speed_show );
        tv_mid_speed_show = (TextView) rootView.findViewById( R.id.tv_mid_speed_show );
        tv_mid_speed_time_show = (TextView) rootView.findViewById( R.id.tv_mid_speed_time_show );
        tv_max_speed_time_show = (TextView) rootView.findViewById( R.id.tv_max_speed_time_show );


        tv_max_bupin = (TextView) rootView.findViewById( R.id.tv_max_bupin );
        tv_avg_bupin = (TextView) rootView.findViewById( R.id.tv_avg_bupin );
        bupin_curve_graph_view = (CurveGraphView) rootView.findViewById( R.id.bupin_curve_graph_view );
        tv_max_bupin_show = (TextView) rootView.findViewById( R.id.tv_max_bupin_show );
        tv_mid_bupin_show = (TextView) rootView.findViewById( R.id.tv_mid_bupin_show );
        tv_mid_bupin_time_show = (TextView) rootView.findViewById( R.id.tv_mid_bupin_time_show );
        tv_max_bupin_time_show = (TextView) rootView.findViewById( R.id.tv_max_bupin_time_show );


        tv_qianfoot = (TextView) rootView.findViewById( R.id.tv_qianfoot );
        tv_houfoot = (TextView) rootView.findViewById( R.id.tv_houfoot );

        tv_neiba = (TextView) rootView.findViewById( R.id.tv_neiba );
        tv_waiba = (TextView) rootView.findViewById( R.id.tv_waiba );
        tv_quanfoot = (TextView) rootView.findViewById( R.id.tv_quanfoot );
        tv_changgui = (TextView) rootView.findViewById( R.id.tv_changgui );

        histogramViewA1 = (RunningStanceHistogramView) rootView.findViewById( R.id.histogramViewA1 );
        histogramViewA2 = (RunningStanceHistogramView) rootView.findViewById( R.id.histogramViewA2 );
        histogramViewA3 = (RunningStanceHistogramView) rootView.findViewById( R.id.histogramViewA3 );
        histogramViewA4 = (RunningStanceHistogramView) rootView.findViewById( R.id.histogramViewA4 );
        histogramViewA5 = (RunningStanceHistogramView) rootView.findViewById( R.id.histogramViewA5 );
        histogramViewA6 = (RunningStanceHistogramView) rootView.findViewById( R.id.histogramViewA6 );
        histogramViewA7 = (RunningStanceHistogramView) rootView.findViewById( R.id.histogramViewA7 );

        histogramViewAList.add( histogramViewA1 );
        histogramViewAList.add( histogramViewA2 );
        histogramViewAList.add( histogramViewA3 );
        histogramViewAList.add( histogramViewA4 );
        histogramViewAList.add( histogramViewA5 );
        histogramViewAList.add( histogramViewA6 );
        histogramViewAList.add( histogramViewA7 );

        tv_timeA_1 = (TextView) rootView.findViewById( R.id.tv_timeA_1 );
        tv_timeA_2 = (TextView) rootView.findViewById( R.id.tv_timeA_2 );
        tv_timeA_3 = (TextView) rootView.findViewById( R.id.tv_timeA_3 );
        tv_timeA_4 = (TextView) rootView.findViewById( R.id.tv_timeA_4 );
        tv_timeA_5 = (TextView) rootView.findViewById( R.id.tv_timeA_5 );
        tv_timeA_6 = (TextView) rootView.findViewById( R.id.tv_timeA_6 );
        tv_timeA_7 = (TextView) rootView.findViewById( R.id.tv_timeA_7 );

        timesListA.add( tv_timeA_1 );
        timesListA.add( tv_timeA_2 );
        timesListA.add( tv_timeA_3 );
        timesListA.add( tv_timeA_4 );
        timesListA.add( tv_timeA_5 );
        timesListA.add( tv_timeA_6 );
        timesListA.add( tv_timeA_7 );


        histogramViewB1 = (RunningStanceHistogramView) rootView.findViewById( R.id.histogramViewB1 );
        histogramViewB2 = (RunningStanceHistogramView) rootView.findViewById( R.id.histogramViewB2 );
        histogramViewB3 = (RunningStanceHistogramView) rootView.findViewById( R.id.histogramViewB3 );
        histogramViewB4 = (RunningStanceHistogramView) rootView.findViewById( R.id.histogramViewB4 );
        histogramViewB5 = (RunningStanceHistogramView) rootView.findViewById( R.id.histogramViewB5 );
        histogramViewB6 = (RunningStanceHistogramView) rootView.findViewById( R.id.histogramViewB6 );
        histogramViewB7 = (RunningStanceHistogramView) rootView.findViewById( R.id.histogramViewB7 );

        histogramViewBList.add( histogramViewB1 );
        histogramViewBList.add( histogramViewB2 );
        histogramViewBList.add( histogramViewB3 );
        histogramViewBList.add( histogramViewB4 );
        histogramViewBList.add( histogramViewB5 );
        histogramViewBList.add( histogramViewB6 );
        histogramViewBList.add( histogramViewB7 );


        tv_timeB_1 = (TextView) rootView.findViewById( R.id.tv_timeB_1 );
        tv_timeB_2 = (TextView) rootView.findViewById( R.id.tv_timeB_2 );
        tv_timeB_3 = (TextView) rootView.findViewById( R.id.tv_timeB_3 );
        tv_timeB_4 = (TextView) rootView.findViewById( R.id.tv_timeB_4 );
        tv_timeB_5 = (TextView) rootView.findViewById( R.id.tv_timeB_5 );
        tv_timeB_6 = (TextView) rootView.findViewById( R.id.tv_timeB_6 );
        tv_timeB_7 = (TextView) rootView.findViewById( R.id.tv_timeB_7 );

        timesListB.add( tv_timeB_1 );
        timesListB.add( tv_timeB_2 );
        timesListB.add( tv_timeB_3 );
        timesListB.add( tv_timeB_4 );
        timesListB.add( tv_timeB_5 );
        timesListB.add( tv_timeB_6 );
        timesListB.add( tv_timeB_7 );

    }

    /**
     * Order matters: the three parsers set the max, average and pace fields, and fillView reads
     * them.
     */
    private void initData() {

        // 速度
        initSpeedList();
        // 配速
        initSpeedPei();
        // 步频
        initSpeedSteps();

        fillView();
    }


    /**
     * Renders the header numbers, the touchdown percentages, the pace list, the histogram bars,
     * the two curves and their axis labels. The average pace seconds print as mm'ss", e.g. 330
     * becomes 05'30".
     */
    private void fillView() {

        // 速度
        tv_max_speed.setText( String.format( "%.2f", maxSpeed ) );
        tv_avg_speed.setText( String.format( "%.2f", avgSpeed ) );

        // maxSteps and avgSteps are ints, so they print without decimals.
        tv_max_bupin.setText( maxSteps + "" );
        tv_avg_bupin.setText( avgSteps + "" );


        // The touchdown shares are computed only when the run has steps. Otherwise the six *Show
        // fields keep their value of 0 and the six TextViews keep their layout text.
        if ( detailDataEntity.getStep().intValue() != 0 ) {
            //前后圆 百分比
            float qian = 0, hou = 0, quan = 0;
            // The sum is a float, so the three divisions below give fractional shares instead of
            // integer division.
            float touchdownInfoA = detailDataEntity.getFront().intValue() + detailDataEntity.getBack().intValue() + detailDataEntity.getMid
                    ().intValue();

            qian = detailDataEntity.getFront().intValue() / touchdownInfoA;
            hou = detailDataEntity.getBack().intValue() / touchdownInfoA;
            quan = detailDataEntity.getMid().intValue() / touchdownInfoA;

            // A share under 20% is folded into the larger of the other two, and a tie goes to hou.
            // For example, front 10, back 50, mid 40 gives 0.1, 0.5, 0.4; qian is folded into hou,
            // giving 0, 0.6, 0.4. The three checks run in sequence, so a share zeroed by an
            // earlier check counts as 0 in the later comparisons.
            if ( qian < 0.2f )//前
            {
                if ( hou > quan ) {
                    hou = hou + qian;
                    qian = 0f;
                } else if ( hou < quan ) {
                    quan = quan + qian;
                    qian = 0f;
                } else {
                    hou = hou + qian;
                    qian = 0f;
                }
            }

            // The same rule for the back share; a tie between qian and quan goes to qian.
            if ( hou < 0.2f )//后
            {
                if ( qian > quan ) {
                    qian = qian + hou;
                    hou = 0f;
                } else if ( qian < quan ) {
                    quan = quan + hou;
                    hou = 0f;
                } else {
                    qian = qian + hou;
                    hou = 0f;
                }
            }

            // The same rule for the mid share; a tie between qian and hou goes to qian.
            if ( quan < 0.2f )//全
            {
                if ( qian > hou ) {
                    qian = qian + quan;
                    quan = 0f;
                } else if ( qian < hou ) {
                    hou = hou + quan;
                    quan = 0f;
                } else {
                    qian = qian + quan;
                    quan = 0f;
                }
            }

            //内外圆 百分比
            float neiba = 0, waiba = 0, changgui = 0;

            // The second group splits touchdowns into inner, outer and normal, using the same 20%
            // folding rule as above.
            float touchdownInfoB = detailDataEntity.getInner().intValue() + detailDataEntity.getOuter().intValue() + detailDataEntity
                    .getNormal().intValue();

            neiba = detailDataEntity.getInner().intValue() / touchdownInfoB;
            waiba = detailDataEntity.getOuter().intValue() / touchdownInfoB;
            changgui = detailDataEntity.getNormal().intValue() / touchdownInfoB;

            // A tie between waiba and changgui goes to waiba.
            if ( neiba < 0.2f )//内
            {
                if ( waiba > changgui ) {
                    waiba = waiba + neiba;
                    neiba = 0f;
                } else if ( waiba < changgui ) {
                    changgui = changgui + neiba;
                    neiba = 0f;
                } else {
                    waiba = waiba + neiba;
                    neiba = 0f;
                }
            }

            // A tie between neiba and changgui goes to neiba.
            if ( waiba < 0.2f )//外
            {
                if ( neiba > changgui ) {
                    neiba = neiba + waiba;
                    waiba = 0f;
                } else if ( neiba < changgui ) {
                    changgui = changgui + waiba;
                    waiba = 0f;
                } else {
                    neiba = neiba + waiba;
                    waiba = 0f;
                }
            }

            // A tie between neiba and waiba goes to neiba.
            if ( changgui < 0.2f )//常规
            {
                if ( neiba > waiba ) {
                    neiba = neiba + changgui;
                    changgui = 0f;
                } else if ( neiba < waiba ) {
                    waiba = waiba + changgui;
                    changgui = 0f;
                } else {
                    neiba = neiba + changgui;
                    changgui = 0f;
                }
            }
            // The int cast truncates, so the three values can total less than 100; the block below
            // adds at most one point.
            qianShow = (int)( qian * 100 );
            houShow = (int)( hou * 100 );
            quanShow = (int)( quan * 100 );


            if ( ( qianShow + houShow + quanShow ) < 100 ) {
                // One point goes to a single largest value. When two values tie for largest:
                // qian/hou goes to qian, quan/qian goes to quan, and quan/hou goes to hou. If all
                // three are equal, e.g. thirds giving 33, 33, 33, no branch matches and the total
                // stays 99. For example, shares of 0.505, 0.495 and 0 give 50, 49, 0; qian becomes
                // 51, making 100.
                if ( qianShow > houShow && qianShow > quanShow )
                    qianShow = qianShow + 1;
                else if ( houShow > qianShow && houShow > quanShow )
                    houShow = houShow + 1;
                else if ( quanShow > qianShow && quanShow > houShow )
                    quanShow = quanShow + 1;
                else if ( qianShow == houShow && qianShow > quanShow )
                    qianShow = qianShow + 1;
                else if ( quanShow == qianShow && quanShow > houShow )
                    quanShow = quanShow + 1;
                else if ( quanShow == houShow && quanShow > qianShow )
                    houShow = houShow + 1;
            }

            tv_qianfoot.setText( qianShow + "" );
            tv_houfoot.setText( houShow + "" );
            tv_quanfoot.setText( quanShow + "" );


            // The same correction for the second group. Ties between two largest values:
            // neiba/waiba goes to neiba, waiba/changgui goes to waiba, and neiba/changgui goes to
            // changgui.
            neibaShow = (int)( neiba * 100 );
            waibaShow = (int)( waiba * 100 );
            changguiShow = (int)( changgui * 100 );
            if ( ( neibaShow + waibaShow + changguiShow ) < 100 ) {
                if ( neibaShow > waibaShow && neibaShow > changguiShow )
                    neibaShow = neibaShow + 1;
                else if ( waibaShow > neibaShow && waibaShow > changguiShow )
                    waibaShow = waibaShow + 1;
                else if ( changguiShow > neibaShow && changguiShow > waibaShow )
                    changguiShow = changguiShow + 1;
                else if ( neibaShow == waibaShow && neibaShow > changguiShow )
                    neibaShow = neibaShow + 1;
                else if ( waibaShow == changguiShow && waibaShow > neibaShow )
                    waibaShow = waibaShow + 1;
                else if ( neibaShow == changguiShow && changguiShow > waibaShow )
                    changguiShow = changguiShow + 1;
            }


            tv_waiba.setText( waibaShow + "" );
            tv_neiba.setText( neibaShow + "" );
            tv_changgui.setText( changguiShow + "" );
        }

        // When MyTextUtils.isEmpty reports no pace entries, the pace block and list are hidden;
        // otherwise only tv_mid is hidden and the list is shown.
        if ( MyTextUtils.isEmpty( unitDataArrayPei ) ) {
            ll_mid.setVisibility( View.GONE );
            listView_pei.setVisibility( View.GONE );
        } else {
            tv_mid.setVisibility( View.GONE );
            listView_pei.setAdapter( new MyAdapter() );
            // This must follow setAdapter, because the helper measures rows through the list's
            // adapter. The list sits inside a ScrollView, so it is sized to show every row.
            setListViewHeightBasedOnChildren( listView_pei );
        }
        // 平均配速
        tv_avg_pei.setText( String.format( "%02d'%02d\"", ( gpsRecordEntity.getAvgPace().intValue() ) / 60L, ( gpsRecordEntity.getAvgPace()
                .intValue() ) % 60L ) );


        // Fills fiveArrList and the time labels; the list it leaves holds at most seven buckets.
        getFiveArrList();

        // Stops, with an error logged, once the index reaches the number of histogram views, so
        // extra buckets are never drawn.
        for ( int i = 0; i < fiveArrList.size(); i++ ) {
            if ( i == histogramViewAList.size() ) {
                Log.e( TAG, "5分钟的数据合并出错了，下标越界了" );
                break;
            }
            FiveArr fiveArr = fiveArrList.get( i );

            // 前后圆 百分比
            float qian = 0, hou = 0, quan = 0;
            // A float sum, so the shares below are fractions of this interval's own touchdowns.
            float touchdownInfoA = fiveArr.font + fiveArr.back + fiveArr.all;

            qian = ( fiveArr.font ) / touchdownInfoA;
            hou = ( fiveArr.back ) / touchdownInfoA;
            quan = ( fiveArr.all ) / touchdownInfoA;
            // Each bar follows the overall result: a category whose overall percentage is 0 has
            // its share moved into a remaining one. If one category remains, it takes everything.
            // If two remain, the one with the larger overall percentage takes the share, and a tie
            // goes to the second one named (hou, quan, quan). With all three non-zero, or all
            // zero, the shares stay as they are.
            if ( qianShow != 0 && houShow == 0 && quanShow == 0 ) {
                qian += hou;
                hou = 0;
                qian += quan;
                quan = 0;
            } else if ( qianShow == 0 && houShow != 0 && quanShow == 0 ) {
                hou += qian;
                qian = 0;
                hou += quan;
                quan = 0;
            } else if ( qianShow == 0 && houShow == 0 && quanShow != 0 ) {
                quan += qian;
                qian = 0;
                quan += hou;
                hou = 0;
            } else if ( qianShow != 0 && houShow != 0 && quanShow == 0 ) {
                if ( qianShow > houShow )
                    qian += quan;
                else
                    hou += quan;
                quan = 0;
            } else if ( qianShow != 0 && houShow == 0 && quanShow != 0 ) {
                if ( qianShow > quanShow )
                    qian += hou;
                else
                    quan += hou;
                hou = 0;
            } else if ( qianShow == 0 && houShow != 0 && quanShow != 0 ) {
                if ( houShow > quanShow )
                    hou += qian;
                else
                    quan += qian;
                qian = 0;
            }
            // The argument order is front, mid, back, which differs from the order they are
            // computed in.
            histogramViewAList.get( i ).setData( qian, quan, hou );

            // 内外倾
            float neiba = 0, waiba = 0, changgui = 0;
            float touchdownInfoB = fiveArr.inner + fiveArr.outer + fiveArr.normal;

            neiba = ( fiveArr.inner ) / touchdownInfoB;
            waiba = ( fiveArr.outer ) / touchdownInfoB;
            changgui = ( fiveArr.normal ) / touchdownInfoB;
            // The same merging for inner, outer and normal, driven by the overall percentages.
            // Ties between two remaining categories go to waiba, changgui and changgui
            // respectively.
            if ( neibaShow != 0 && waibaShow == 0 && changguiShow == 0 ) {
                neiba += waiba;
                waiba = 0;
                neiba += changgui;
                changgui = 0;
            } else if ( neibaShow == 0 && waibaShow != 0 && changguiShow == 0 ) {
                waiba += neiba;
                neiba = 0;
                waiba += changgui;
                changgui = 0;
            } else if ( neibaShow == 0 && waibaShow == 0 && changguiShow != 0 ) {
                changgui += neiba;
                neiba = 0;
                changgui += waiba;
                waiba = 0;
            } else if ( neibaShow != 0 && waibaShow != 0 && changguiShow == 0 ) {
                if ( neibaShow > waibaShow ) {
                    neiba += changgui;
                } else {
                    waiba += changgui;
                }
                changgui = 0;
            } else if ( neibaShow != 0 && waibaShow == 0 && changguiShow != 0 ) {
                if ( neibaShow > changguiShow ) {
                    neiba += waiba;
                } else {
                    changgui += waiba;
                }
                waiba = 0;
            } else if ( neibaShow == 0 && waibaShow != 0 && changguiShow != 0 ) {
                if ( waibaShow > changguiShow ) {
                    waiba += neiba;
                } else {
                    changgui += neiba;
                }
                neiba = 0;
            }


            // The argument order is outer, normal, inner.
            histogramViewBList.get( i ).setData( waiba, changgui, neiba );
        }


        // 速度
        speed_curve_graph_view.setData( unitDataArraySpeed );
        // 步频
        bupin_curve_graph_view.setData( unitDataArraySteps );
        // 速度
        tv_max_speed_show.setText( String.format( "%.1f", maxSpeed ) );
        // 步频
        tv_max_bupin_show.setText( "" + maxSteps );
        // 速度
        tv_mid_speed_show.setText( String.format( "%.1f", maxSpeed / 2 ) );
        // 步频
        if ( maxSteps < 2 ) {
            // The stride axis shows the max and half the max. For a max of 0 or 1 the half prints
            // with one decimal (0.5); otherwise integer division drops the remainder, e.g. 175
            // gives 87.
            tv_mid_bupin_show.setText( String.format( "%.1f", ( (double)maxSteps / 2 ) ) );
        } else {
            tv_mid_bupin_show.setText( "" + ( maxSteps / 2 ) );
        }
        // 速度
        tv_mid_speed_time_show.setText( String.format( "%.1f", ( gpsRecordEntity.getExerciseTime().intValue() / (float)2 / 60 ) ) );
        // The time axis labels are in minutes: exercise seconds divided by 60, and half of that;
        // e.g. 1500 s gives 25.0 and, on the line above, 12.5.
        tv_max_speed_time_show.setText( String.format( "%.1f", ( gpsRecordEntity.getExerciseTime().intValue() / 60f ) ) );

        // 步频
        tv_mid_bupin_time_show.setText( String.format( "%.1f", ( gpsRecordEntity.getExerciseTime().intValue() / (float)2 / 60 ) ) );
        // The step curve's time axis uses the same exercise time as the speed curve.
        tv_max_bupin_time_show.setText( String.format( "%.1f", ( gpsRecordEntity.getExerciseTime().intValue() / 60f ) ) );
    }


    /**
     * Parses fiveArr JSON objects into FiveArr entries; a key that is missing leaves that field at
     * its default. It labels the time axes, and merges consecutive entries when there are more
     * than seven. If the string is empty or parsing fails, the list stays empty or partly filled,
     * and the labels keep their layout text.
     */
    private void getFiveArrList() {

        if ( !MyTextUtils.isEmpty( detailDataEntity.getFiveArr() ) ) {
            try {
                JSONArray jsonArray = new JSONArray( detailDataEntity.getFiveArr() );
                int size = jsonArray.length();
                for ( int i = 0; i < size; i++ ) {
                    JSONObject jsonObj = jsonArray.getJSONObject( i );
                    FiveArr fiveObj = new FiveArr();
                    if ( jsonObj.has( "font" ) )
                        fiveObj.font = jsonObj.getInt( "font" );
                    if ( jsonObj.has( "all" ) )
                        fiveObj.all = jsonObj.getInt( "all" );
                    if ( jsonObj.has( "back" ) )
                        fiveObj.back = jsonObj.getInt( "back" );

                    if ( jsonObj.has( "inner" ) )
                        fiveObj.inner = jsonObj.getInt( "inner" );
                    if ( jsonObj.has( "normal" ) )
                        fiveObj.normal = jsonObj.getInt( "normal" );
                    if ( jsonObj.has( "outer" ) )
                        fiveObj.outer = jsonObj.getInt( "outer" );

                    if ( jsonObj.has( "run" ) )
                        fiveObj.run = jsonObj.getInt( "run" );
                    if ( jsonObj.has( "step" ) )
                        fiveObj.step = jsonObj.getInt( "step" );

                    fiveArrList.add( fiveObj );
                }

                // 时间
                if ( !MyTextUtils.isEmpty( fiveArrList ) ) {
                    // 获取有多少个5分钟
                    int fiveCount = fiveArrList.size() / 7;
                    // fiveCount is ceil(size / 7): the number of original intervals folded into
                    // each bar.
                    if ( fiveArrList.size() % 7 > 0 )
                        fiveCount = fiveCount + 1;
                    // Label i is (i+1) × 5 × fiveCount; e.g. 10 entries give fiveCount 2 and
                    // labels 10, 20, ..., 70. Seven or fewer entries give 5, 10, ..., 35.
                    for ( int i = 0; i < timesListA.size(); i++ ) {
                        timesListA.get( i ).setText( ( i + 1 ) * 5 * fiveCount + "" );
                        timesListB.get( i ).setText( ( i + 1 ) * 5 * fiveCount + "" );
                    }

                    // Groups consecutive entries and sums every count field. forCount is also
                    // ceil(size / 7), so it matches the label step. For example, 10 entries give
                    // groups of 2 and 5 buckets; 14 entries give 7 buckets; 15 entries give groups
                    // of 3 and 5 buckets.
                    if ( fiveArrList.size() > 7 ) {
                        List< FiveArr > newFiveArrList = new ArrayList< FiveArr >();
                        int forCount = fiveArrList.size() / 7 + 1;

                        // 总数 余 7取 约数
                        int yushu = ( fiveArrList.size() ) % 7;
                        if ( yushu == 0 )
                            forCount = forCount - 1;
                        for ( int i = 0; i < fiveArrList.size(); i = i + forCount ) {
                            FiveArr tempFiveArr = new FiveArr();
                            // The j < size bound lets the last group be shorter than forCount.
                            for ( int j = i; j < i + forCount && j < fiveArrList.size(); j++ ) {
                                tempFiveArr.font += fiveArrList.get( j ).font;
                                tempFiveArr.all += fiveArrList.get( j ).all;
                                tempFiveArr.back += fiveArrList.get( j ).back;
                                tempFiveArr.inner += fiveArrList.get( j ).inner;
                                tempFiveArr.normal += fiveArrList.get( j ).normal;
                                tempFiveArr.outer += fiveArrList.get( j ).outer;
                                tempFiveArr.run += fiveArrList.get( j ).run;
                                tempFiveArr.step += fiveArrList.get( j ).step;
                            }
                            newFiveArrList.add( tempFiveArr );
                        }

                        // The contents are replaced in place, because fillView iterates this same
                        // field after the call.
                        fiveArrList.clear();
                        fiveArrList.addAll( newFiveArrList );
                    }
                }
            } catch ( JSONException e ) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads each object's integer "time" into a numbered pace entry, tracking the fastest index
     * and the largest time. If an exception is thrown partway through, the entries added before it
     * remain.
     */
    private void initSpeedPei() {
        try {
            JSONArray jsonArray = new JSONArray( detailDataEntity.getPaceArrJson() );
            int size = jsonArray.length();
            minPei = -1;
            for ( int i = 0; i < size; i++ ) {
                double number = jsonArray.getJSONObject( i ).getInt( "time" );
                unitDataArrayPei.add( new UnitDataEntity( i + 1, number ) );

                // The first sample seeds the minimum. Later samples replace it only when strictly
                // smaller, so among equal minima the first one is highlighted.
                if ( minPei == -1 ) {
                    minPei = (int)number;
                    minPaceIndex = i;
                } else if ( minPei > number ) {
                    minPei = (int)number;
                    minPaceIndex = i;
                }

                if ( number > maxPaceNum )
                    maxPaceNum = (int)number;
            }

            // With an empty array, the -1 sentinel is replaced by 0.
            if ( minPei == -1 )
                minPei = 0;
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the step curve with raw samples. The average divides their sum by the exercise
     * minutes, clamped to at least 1, so a 30 s run divides by 1, not 0.5.
     */
    private void initSpeedSteps() {
        try {
            JSONArray jsonArray = new JSONArray( detailDataEntity.getBupinArr() );
            int size = jsonArray.length();
            double totalNumber = 0;
            for ( int i = 0; i < size; i++ ) {
                double number = jsonArray.getDouble( i );
                unitDataArraySteps.add( (float)number );
                totalNumber += number;

                // Each max is truncated to int when stored, and later samples are compared against
                // that truncated value.
                if ( maxSteps < number )
                    maxSteps = (int)number;
            }
            // The size > 0 guard leaves avgSteps at 0 for an empty array.
            if ( size > 0 ) {
                avgSteps = (int)( totalNumber / ( ( gpsRecordEntity.getExerciseTime().intValue() / 60f < 1 ) ? 1.0f : ( gpsRecordEntity
                        .getExerciseTime().intValue() / 60f ) ) );
            }
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
    }

    /**
     * The same parsing as the step array. The speed average stays a double, and maxSpeed starts at
     * 0, so it never goes below 0.
     */
    private void initSpeedList() {
        try {
            JSONArray jsonArray = new JSONArray( detailDataEntity.getSpeedArr() );
            int size = jsonArray.length();
            double totalNumber = 0;
            for ( int i = 0; i < size; i++ ) {
                double number = jsonArray.getDouble( i );
                unitDataArraySpeed.add( (float)number );
                totalNumber += number;

                if ( maxSpeed < number )
                    maxSpeed = number;
            }
            if ( size > 0 ) {
                avgSpeed = totalNumber / ( ( gpsRecordEntity.getExerciseTime().intValue() / 60f < 1 ) ? 1.0f : ( gpsRecordEntity
                        .getExerciseTime().intValue() / 60f ) );
            }
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
    }


    /**
     * Only stores the references. It must come before the first onCreateView; a later call does
     * not change an already built view, because initialization runs once.
     */
    public void setData( GPSRunningDetailDataEntity detailDataEntity, GPSRunningRecordEntity gpsRecordEntity ) {
        this.detailDataEntity = detailDataEntity;
        this.gpsRecordEntity = gpsRecordEntity;
    }

    /**
     * One row per pace entry. It reads unitDataArrayPei, minPaceIndex and maxPaceNum directly, so
     * those must be final before setAdapter is called.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return unitDataArrayPei.size();
        }

        @Override
        public Object getItem( int arg0 ) {
            return unitDataArrayPei.get( arg0 );
        }

        @Override
        public long getItemId( int position ) {
            // Every row reports the same id, 0.
            return 0;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {

            ViewHolder viewHolder;
            if ( convertView == null ) {
                /**
                 * 这里的convertView就是孩子项view，但是前提得判断他是否为null，
                 * 当滑动ListView时，上一页的convertView被切换至下一页需要显示的convertView
                 */
                convertView = LayoutInflater.from( MyApp.getContext() ).inflate( R.layout.listview_pace_view, parent, false );
                // The holder is stored as the row's tag, so a recycled row skips the three
                // findViewById lookups.
                viewHolder = new ViewHolder();
                viewHolder.tv_pace_number = (TextView)convertView.findViewById( R.id.tv_pace_number );
                viewHolder.rectangleView = (RectangleView)convertView.findViewById( R.id.rectangleView );
                viewHolder.tv_pace_time = (TextView)convertView.findViewById( R.id.tv_pace_time );
                convertView.setTag( viewHolder );
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            // Shows the 1-based number stored in the entry.
            viewHolder.tv_pace_number.setText( unitDataArrayPei.get( position ).number + "" );
            // The fastest row gets its own colors and passes true to setPercent; every other row
            // passes false.
            if ( minPaceIndex == position ) {
                viewHolder.rectangleView.setRectangleBackgroundColor( getResources().getColor( R.color.xffa35e ) );
                viewHolder.tv_pace_time.setTextColor( getResources().getColor( R.color.xff6c00 ) );

                // The width is this row's time over the largest time, so the slowest row fills
                // 1.0; e.g. 300 / 400 gives 0.75.
                float widthPercent = (float)unitDataArrayPei.get( position ).count / maxPaceNum;
                viewHolder.rectangleView.setPercent( widthPercent, true );
            } else {
                viewHolder.rectangleView.setRectangleBackgroundColor( getResources().getColor( R.color.x92d2ff ) );
                viewHolder.tv_pace_time.setTextColor( getResources().getColor( R.color.theme_color_a ) );

                float widthPercent = (float)unitDataArrayPei.get( position ).count / maxPaceNum;
                viewHolder.rectangleView.setPercent( widthPercent, false );
            }

            // Redraws the bar after its color and percent have been set.
            viewHolder.rectangleView.refreshView();

            // The pace time in seconds prints as mm'ss", e.g. 365 gives 06'05".
            viewHolder.tv_pace_time.setText( String.format( "%02d'%02d\"", (long)( unitDataArrayPei.get( position ).count ) / 60L, (long)( unitDataArrayPei
                    .get( position ).count ) % 60L ) );

            return convertView;
        }

        /**
         * Caches a row's three child views.
         */
        class ViewHolder {

            TextView tv_pace_number;
            RectangleView rectangleView;

            TextView tv_pace_time;
        }

    }


    /**
     * Gives the list a fixed height equal to all rows plus the dividers between them, so inside
     * the ScrollView every row is laid out. For example, 3 rows of 60 px with a 2 px divider give
     * 184 px.
     */
    private void setListViewHeightBasedOnChildren( ListView listView ) {

        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if ( listAdapter != null ) {
            int totalHeight = 0;
            for ( int i = 0; i < listAdapter.getCount(); i++ ) { // listAdapter.getCount() 返回数据项的数目
                View listItem = listAdapter.getView( i, null, listView );
                // A spec of 0 means UNSPECIFIED with size 0, so each row reports the height it
                // wants.
                listItem.measure( 0, 0 ); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();

            // The dividers number one fewer than the rows.
            params.height = totalHeight + ( listView.getDividerHeight() * ( listAdapter.getCount() - 1 ) );

            // Setting the params again is what makes the new height take effect.
            listView.setLayoutParams( params );
        }
    }
}
