/*
 * A ListView with a pull-down refresh header and an automatic load-more footer. Both are hidden by
 * negative top padding rather than removal. Touch moves in onTouchEvent drive a three-state header
 * machine: pull, release, refreshing. Releasing past the full header height fires
 * onDownPullRefresh. Reaching the last row while scrolling reveals the footer and fires
 * onLoadingMore. The listener must end these with hideHeaderView or hideFooterView, or the header
 * stays open and no further load-more fires.
 */
package com.jalmerel.shoespedometer.find.ranklist;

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
 * 下拉刷新、上拉加载更多的列表(排行榜、运动记录)。
 * 头部平时收起(paddingTop == -headerViewHeight)，所以点击位置要减去头部的1；
 * 刷新完成后调用hideHeaderView，加载更多完成后调用hideFooterView。
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Header states. Only DOWN_PULL_REFRESH and RELEASE_REFRESH switch back and forth during a
	 * drag; REFRESHING is left only through hideHeaderView.
	 */
	private static final int DOWN_PULL_REFRESH = 0;// 下拉刷新
	private static final int RELEASE_REFRESH = 1;// 松开刷新
	private static final int REFRESHING = 2;// 正在刷新

	/** 下拉刷新的头部，收起时paddingTop为-headerViewHeight */
	public View headerView;
	/**
	 * Measured once at construction; the header's padding ranges from -headerViewHeight (hidden)
	 * to 0 or more (fully shown).
	 */
	public int headerViewHeight;
	private ImageView iv_listview_header_arrow;
	private ProgressBar pb_listview_header;
	private TextView tv_listview_header_state;

	private View footerView;
	private int footerViewHeight;

	/**
	 * -1 means no touch start is recorded; ACTION_UP and ACTION_CANCEL reset it so the next
	 * gesture measures from its own start.
	 */
	private int downY = -1;
	private int currentState = DOWN_PULL_REFRESH;
	/**
	 * Blocks repeated onLoadingMore calls until hideFooterView clears it.
	 */
	private boolean isLoadingMore = false;

	private OnRefreshListener mOnRefershListener;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeaderView();
		initFooterView();
		setOnScrollListener(this);
	}

	private void initHeaderView() {
		headerView = LayoutInflater.from(getContext()).inflate(R.layout.custom_listview_header, this, false);
		iv_listview_header_arrow = (ImageView) headerView.findViewById(R.id.iv_listview_header_arrow);
		pb_listview_header = (ProgressBar) headerView.findViewById(R.id.pb_listview_header);
		tv_listview_header_state = (TextView) headerView.findViewById(R.id.tv_listview_header_state);
		// measure(0, 0) passes UNSPECIFIED specs, giving the natural height before any layout pass
		// so the header can be hidden from the start.
		headerView.measure(0, 0);
		headerViewHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -headerViewHeight, 0, 0);
		// Added as a non-selectable header, so it counts in getCount and positions, and row
		// indexes start at 1.
		addHeaderView(headerView, null, false);
	}

	private void initFooterView() {
		footerView = LayoutInflater.from(getContext()).inflate(R.layout.custom_listview_footer, this, false);
		footerView.measure(0, 0);
		footerViewHeight = footerView.getMeasuredHeight();
		footerView.setPadding(0, -footerViewHeight, 0, 0);
		addFooterView(footerView, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefershListener = listener;
	}

	/**
	 * 下拉刷新完成，收起头部
	 */
	public void hideHeaderView() {
		// Also resets the state to DOWN_PULL_REFRESH, so the next pull starts the cycle afresh.
		headerView.setPadding(0, -headerViewHeight, 0, 0);
		currentState = DOWN_PULL_REFRESH;
		refreshHeaderView();
	}

	/**
	 * 加载更多完成，隐藏底部
	 */
	public void hideFooterView() {
		footerView.setPadding(0, -footerViewHeight, 0, 0);
		isLoadingMore = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = (int) ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// If ACTION_DOWN never reached this view, the first move becomes the start point,
				// so the drag begins at 0 instead of jumping.
				if (downY == -1) {
					downY = (int) ev.getY();
				}
				if (currentState == REFRESHING) {
					break;
				}
				// The finger distance is halved for resistance. With a header of 120 px, a 200 px
				// drag gives paddingTop -20 and stays in pull state; a 260 px drag gives 10 and
				// switches to release.
				int diff = ((int) ev.getY() - downY) / 2;
				int paddingTop = -headerViewHeight + diff;
				// 只有在列表顶部往下拉时才拉出头部
				if (getFirstVisiblePosition() == 0 && diff > 0) {
					if (paddingTop >= 0 && currentState == DOWN_PULL_REFRESH) {
						currentState = RELEASE_REFRESH;
						refreshHeaderView();
					} else if (paddingTop < 0 && currentState == RELEASE_REFRESH) {
						currentState = DOWN_PULL_REFRESH;
						refreshHeaderView();
					}
					headerView.setPadding(0, paddingTop, 0, 0);
					// Consuming the move here stops the list from scrolling while the header is
					// being pulled.
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				downY = -1;
				// Letting go past full height starts the refresh and pins the header fully open.
				// Letting go short of it collapses the header. While refreshing, the header is
				// left as is.
				if (currentState == RELEASE_REFRESH) {
					currentState = REFRESHING;
					refreshHeaderView();
					headerView.setPadding(0, 0, 0, 0);
					if (mOnRefershListener != null) {
						mOnRefershListener.onDownPullRefresh();
					}
				} else if (currentState == DOWN_PULL_REFRESH) {
					headerView.setPadding(0, -headerViewHeight, 0, 0);
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * RELEASE_REFRESH only turns the arrow and changes the text. It relies on the visibility set
	 * by DOWN_PULL_REFRESH, the only state that leads into it.
	 */
	private void refreshHeaderView() {
		switch (currentState) {
			case DOWN_PULL_REFRESH:
				iv_listview_header_arrow.setVisibility(View.VISIBLE);
				iv_listview_header_arrow.setRotation(0);
				pb_listview_header.setVisibility(View.GONE);
				tv_listview_header_state.setText(R.string.pull_to_refresh_pull_label);
				break;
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

	/**
	 * Load-more fires only when scrolling is idle or flinging, never mid-drag.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停止滑动并且到了最后一条时加载更多
		if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
			// getCount includes the header and footer, so the last visible position equals
			// getCount() - 1 only when the footer row is reached.
			if (getLastVisiblePosition() == getCount() - 1 && !isLoadingMore) {
				isLoadingMore = true;
				footerView.setPadding(0, 0, 0, 0);
				// Scrolls to the end so the just-revealed footer is actually in view.
				setSelection(getCount());
				if (mOnRefershListener != null) {
					mOnRefershListener.onLoadingMore();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public interface OnRefreshListener {
		/** 下拉刷新 */
		void onDownPullRefresh();

		/** 加载更多 */
		void onLoadingMore();
	}
}
