/*
 * Binds VastuActivity's expandable list view and releases it again. Both constructors find
 * R.id.exp_lv under a root view (the decor view by default), throwing if it is missing or of
 * another type; unbind clears exp_lv and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.garrilio.vastu.compass;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VastuActivity_ViewBinding implements Unbinder {
  private VastuActivity target;

  @UiThread
  public VastuActivity_ViewBinding(VastuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VastuActivity_ViewBinding(VastuActivity target, View source) {
    this.target = target;

    target.exp_lv = Utils.findRequiredViewAsType(source, R.id.exp_lv, "field 'exp_lv'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VastuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exp_lv = null;
  }
}
