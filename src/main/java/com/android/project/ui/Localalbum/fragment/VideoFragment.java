package com.android.project.ui.Localalbum.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Message;
import android.provider.MediaStore;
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

import java.io.File;
import java.util.ArrayList;

/**
 * 视频页：媒体库里的全部视频，点一个进入 LocalEditActivity 加水印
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
        final Context context = getContext().getApplicationContext();
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMediaItem> items = queryVideos(context);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setItems(items);
                        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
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
     * 媒体库里存在的视频，新的在前
     */
    public static ArrayList<LocalMediaItem> queryVideos(Context context) {
        ArrayList<LocalMediaItem> items = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return items;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    LocalMediaItem item = new LocalMediaItem(path, cursor.getLong(1) * 1000);
                    item.duration = cursor.getLong(2);
                    item.isVideo = true;
                    items.add(item);
                }
            }
        } finally {
            cursor.close();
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
