/*
 * Ranking list whose top header hides a pull-to-refresh part and whose footer hides a loading row.
 * Each part is hidden by a negative top padding equal to its measured height and shown by setting
 * that padding to zero. A drag at the top moves currentState between PULL_REFRESH and
 * RELEASE_REFRESH. Lifting in RELEASE_REFRESH enters REFRESHING and calls onRefresh, and the
 * header stays open until onRefreshComplete. A scroll that stops on the footer sets isLoadingMore
 * and calls onLoadingMore, with no further call until hideFooterView clears the flag.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmerel.shoespedometer_base.R;

/**
 * 排行榜列表：下拉刷新、滑到底部加载更多，头部显示自己的名次(只有一个头部)。
 * 刷新完成后调用onRefreshComplete，加载更多完成后调用hideFooterView。
 */
public class RankListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * While in REFRESHING, moves leave the header alone; only onRefreshComplete returns to
	 * PULL_REFRESH.
	 */
	private static final int PULL_REFRESH = 0;// 下拉刷新
	private static final int RELEASE_REFRESH = 1;// 松开刷新
	private static final int REFRESHING = 2;// 正在刷新

	private View refreshHeaderView;
	private ImageView iv_listview_header_arrow;
	private ProgressBar pb_listview_header;
	private TextView tv_listview_header_state;
	private int refreshHeaderHeight;

	private TextView tv_my_rank;

	private View footerView;
	private int footerHeight;

	/**
	 * -1 means no press origin is recorded; it is reset on every up or cancel.
	 */
	private int downY = -1;
	private int currentState = PULL_REFRESH;
	private boolean isLoadingMore = false;

	private OnRefreshListener mOnRefreshListener;

	public RankListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeaderView();
		initFooterView();
		setOnScrollListener(this);
	}

	private void initHeaderView() {
		// 只有一个头部：上面是下拉刷新部分(平时收起)，下面是自己的名次
		refreshHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.ranklistview_head, this, false);
		View ll_listview_header = refreshHeaderView.findViewById(R.id.ll_listview_header);
		iv_listview_header_arrow = (ImageView) refreshHeaderView.findViewById(R.id.iv_listview_header_arrow);
		pb_listview_header = (ProgressBar) refreshHeaderView.findViewById(R.id.pb_listview_header);
		tv_listview_header_state = (TextView) refreshHeaderView.findViewById(R.id.tv_listview_header_state);
		tv_my_rank = (TextView) refreshHeaderView.findViewById(R.id.tv_my_rank);
		// measure(0, 0) asks for the natural size with no limits before any layout. Only the
		// refresh part is measured, so the negative padding hides exactly that part and the
		// own-rank row below it stays on screen.
		ll_listview_header.measure(0, 0);
		refreshHeaderHeight = ll_listview_header.getMeasuredHeight();
		refreshHeaderView.setPadding(0, -refreshHeaderHeight, 0, 0);
		// Added as not selectable. Being the only header, it is position 0, which the drag check
		// in onTouchEvent relies on.
		addHeaderView(refreshHeaderView, null, false);
	}

	private void initFooterView() {
		footerView = LayoutInflater.from(getContext()).inflate(R.layout.custom_listview_footer, this, false);
		footerView.measure(0, 0);
		footerHeight = footerView.getMeasuredHeight();
		footerView.setPadding(0, -footerHeight, 0, 0);
		// The footer counts in getCount, so position getCount() - 1 is the footer itself.
		addFooterView(footerView, null, false);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		this.mOnRefreshListener = listener;
	}

	/**
	 * 显示自己的名次，0表示不在榜上
	 */
	public void setRank(int rank) {
		// Any rank of zero or less shows a dash instead of a number.
		if (rank > 0) {
			tv_my_rank.setText(getContext().getString(R.string.Current_Ranking) + "：" + rank);
		} else {
			tv_my_rank.setText(getContext().getString(R.string.Current_Ranking) + "：-");
		}
	}

	/**
	 * 下拉刷新完成，收起头部
	 */
	public void onRefreshComplete() {
		currentState = PULL_REFRESH;
		refreshHeaderView.setPadding(0, -refreshHeaderHeight, 0, 0);
		refreshState();
	}

	/**
	 * 加载更多完成，隐藏底部
	 */
	public void hideFooterView() {
		footerView.setPadding(0, -footerHeight, 0, 0);
		isLoadingMore = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = (int) ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// When no down was recorded here, the first move becomes the origin, so the drag
				// starts from zero.
				if (downY == -1) {
					downY = (int) ev.getY();
				}
				if (currentState == REFRESHING) {
					break;
				}
				// Halving makes the header follow at half the finger's speed. Example: a header
				// height of 120 and a finger 300 px below the origin give diff 150 and paddingTop
				// 30, which is at least 0, so the state turns to RELEASE_REFRESH.
				int diff = ((int) ev.getY() - downY) / 2;
				int paddingTop = -refreshHeaderHeight + diff;
				// 只有在列表顶部往下拉时才拉出头部
				if (getFirstVisiblePosition() == 0 && diff > 0) {
					if (paddingTop >= 0 && currentState == PULL_REFRESH) {
						currentState = RELEASE_REFRESH;
						refreshState();
					} else if (paddingTop < 0 && currentState == RELEASE_REFRESH) {
						currentState = PULL_REFRESH;
						refreshState();
					}
					refreshHeaderView.setPadding(0, paddingTop, 0, 0);
					// Consuming the move keeps the list from scrolling while the header is being
					// pulled.
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				downY = -1;
				// In RELEASE_REFRESH the header is pinned fully open and the listener is told. In
				// PULL_REFRESH it springs back closed. In REFRESHING nothing changes.
				if (currentState == RELEASE_REFRESH) {
					currentState = REFRESHING;
					refreshState();
					refreshHeaderView.setPadding(0, 0, 0, 0);
					if (mOnRefreshListener != null) {
						mOnRefreshListener.onRefresh();
					}
				} else if (currentState == PULL_REFRESH) {
					refreshHeaderView.setPadding(0, -refreshHeaderHeight, 0, 0);
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	private void refreshState() {
		switch (currentState) {
			case PULL_REFRESH:
				iv_listview_header_arrow.setVisibility(View.VISIBLE);
				iv_listview_header_arrow.setRotation(0);
				pb_listview_header.setVisibility(View.GONE);
				tv_listview_header_state.setText(R.string.pull_to_refresh_pull_label);
				break;
			// Only the arrow and the text change here, because this state is reached only from
			// PULL_REFRESH, where the arrow is shown and the progress bar hidden.
			case RELEASE_REFRESH:
				iv_listview_header_arrow.setRotation(180);
				tv_listview_header_state.setText(R.string.pull_to_refresh_release_label);
				break;
			case REFRESHING:
				iv_listview_header_arrow.setVisibility(View.GONE);
				pb_listview_header.setVisibility(View.VISIBLE);
				tv_listview_header_state.setText(R.string.pull_to_refresh_refreshing_label);
				break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停止滑动并且到了最后一条时加载更多
		if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
			// With the footer in the last position, this is true once the footer comes into view;
			// isLoadingMore stops repeated calls.
			if (getLastVisiblePosition() == getCount() - 1 && !isLoadingMore) {
				isLoadingMore = true;
				footerView.setPadding(0, 0, 0, 0);
				// Scrolls to the end so the now expanded footer is fully visible.
				setSelection(getCount());
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onLoadingMore();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public interface OnRefreshListener {
		/** 下拉刷新 */
		void onRefresh();

		/** 加载更多 */
		void onLoadingMore();
	}
}
