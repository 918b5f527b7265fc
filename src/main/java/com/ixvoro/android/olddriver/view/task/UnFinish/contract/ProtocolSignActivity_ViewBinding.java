/*
 * Connects the activity's annotated fields to views in its layout and clears them again. The
 * constructor looks up each required view by id, assigns it to the target, and wires the next-step
 * button's clicks to target.onClick. unbind nulls every field and detaches that listener, and a
 * second unbind throws IllegalStateException.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.contract;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.github.barteksc.pdfviewer.PDFView;

public class ProtocolSignActivity_ViewBinding implements Unbinder {
  private ProtocolSignActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's sureBtn field has been
   * cleared.
   */
  private View sureBtnView;

  public ProtocolSignActivity_ViewBinding(final ProtocolSignActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_contract_sure_toolbar, "field 'toolbar'", Toolbar.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.activity_contract_sure_pdfView, "field 'pdfView'", PDFView.class);
    target.mDownloadProgress = Utils.findRequiredViewAsType(source, R.id.activity_contract_sure_download_progress, "field 'mDownloadProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.activity_contract_sure_btn_next_step, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.activity_contract_sure_btn_next_step, "field 'sureBtn'", Button.class);
    sureBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid repeated taps
    // do not each open a password dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.pdf_marked_words_tv, "field 'tipTv'", EditText.class);
  }

  @Override
  public void unbind() {
    ProtocolSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.toolbar = null;
    target.pdfView = null;
    target.mDownloadProgress = null;
    target.sureBtn = null;
    target.tipTv = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
