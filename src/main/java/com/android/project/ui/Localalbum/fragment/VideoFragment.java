/*
 * Lists video files from the same folders PictureFragment scans, in a four-column grid that shows
 * durations. initViewsAndEvents starts loadVideos. That scans and reads durations on the
 * TaskExecutor, then, through mHandler, fills the shared MediaAdapter, toggles the empty text and
 * reports the count to LocalAlbumActivity. A tap hands the list to LocalEditActivity through its
 * static localAlbumList and opens it in video mode.
 */
package com.android.project.ui.Localalbum.fragment;

import android.media.MediaMetadataRetriever;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalAlbumActivity;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.Localalbum.model.LocalMediaItem;
import com.android.project.ui.base.BaseFragment;
import com.android.project.util.TaskExecutor;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 视频页：相册文件夹里的全部视频，点一个进入 LocalEditActivity 加水印
 */
public class VideoFragment extends BaseFragment {

    private TextView emptyText;
    private PictureFragment.MediaAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_localmedia;
    }

    @Override
    protected void initViewsAndEvents() {
        RecyclerView recyclerView = getView().findViewById(R.id.fragment_localmedia_recycle);
        emptyText = getView().findViewById(R.id.fragment_localmedia_emptyText);
        emptyText.setText(R.string.no_video);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // isVideo true makes the shared adapter show each cell's duration text.
        adapter = new PictureFragment.MediaAdapter(true, new PictureFragment.MediaAdapter.OnMediaClickListener() {
            @Override
            public void onMediaClick(ArrayList<LocalMediaItem> items, int position) {
                LocalEditActivity.localAlbumList = items;
                LocalEditActivity.start(getActivity(), position, true);
            }
        });
        recyclerView.setAdapter(adapter);
        loadVideos();
    }

    private void loadVideos() {
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMediaItem> items = scanVideos();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setItems(items);
                        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                        // The count is reported only while the fragment is still attached.
                        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
                        if (activity != null) {
                            activity.updateVideoCount(items.size());
                        }
                    }
                });
            }
        });
    }

    /**
     * 相册文件夹里的全部视频，新的在前；时长由 MediaMetadataRetriever 读出
     */
    public static ArrayList<LocalMediaItem> scanVideos() {
        // The scan already sorts newest first; this loop only fills in durations. It opens one
        // retriever per file on the calling thread, which is why loadVideos calls it from the
        // worker.
        ArrayList<LocalMediaItem> items = PictureFragment.scanMedia(true);
        for (LocalMediaItem item : items) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(item.path);
                // Duration comes back as a string of milliseconds, or null when the file has none,
                // leaving the item's duration as it was.
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (duration != null) {
                    item.duration = Long.parseLong(duration);
                }
            } catch (RuntimeException e) {
                // 读不出时长的文件显示 00:00
            } finally {
                try {
                    // release runs whether or not reading succeeded, so each retriever is freed
                    // before the next file is opened.
                    retriever.release();
                } catch (IOException e) {
                    // 释放失败不影响列表
                }
            }
        }
        return items;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {
    }

    @Override
    public void handleMessage(Message message) {
    }
}
