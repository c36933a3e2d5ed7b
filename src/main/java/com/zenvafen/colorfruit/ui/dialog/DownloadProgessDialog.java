/*
 * A dialog fragment that cannot be cancelled downloads an APK from the url given to newInstance,
 * shows its percentage and starts installation when it completes. onCreateView binds the views,
 * registers with EventBus and starts a FileDownloader task into the cache directory. DownloadModel
 * events delivered on the main thread then drive progress, success or failure. onDestroyView
 * unregisters, stops the task by id and unbinds, in that order, so no event reaches views that
 * have been cleared.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.okhttp.DownloadModel;
import com.zenvafen.colorfruit.okhttp.download.FileDownloader;
import com.zenvafen.colorfruit.util.ApkInstaller;
import com.zenvafen.colorfruit.util.CacheDirUtil;
import com.zenvafen.colorfruit.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

public class DownloadProgessDialog extends DialogFragment {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.pb_download)
    ProgressBar pbDownload;

    /**
     * Id returned by start; onDestroyView uses it to stop the download.
     */
    private int taskId;

    public static DownloadProgessDialog newInstance(String url) {

        Bundle args = new Bundle();
        // Storing the url in the arguments Bundle lets it survive the fragment being re-created.
        args.putString("url", url);
        DownloadProgessDialog fragment = new DownloadProgessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_download, container);
        // Back presses and outside taps cannot close it; only onEventMainThread does.
        setCancelable(false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Started once registered, so no progress event comes before the dialog listens.
        startDownload();
        return view;
    }

    public void startDownload() {
        String url = getArguments().getString("url");
        // Every download targets the same file path in the cache directory.
        String targetFilePath = CacheDirUtil.getCacheDirectory(getActivity()) + File.separator + "caiguo.apk";
        taskId = FileDownloader.getInstance().createTask(url).setPath(targetFilePath).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        FileDownloader.getInstance().stop(taskId);
        ButterKnife.unbind(this);


    }


    /**
     * Every posted DownloadModel arrives here, with no check of taskId. Status 1 means finished
     * and -1 means failed; any other status is treated as progress, so a model with progress 42
     * sets the bar to 42 and the text to "42%".
     */
    public void onEventMainThread(DownloadModel model) {
        if (model.getStatus() == 1) {
            // An empty path skips installation, but the dialog still closes.
            if (!StringUtils.isEmpty(model.getPath())) {
                ApkInstaller.installApk(getActivity(), new File(model.getPath()));
            }
            dismiss();
        } else if (model.getStatus() == -1) {
            dismiss();
            Toast.makeText(getActivity(), "下载失败,请检查网络是否正常", Toast.LENGTH_SHORT).show();

        } else {
            updateProgress(model.getProgress());
        }
    }

    /**
     * The bar uses its own max and the text simply appends a percent sign to the same number.
     */
    public void updateProgress(int progress) {
        pbDownload.setProgress(progress);
        tvProgress.setText(progress + "%");

    }

}
