/*
 * Extends ListView with a zero-height header that grows as the user drags down at the top, and a
 * footer that starts loading more. The touch handler resizes the header and, on release past a 60
 * dp threshold, calls startRefresh. A footer click or an idle scroll to the last row calls
 * startLoadMore. mPullRefreshing and mPullLoading allow one operation at a time until the owner
 * calls stopRefresh or stopLoadMore.
 */
package com.lanvebex.client516322c2242c8e60.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;

/**
 * A ListView with a pull-to-refresh header row at position 0 and a "load more" footer.
 * Pulling the header past its height asks the listener to refresh; tapping the footer, or
 * scrolling to the end of the list while loading more is enabled, asks it to load more.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** The load-more footer; callers add and remove it as pages fill. */
	public View mFooterView;

	private IXListViewListener mListener;

	private LinearLayout mHeaderView;
	private View mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private ProgressBar mHeaderProgress;
	/**
	 * Refresh threshold in pixels, 60 dp converted by density: at density 2.0 it is 120 px.
	 */
	private int mHeaderHeight;

	private View mFooterContent;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;
	/**
	 * Tracks whether mFooterView is in the list, so addFooterView cannot add it twice and the
	 * scroll check knows a footer is present.
	 */
	private boolean mFooterAdded;

	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad;
	private boolean mPullRefreshing;
	private boolean mPullLoading;
	/**
	 * -1 means no touch is in progress; a MOVE that arrives first starts from its own position, so
	 * its delta is 0.
	 */
	private float mLastY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

		mHeaderView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		setHeaderHeight(0);
		// Added as a non-selectable header with no data, so it always occupies position 0.
		super.addHeaderView(mHeaderView, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView);
		// The footer stays in the list, but its content is GONE until loading more is enabled.
		setPullLoadEnable(false);

		setOnScrollListener(this);
	}

	@Override
	public void addFooterView(View v, Object data, boolean isSelectable) {
		// The built-in footer is added once and always as non-selectable, whatever the caller
		// passes; other views go straight through.
		if (v == mFooterView) {
			if (mFooterAdded) {
				return;
			}
			mFooterAdded = true;
			super.addFooterView(v, data, false);
		} else {
			super.addFooterView(v, data, isSelectable);
		}
	}

	@Override
	public boolean removeFooterView(View v) {
		// Before an adapter is set ListView drops the footer yet answers false.
		boolean removed = super.removeFooterView(v);
		if (v == mFooterView) {
			// The flag is cleared regardless of the result, covering the case noted above where
			// the footer is gone but false comes back.
			mFooterAdded = false;
		}
		return removed;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			mPullLoading = false;
			mFooterContent.setVisibility(View.VISIBLE);
			setFooterLoading(false);
		} else {
			mFooterContent.setVisibility(View.GONE);
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		setHeaderHeight(0);
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderHint.setText(R.string.xlistview_header_hint_normal);
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterLoading(false);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
	}

	private void setFooterLoading(boolean loading) {
		mFooterProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		mFooterHint.setVisibility(loading ? View.GONE : View.VISIBLE);
		mFooterHint.setText(R.string.xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		// Ignores requests while loading is disabled, while a load is already running or while a
		// refresh is in progress.
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		setFooterLoading(true);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private void startRefresh() {
		mPullRefreshing = true;
		// Holds the header open at exactly the threshold height while refreshing, until
		// stopRefresh collapses it.
		setHeaderHeight(mHeaderHeight);
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		if (mListener != null) {
			mListener.onRefresh();
		}
	}

	private int getHeaderHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	/**
	 * Sets the content view and the header row to the same height, clamped at 0; before layout the
	 * row's params can be null, so a MATCH_PARENT params object is made.
	 */
	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
		lp.height = Math.max(height, 0);
		mHeaderContent.setLayoutParams(lp);
		AbsListView.LayoutParams rootLp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
		if (rootLp == null) {
			rootLp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0);
		}
		rootLp.height = Math.max(height, 0);
		mHeaderView.setLayoutParams(rootLp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Resizes only at the top of the list; once the header is open, upward moves shrink it
			// too, and otherwise the event falls through to normal scrolling.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// Finger travel is damped by 1.8: a 90 px drag down grows the header by 50 px.
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8f));
				mHeaderHint.setText(getHeaderHeight() > mHeaderHeight
						? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
				// Keeps the list at the top and consumes the event, so the list does not scroll
				// while the header grows.
				setSelection(0);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (!mPullRefreshing && getHeaderHeight() > 0) {
				// A release past the threshold starts a refresh; a smaller opening, or any opening
				// with refresh disabled, collapses to 0.
				if (mEnablePullRefresh && getHeaderHeight() > mHeaderHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer rows, so the last position is the footer itself;
		// reaching it while idle starts a load.
		if (scrollState == SCROLL_STATE_IDLE && mFooterAdded
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
