/*
 * Shows two mutually exclusive choices, "man" and "woman", as two layouts whose selected state
 * works as a toggle. A tap updates the selection and tells the SetUserInfoFragment registered
 * under that tag to move to its next page. getSex reads the result back as 0 or 1. The inflated
 * view is cached across onCreateView calls and detached from any previous parent before it is
 * returned.
 */
package com.jalmerel.shoespedometer.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalmerel.shoespedometer.base.BaseFragment;
import com.jalmerel.shoespedometer_base.R;

public class GenderFragment extends BaseFragment implements View.OnClickListener {

  private RelativeLayout mMan;
  private RelativeLayout mWoman;
  private View rootView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflation, view lookup and listener setup run only once per fragment instance; later calls
    // reuse the cached view.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_gender, container, false);
      initView(rootView);
      initData();
    }
    // A cached view can still be attached to the container of an earlier call, and a view that
    // already has a parent cannot be added again.
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }
    return rootView;
  }

  private void initData() {
    // Starts with "man" selected, so getSex returns 0 if the user never taps.
    mMan.setSelected(true);
  }

  private void initView(View rootView) {
    mMan = (RelativeLayout) findView(rootView, R.id.man);
    mWoman = (RelativeLayout) findView(rootView, R.id.woman);
    mMan.setOnClickListener(this);
    mWoman.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.man) {
      mWoman.setSelected(false);
      mMan.setSelected(true);
    } else if (v.getId() == R.id.woman) {
      mWoman.setSelected(true);
      mMan.setSelected(false);
    }
    // The tag must match the one SetUserInfoActivity uses when it adds SetUserInfoFragment.
    SetUserInfoFragment fragment = (SetUserInfoFragment) getFragmentManager()
        .findFragmentByTag("SetUserInfoFragment");

    fragment.nextPage();
  }

  /**
   * 返回0或1，默认是男
   */
  public int getSex() {
    // "man" selected gives 0; any other state, including "woman" selected, gives 1.
    return mMan.isSelected() ? 0 : 1;
  }
}
