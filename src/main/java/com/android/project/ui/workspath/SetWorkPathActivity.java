package com.android.project.ui.workspath;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ToastUtil;
import com.android.project.util.DialogUtils;
import com.android.project.util.file.GalleryUtils;
import com.android.project.view.recycler.BaseRecyclerAdapter;
import com.android.project.view.recycler.BaseViewHolder;
import com.android.project.view.recycler.MyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user browse folders and pick one as the work path. The pick is saved to preferences as
 * soon as it is made.
 */
public class SetWorkPathActivity extends BaseActivity {
	@BindView(R.id.activity_setworkpath_rootPath)
	TextView rootPathText;
	@BindView(R.id.activity_setworkpath_recycle)
	MyRecyclerView myRecyclerView;
	
	/**当前路径*/
	private String currentPath;
	/**选中路径*/
	private String selectedPath;
	
	private DirectoryAdapter adapter;
	
	public static void start(Activity activity){
		activity.startActivity(new Intent(activity,SetWorkPathActivity.class));
	}

	@Override
	protected int getContentViewLayoutID() {
		fullScreen();
		return R.layout.activity_setworkpath;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void subBusComming(EventCenter eventCenter) {
		
	}

	@Override
	protected void initViewsAndEvents() {
		mHeadView.setLeftButton(R.drawable.icon_return);
		mHeadView.setTitle("设置路径");
		
		selectedPath = GalleryUtils.getWorkPath();
		// The list opens at the parent of the current work path, so the selected folder appears
		// among its siblings and is marked.
		currentPath = parentPath(selectedPath);
		adapter = new DirectoryAdapter();
		myRecyclerView.setAdapter(adapter);
		myRecyclerView.setPullRefreshEnabled(false);
		myRecyclerView.setLoadMoreEnabled(false);
		myRecyclerView.setFooterEnabled(false);
		
		showDirectory(currentPath);
	}
	
	/**
	 * 展示路径
	 * @param path
	 * @return 是否可以进入下级
	 */
	private boolean showDirectory(String path){
		List<String> titles = listSubDirectories(path);
		// When there are no subfolders, the current list and title stay unchanged. Callers must
		// undo or act on any currentPath change themselves.
		if(titles == null || titles.size() == 0){
			ToastUtil.show("该文件夹没有子目录");
			return false;
		}
		adapter.clear();
		adapter.addAll(titles);
		adapter.refresh();
		rootPathText.setText(path);
		return true;
	}
	
	@OnClick({R.id.activity_setworkpath_newCreateBtn,R.id.activity_setworkpath_rootPath})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.activity_setworkpath_newCreateBtn:
			DialogUtils.showCreateFileDialog(this, new DialogUtils.InputCallback() {
			
				@Override
				public void onResult(boolean inputed, String text) {
					if (inputed) {
						 createDirectory(text);
					}
				}
			});
			break;
		// Tapping the path title works like Back and moves up one level.
		case R.id.activity_setworkpath_rootPath:
			goToParent();
		}
	}
	
	/**
	 * 跳转到父级
	 */
	private void goToParent(){
		currentPath = parentPath(currentPath);
		
		if(!showDirectory(currentPath)){
			finish();
		}
	}
	
	/**
	 * 进入下级目录
	 * @param path
	 */
	private void enterDirectory(String path){
		// For example, "/a" plus "b" gives "/a/b". If "/a/b" has no subfolders, currentPath
		// returns to "/a", so leaf folders cannot be entered.
		currentPath = currentPath+"/"+path;
		
		if(!showDirectory(currentPath)){
			currentPath = parentPath(currentPath);
		}
	}
	
	/**
	 * 创建目录
	 * @param dirName
	 */
	private void createDirectory(String dirName){
		// Any mkdirs failure is ignored. A name containing "." is created but never listed,
		// because of the filter in listSubDirectories.
		String realPath = currentPath + "/"+dirName;
		
		File realFile = new File(realPath);
		if(!realFile.exists()){
			realFile.mkdirs();
		}
		showDirectory(currentPath);
	}
	
	/**
	 * The path must contain "/". For example, "/sdcard/a" gives "/sdcard", and "/sdcard" gives "".
	 * Without a slash, substring(0, -1) throws.
	 */
	private String parentPath(String path){
		if(TextUtils.isEmpty(path)){
			return path;
		}
		return path.substring(0, path.lastIndexOf("/"));
	}
	
	/**
	 * Never returns null. Missing paths, plain files and unreadable folders all give an empty
	 * list.
	 */
	public List<String> listSubDirectories(String path){
		List<String> subpath =  new ArrayList<String>();
		if(TextUtils.isEmpty(path)){
			return subpath;
		}
		
		File dirFile = new File(path);
		if (dirFile.isFile() || !dirFile.exists()) {
			return subpath;
		}
		
		// listFiles returns null when the folder cannot be read.
		File[] subFile = dirFile.listFiles();
		if(subFile == null){
			return subpath;
		}
	
		String dirName;
		for (File f : subFile) {
			if (f.isDirectory()) {
				dirName = fileNameOf(f.getAbsolutePath());
				// Names containing "." are skipped, which also hides dot-prefixed folders.
				if(!TextUtils.isEmpty(dirName) && !dirName.contains(".")){
					subpath.add(dirName);
				}
			}
		}
		
		return subpath;
	}
	
	private String fileNameOf(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		// Returns the text after the last "/", for example "/a/b" gives "b".
		return path.substring(path.lastIndexOf("/") + 1, path.length());
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves up one level. The activity closes only when the parent lists no subfolders,
		// for example once the path becomes "".
		if(keyCode == KeyEvent.KEYCODE_BACK){
			goToParent();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class DirectoryAdapter extends BaseRecyclerAdapter {
		boolean selectMode;

		public BaseViewHolder newHolder(ViewGroup parent) {
			return new PathViewHolder(parent);
		}

		public BaseViewHolder createEmptyHolder(ViewGroup parent) {
			return null;
		}

		public void bindHolder(BaseViewHolder holder, int position) {
			String title = (String) getItem(position);
			((PathViewHolder) holder).bind(title, position, selectMode);
		}

		public class PathViewHolder extends BaseViewHolder implements View.OnClickListener {
			private String path;
			private TextView filePathText;
			private ImageView selectImg;
			private RelativeLayout selectRel;
			private RelativeLayout rootRel;
			
			public PathViewHolder(ViewGroup group) {
				this(group.getContext(), LayoutInflater.from(group.getContext()).inflate(
						R.layout.item_workpathlist, group, false));
			}

			public PathViewHolder(Context context, View itemView) {
				super(itemView);
				rootRel = itemView.findViewById(R.id.item_workpathlist_rootRel);
				rootRel.setOnClickListener(this);
				selectImg = itemView.findViewById(R.id.item_workpathlist_selectImg);
				selectRel = itemView.findViewById(R.id.item_workpathlist_selectRel);
				selectRel.setOnClickListener(this);
				filePathText = itemView.findViewById(R.id.item_workpathlist_filepath);
			}

			public void bind(String filePath, int position, boolean selectMode) {
				this.path = filePath;
				filePathText.setText(filePath);
				
				// The mark appears only on an exact string match with selectedPath, so a trailing
				// slash or a different root spelling does not match.
				String currentSelectPath = currentPath + "/"+path;
				if(currentSelectPath!=null && currentSelectPath.equals(selectedPath)){
					selectImg.setImageResource(R.drawable.icon_select);
				}else{
					selectImg.setImageResource(R.drawable.icon_unselect);
				}
			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.item_workpathlist_rootRel:
						enterDirectory(path);
						break;
					case R.id.item_workpathlist_selectRel:
						selectedPath = currentPath + "/"+path;
						PreferenceUtil.getInstance().putString("key_workpath_filepath",selectedPath);
						// Rebinds every row so the mark moves to the newly chosen folder.
						adapter.refresh();
						break;
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateEmptyViewHolder(ViewGroup parent) {
			return createEmptyHolder(parent);
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
			return newHolder(parent);
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindHolder((BaseViewHolder) holder, position);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		
	}
}
