/*
 * Binds the seven views of the line exception row to the holder: the route, type, time, exception
 * and description texts, the photo group and its list. unbind clears all of them and can run only
 * once. ButterKnife.bind in the holder's constructor reaches this class by name.
 */
package com.ixvoro.android.olddriver.view.my.excepiton;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ExceptionDetailsAdapter$LineExceptionViewHolder_ViewBinding implements Unbinder {
  private ExceptionDetailsAdapter.LineExceptionViewHolder target;

  public ExceptionDetailsAdapter$LineExceptionViewHolder_ViewBinding(
      ExceptionDetailsAdapter.LineExceptionViewHolder target, View source) {
    this.target = target;

    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvException = Utils.findRequiredViewAsType(source, R.id.tv_exception, "field 'tvException'", TextView.class);
    target.tvExceptionDesc = Utils.findRequiredViewAsType(source, R.id.tv_exception_desc, "field 'tvExceptionDesc'", TextView.class);
    // vgPhotos accepts any ViewGroup subclass in the layout, since the type check is only against
    // ViewGroup; the holder only toggles its visibility.
    target.vgPhotos = Utils.findRequiredViewAsType(source, R.id.vg_photos, "field 'vgPhotos'", ViewGroup.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExceptionDetailsAdapter.LineExceptionViewHolder target = this.target;
    // The null check makes unbind one-shot: the first call clears target, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLine = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvException = null;
    target.tvExceptionDesc = null;
    target.vgPhotos = null;
    target.rvPhotos = null;
  }
}
