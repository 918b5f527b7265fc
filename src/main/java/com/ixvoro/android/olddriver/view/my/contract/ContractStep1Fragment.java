/*
 * Shows the contract as a PDF. Each onStart asks the activity's presenter for the contract URL.
 * The activity passes the URL back into startDownload, and PdfDownloader reports progress and the
 * finished file through the DownloadCallback methods here. The next-step button and hint appear
 * only when the contract status is "0"; pressing the button moves the activity to step 2.
 */
package com.ixvoro.android.olddriver.view.my.contract;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.youhuodriver.R;
import com.github.barteksc.pdfviewer.PDFView;

import app.base.ui.BaseFragment;
import download.DownloadManager;
import loader.PdfDownloader;
import app.util.AppUtils;

import java.io.File;

public class ContractStep1Fragment extends BaseFragment implements DownloadManager.DownloadCallback {

    @BindView(R.id.download_progress)
    ProgressBar mDownloadProgress;
    @BindView(R.id.pdf_marked_words_tv)
    TextView mPdfMarkedWordsTv;
    @BindView(R.id.btn_next_step)
    Button nextBtn;
    @BindView(R.id.fragment_contract_pdfView)
    PDFView pdfView;

    private String entranceType;
    private String contractStatus;
    private String fileId;

    /**
     * Assumes the host is ContractActivity; any other host makes the cast throw.
     */
    private ContractActivity getContractActivity() {
        return (ContractActivity) getActivity();
    }

    public static ContractStep1Fragment newInstance(String entranceType, String contractStatus, String fileId) {
        Bundle args = new Bundle();
        args.putString("ENTRANCE_TYPE", entranceType);
        args.putString("CONTRACT_STATUS", contractStatus);
        args.putString("FILEiD_ID", fileId);
        ContractStep1Fragment fragment = new ContractStep1Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void showPdf(String path) {
        File file = new File(path);
        pdfView.fromFile(file)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .spacing(10)
                .load();
    }

    @Override
    public void onDownloadSuccess(String fileName, String path) {
        mDownloadProgress.setProgress(100);
        mDownloadProgress.setVisibility(View.INVISIBLE);
        // Below KitKat the file is downloaded but not shown. A null context means the fragment is
        // detached, so the view is left alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            AppUtils.showToast("系统版本过低");
        } else {
            if (getContext() == null) {
                return;
            }
            showPdf(path);
        }
    }

    @Override
    public void onDownloadProgress(int downloadSize, int contentSize) {
        // Fraction of bytes received so far; for example, 512 of 2048 gives 0.25 and a progress of
        // 25. If contentSize is 0, float division gives Infinity, or NaN when both are 0, and the
        // int cast turns these into Integer.MAX_VALUE or 0.
        float progress = downloadSize / (float) contentSize;
        mDownloadProgress.setProgress((int) (progress * 100));
    }

    public void startDownload(String url) {
        mDownloadProgress.setVisibility(View.VISIBLE);
        mDownloadProgress.setProgress(0);
        // The downloader is not kept; results come back through this fragment's callback methods.
        new PdfDownloader(getContext(), url, this);
    }

    @OnClick({R.id.btn_next_step})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next_step) {
            //用户点击下一步，进入信息确认页面
            getContractActivity().setStep(2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contract_step_1, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mDownloadProgress.setMax(100);
        mDownloadProgress.setVisibility(View.INVISIBLE);
        // onViewCreated runs before onStart, so fileId is set before onStart uses it to fetch the
        // URL.
        this.entranceType = getArguments().getString("ENTRANCE_TYPE");
        this.contractStatus = getArguments().getString("CONTRACT_STATUS");
        this.fileId = getArguments().getString("FILEiD_ID");
        // Status "0" shows the button and hint. Any other value, including null, hides both, so
        // the contract can only be viewed.
        if ("0".equals(contractStatus)) {
            nextBtn.setVisibility(View.VISIBLE);
            mPdfMarkedWordsTv.setVisibility(View.VISIBLE);
        } else {
            nextBtn.setVisibility(View.GONE);
            mPdfMarkedWordsTv.setVisibility(View.GONE);
        }
        // The withdrawal entrance changes the hint text, but the hint stays hidden unless the
        // status is "0".
        if (!TextUtils.isEmpty(this.entranceType) && TextUtils.equals(this.entranceType, "WITHDRAW_CASH")) {
            mPdfMarkedWordsTv.setText("签署合同之后，才可提现");
        }
    }

    @Override
    public void fetchData() {

    }

    /**
     * Runs on every start, so coming back to this screen fetches the URL and downloads the file
     * again. The activity dismisses the waiting indicator when the URL or an error arrives.
     */
    @Override
    public void onStart() {
        super.onStart();
        showWaiting();
        getContractActivity().getPresenter().fetchContractUrl(fileId);
    }

    /**
     * A failed download only hides the bar and shows a toast; the next onStart triggers another
     * fetch.
     */
    @Override
    public void onFailure(Exception e) {
        mDownloadProgress.setVisibility(View.INVISIBLE);
        AppUtils.showToast("合同下载失败，请重试");
    }
}
