/*
 * Gives SearchActivity its three non-scrolling grids, the search field and the two price-range
 * fields, and routes clicks on the submit button to search. unbind clears the six fields and
 * detaches that listener; it throws on a second call.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.view.CannotRollGridView;

/**
 * Binds SearchActivity's fields and grids; a click on the search button runs search. unbind undoes both.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held only here so unbind can remove the submit button's listener; the activity gets no field
   * for it.
   */
  private View btnSubmitView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each of these lookups throws at once if its id is missing or the view has another type,
    // naming the field in the message, so a layout change shows up when the screen opens rather
    // than on first use.
    target.catgrid = Utils.findRequiredViewAsType(source, R.id.catgrid, "field 'catgrid'", CannotRollGridView.class);
    target.matgrid = Utils.findRequiredViewAsType(source, R.id.matgrid, "field 'matgrid'", CannotRollGridView.class);
    target.thmgrid = Utils.findRequiredViewAsType(source, R.id.thmgrid, "field 'thmgrid'", CannotRollGridView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.etPlowest = Utils.findRequiredViewAsType(source, R.id.et_plowest, "field 'etPlowest'", EditText.class);
    target.etPhighest = Utils.findRequiredViewAsType(source, R.id.et_phighest, "field 'etPhighest'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'search'");
    btnSubmitView = view;
    // A debouncing listener, so rapid taps on submit are filtered before search runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.catgrid = null;
    target.matgrid = null;
    target.thmgrid = null;
    target.etPlowest = null;
    target.etPhighest = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
