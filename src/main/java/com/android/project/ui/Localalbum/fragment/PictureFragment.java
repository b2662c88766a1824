/*
 * Lists photos found under the storage root and the work directory in a four-column grid, and
 * builds the album list that LocalAlbumActivity shows. Scanning runs on the TaskExecutor thread,
 * and results come back through mHandler, where the grid, the empty text and the activity's
 * progress overlay are updated. showAllPictures walks folders recursively and groups the photos by
 * folder, while loadAlbumPictures lists a single folder. A tap stores the current list in
 * LocalEditActivity.localAlbumList and opens it at the tapped index. VideoFragment reuses the scan
 * helpers and MediaAdapter with isVideo true.
 */
package com.android.project.ui.Localalbum.fragment;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.paths.StoragePaths;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalAlbumActivity;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.Localalbum.model.AlbumItem;
import com.android.project.ui.Localalbum.model.LocalMediaItem;
import com.android.project.ui.base.BaseFragment;
import com.android.project.util.TaskExecutor;
import com.android.project.util.file.GalleryUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 照片页：所有照片（相册文件夹）或一个相册文件夹里的照片，点一张进入 LocalEditActivity 加水印
 */
public class PictureFragment extends BaseFragment {

    /** "所有照片"：LocalAlbumActivity 按这个名字认出全部照片的相册 */
    public static final String ALL_ALBUM_NAME = "\u6240\u6709\u7167\u7247";

    private RecyclerView recyclerView;
    private TextView emptyText;
    private MediaAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_localmedia;
    }

    @Override
    protected void initViewsAndEvents() {
        recyclerView = getView().findViewById(R.id.fragment_localmedia_recycle);
        emptyText = getView().findViewById(R.id.fragment_localmedia_emptyText);
        emptyText.setText(R.string.no_picture);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MediaAdapter(false, new MediaAdapter.OnMediaClickListener() {
            @Override
            public void onMediaClick(ArrayList<LocalMediaItem> items, int position) {
                // The list is set in the static field before start so it is in place when
                // LocalEditActivity opens. It is the adapter's own list object, not a copy.
                LocalEditActivity.localAlbumList = items;
                LocalEditActivity.start(getActivity(), position, false);
            }
        });
        recyclerView.setAdapter(adapter);
        showAllPictures(true);
    }

    /**
     * 相册列表里"所有照片"的位置，没有时为 0
     */
    public int indexOfAllAlbum(List<AlbumItem> albums) {
        // Matching is by name. The fallback of 0 is also where groupAlbums puts the combined
        // album.
        for (int i = 0; i < albums.size(); i++) {
            if (ALL_ALBUM_NAME.equals(albums.get(i).name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 在后台读取相册文件夹里的全部照片，按文件夹分成相册，交给 LocalAlbumActivity
     */
    public void showAllPictures(final boolean justAll) {
        // Shows the activity's progress overlay; showPictures hides it when the result arrives.
        showProgress(true);
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Scanning and grouping both run on the worker thread; only the finished lists
                // cross to the main thread.
                final ArrayList<LocalMediaItem> items = scanPictures();
                final List<AlbumItem> albums = groupAlbums(items);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The grid is refreshed whether or not the fragment is still attached; the
                        // activity is told only if it is.
                        showPictures(items);
                        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
                        if (activity != null) {
                            activity.onAlbumsLoaded(justAll, albums, items);
                            activity.updateTitleColors();
                        }
                    }
                });
            }
        });
    }

    /**
     * 只显示一个相册文件夹里的照片
     */
    public void loadAlbumPictures(final File albumDir) {
        showProgress(true);
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMediaItem> items = listPictures(albumDir);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPictures(items);
                    }
                });
            }
        });
    }

    private void showPictures(ArrayList<LocalMediaItem> items) {
        showProgress(false);
        // adapter is null until initViewsAndEvents has run.
        if (adapter == null) {
            return;
        }
        adapter.setItems(items);
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showProgress(boolean show) {
        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
        // progressRel is set to null when the activity's bindings are unbound, so it is checked as
        // well as the activity.
        if (activity != null && activity.progressRel != null) {
            activity.progressRel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 相册文件夹（DaKaCamera 及其子文件夹，和设置的工作路径）里的全部照片，新的在前
     */
    public static ArrayList<LocalMediaItem> scanPictures() {
        return scanMedia(false);
    }

    /**
     * 相册文件夹里的照片（isVideo 为 false）或视频，新的在前
     */
    static ArrayList<LocalMediaItem> scanMedia(boolean isVideo) {
        ArrayList<LocalMediaItem> items = new ArrayList<>();
        File root = new File(StoragePaths.rootDir);
        File workDir = new File(GalleryUtils.getWorkPath());
        // The two checks stop a folder from being walked twice when one path lies inside the
        // other. With root /s/A and work dir /s/A/B, the work dir is skipped. With root /s/A/B and
        // work dir /s/A, root is skipped. With equal paths, only root is walked. The appended "/"
        // keeps /s/AB from matching /s/A.
        if (!root.getPath().startsWith(workDir.getPath() + "/")) {
            collect(root, isVideo, items);
        }
        if (!(workDir.getPath() + "/").startsWith(root.getPath() + "/")) {
            collect(workDir, isVideo, items);
        }
        // One sort after both walks gives a single newest-first list across both folders.
        sortNewestFirst(items);
        return items;
    }

    private static void collect(File dir, boolean isVideo, List<LocalMediaItem> items) {
        // listFiles returns null for a missing or unreadable folder, which then adds nothing.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Folders whose names start with a dot are skipped along with everything inside
                // them.
                if (!f.getName().startsWith(".")) {
                    collect(f, isVideo, items);
                }
            } else if (isVideo ? isVideoFile(f) : isPictureFile(f)) {
                LocalMediaItem item = new LocalMediaItem(f.getPath(), f.lastModified());
                // Items are tagged with the scan mode; duration is left for VideoFragment to fill
                // in.
                item.isVideo = isVideo;
                items.add(item);
            }
        }
    }

    static boolean isPictureFile(File f) {
        // Only the lower-cased extension is checked, so IMG.JPG counts and file contents are never
        // read.
        String name = f.getName().toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp");
    }

    static boolean isVideoFile(File f) {
        String name = f.getName().toLowerCase();
        return name.endsWith(".mp4") || name.endsWith(".3gp");
    }

    static void sortNewestFirst(List<LocalMediaItem> items) {
        Collections.sort(items, new Comparator<LocalMediaItem>() {
            @Override
            public int compare(LocalMediaItem a, LocalMediaItem b) {
                // The arguments are swapped so that larger lastModified values sort first.
                return Long.compare(b.time, a.time);
            }
        });
    }

    /**
     * 第一个相册是"所有照片"，其后每个文件夹一个相册，按照片顺序排列
     */
    public static List<AlbumItem> groupAlbums(List<LocalMediaItem> items) {
        // LinkedHashMap keeps folders in first-seen order. Since items arrive newest first, each
        // folder's cover is its newest photo, and folders are ordered by their newest photo.
        Map<String, AlbumItem> folders = new LinkedHashMap<>();
        for (LocalMediaItem item : items) {
            File dir = new File(item.path).getParentFile();
            AlbumItem album = folders.get(dir.getPath());
            if (album == null) {
                album = new AlbumItem(dir.getName(), 0, dir.getPath());
                album.cover = item.path;
                folders.put(dir.getPath(), album);
            }
            // Example: three photos in /x/Cam and one in /x/Shot, with the newest in Cam, give
            // albums [all:4, Cam:3, Shot:1].
            album.count++;
        }
        List<AlbumItem> albums = new ArrayList<>();
        // The combined album always uses the storage root as its path, even when some photos came
        // from the work directory.
        AlbumItem all = new AlbumItem(ALL_ALBUM_NAME, items.size(), StoragePaths.rootDir);
        // An empty scan still yields one album, with a null cover.
        all.cover = items.isEmpty() ? null : items.get(0).path;
        albums.add(all);
        albums.addAll(folders.values());
        return albums;
    }

    /**
     * 一个文件夹里（不含子文件夹）的照片，新的在前
     */
    public static ArrayList<LocalMediaItem> listPictures(File dir) {
        // Unlike scanMedia, this does not descend into subfolders or set isVideo.
        ArrayList<LocalMediaItem> items = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return items;
        }
        for (File f : files) {
            if (f.isFile() && isPictureFile(f)) {
                items.add(new LocalMediaItem(f.getPath(), f.lastModified()));
            }
        }
        sortNewestFirst(items);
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

    /**
     * 照片和视频共用的缩略图网格
     */
    static class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaHolder> {

        interface OnMediaClickListener {
            void onMediaClick(ArrayList<LocalMediaItem> items, int position);
        }

        private final boolean isVideo;
        private final OnMediaClickListener listener;
        private ArrayList<LocalMediaItem> items = new ArrayList<>();

        MediaAdapter(boolean isVideo, OnMediaClickListener listener) {
            this.isVideo = isVideo;
            this.listener = listener;
        }

        /**
         * The list is kept by reference, not copied, and the whole grid is redrawn.
         */
        void setItems(ArrayList<LocalMediaItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MediaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_localmedia, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MediaHolder holder, final int position) {
            LocalMediaItem item = items.get(position);
            // Glide is tied to the cell's ImageView, so a recycled cell replaces its earlier load.
            Glide.with(holder.img).load(new File(item.path)).centerCrop().into(holder.img);
            if (isVideo) {
                holder.durationText.setVisibility(View.VISIBLE);
                // Example: 125 400 ms gives 125 s, shown as 02:05. Minutes are not wrapped at an
                // hour, so 3 700 s shows as 61:40.
                long seconds = item.duration / 1000;
                holder.durationText.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            } else {
                holder.durationText.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so the captured position matches the item now
            // shown in this cell.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMediaClick(items, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class MediaHolder extends RecyclerView.ViewHolder {
            ImageView img;
            TextView durationText;

            MediaHolder(View itemView) {
                super(itemView);
                // Views are looked up once per holder, so rebinding a recycled cell doesn't search
                // its tree again.
                img = itemView.findViewById(R.id.item_localmedia_img);
                durationText = itemView.findViewById(R.id.item_localmedia_duration);
            }
        }
    }
}
