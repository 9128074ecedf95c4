/*
 * Connects the history screen's layout to its fragment. bind finds twelve views by id in the given
 * source, casts each into the matching field of the target, and attaches a click listener to four
 * of them. unbind clears the same twelve fields. bind needs the inflated layout, and unbind
 * belongs to the point where those views are released.
 */
package com.bravirex.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravirex.R;

public class HistoryFragment$$ViewBinder<T extends com.bravirex.Fragment.HistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, holding the raw view until it is cast into the field's
    // type.
    View view;
    // The quoted text names what the view is bound to, and the library uses it in its error when a
    // required view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.id_empty, "field 'mIdEmpty'");
    target.mIdEmpty = finder.castView(view, R.id.id_empty, "field 'mIdEmpty'");
    view = finder.findRequiredView(source, R.id.id_search_edit, "field 'mIdSearchEdit'");
    target.mIdSearchEdit = finder.castView(view, R.id.id_search_edit, "field 'mIdSearchEdit'");
    // Views that also carry a click handler name both the field and the method in their
    // description.
    view = finder.findRequiredView(source, R.id.id_search_close, "field 'mIdSearchClose' and method 'onViewClicked'");
    target.mIdSearchClose = finder.castView(view, R.id.id_search_close, "field 'mIdSearchClose'");
    // The search close, cancel, delete and select-all views all forward to the same onViewClicked,
    // which tells them apart by view id. The debouncing listener drops a click that comes too soon
    // after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_search_layout, "field 'mIdSearchLayout'");
    target.mIdSearchLayout = finder.castView(view, R.id.id_search_layout, "field 'mIdSearchLayout'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mIdListview'");
    target.mIdListview = finder.castView(view, R.id.id_listview, "field 'mIdListview'");
    view = finder.findRequiredView(source, R.id.id_cancel, "field 'mIdCancel' and method 'onViewClicked'");
    target.mIdCancel = finder.castView(view, R.id.id_cancel, "field 'mIdCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_del, "field 'mIdDel' and method 'onViewClicked'");
    target.mIdDel = finder.castView(view, R.id.id_del, "field 'mIdDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_all_text, "field 'mIdAllText'");
    target.mIdAllText = finder.castView(view, R.id.id_all_text, "field 'mIdAllText'");
    view = finder.findRequiredView(source, R.id.id_all, "field 'mIdAll' and method 'onViewClicked'");
    target.mIdAll = finder.castView(view, R.id.id_all, "field 'mIdAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_botom, "field 'mIdBotom'");
    target.mIdBotom = finder.castView(view, R.id.id_botom, "field 'mIdBotom'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdRemain = null;
    target.mIdEmpty = null;
    target.mIdSearchEdit = null;
    target.mIdSearchClose = null;
    target.mIdSearchLayout = null;
    target.mIdListview = null;
    target.mIdCancel = null;
    target.mIdDel = null;
    target.mIdAllText = null;
    target.mIdAll = null;
    target.mIdBotom = null;
  }
}
