/*
 * Binds the four views of ContractStep1Fragment by id and sends clicks on the next-step button to
 * its onClick through a DebouncingOnClickListener. The button view is kept in nextBtnView so
 * unbind can remove the listener as well as null the fields. target is cleared first, so unbind
 * works only once and a second call throws.
 */
package com.ixvoro.android.olddriver.view.my.contract;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.github.barteksc.pdfviewer.PDFView;

public class ContractStep1Fragment_ViewBinding implements Unbinder {
  private ContractStep1Fragment target;

  private View nextBtnView;

  @UiThread
  public ContractStep1Fragment_ViewBinding(final ContractStep1Fragment target, View source) {
    this.target = target;

    View view;
    target.mPdfMarkedWordsTv = Utils.findRequiredViewAsType(source, R.id.pdf_marked_words_tv, "field 'mPdfMarkedWordsTv'", TextView.class);
    target.mDownloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'mDownloadProgress'", ProgressBar.class);
    // The lookup label names both the field and the method, so a layout missing the button fails
    // here with a message covering both.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.btn_next_step, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.fragment_contract_pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractStep1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfMarkedWordsTv = null;
    target.mDownloadProgress = null;
    target.nextBtn = null;
    target.pdfView = null;

    // Detaching the listener stops the button from calling into the fragment after unbinding.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
