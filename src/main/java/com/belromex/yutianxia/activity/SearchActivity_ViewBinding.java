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
 * Binds SearchActivity's fields and grids; a click on any of the three text fields runs search. unbind undoes both.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View etSearchView;

  private View etPlowestView;

  private View etPhighestView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.catgrid = Utils.findRequiredViewAsType(source, R.id.catgrid, "field 'catgrid'", CannotRollGridView.class);
    target.matgrid = Utils.findRequiredViewAsType(source, R.id.matgrid, "field 'matgrid'", CannotRollGridView.class);
    target.thmgrid = Utils.findRequiredViewAsType(source, R.id.thmgrid, "field 'thmgrid'", CannotRollGridView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'search'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_plowest, "field 'etPlowest' and method 'search'");
    target.etPlowest = Utils.castView(view, R.id.et_plowest, "field 'etPlowest'", EditText.class);
    etPlowestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phighest, "field 'etPhighest' and method 'search'");
    target.etPhighest = Utils.castView(view, R.id.et_phighest, "field 'etPhighest'", EditText.class);
    etPhighestView = view;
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

    etSearchView.setOnClickListener(null);
    etSearchView = null;
    etPlowestView.setOnClickListener(null);
    etPlowestView = null;
    etPhighestView.setOnClickListener(null);
    etPhighestView = null;
  }
}
