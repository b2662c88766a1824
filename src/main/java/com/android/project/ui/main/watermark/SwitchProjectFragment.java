/*
 * Shows a list of saved projects for one of three project kinds and lets the user choose or delete
 * one. loadProjects() picks the store by the subtype index, copies each project's name into
 * projectNames at the same index as in the store list, and restores the per-kind selected index
 * from preferences. deleteProject() relies on that shared indexing to find the record behind a
 * row. Tapping a row saves the selection and asks the hosting activity to hide the panel; deleting
 * a row reloads the list and its flags from the stores.
 */
package com.android.project.ui.main.watermark;

import android.content.Context;
import android.os.Message;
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
import com.android.project.database.dao.CoordinatesItemStore;
import com.android.project.database.dao.CustomDao;
import com.android.project.database.dao.EngineeringItemStore;
import com.android.project.db.model.BuildProject;
import com.android.project.db.model.CoordinatesItem;
import com.android.project.db.model.CustomItem;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.watermark.util.BuildingNameWatermark;
import com.android.project.ui.main.watermark.util.CustomNameWatermark;
import com.android.project.ui.main.watermark.util.WaterMarkDataHelper;
import com.android.project.ui.main.watermark.util.WaterMarkTypes;
import com.android.project.util.PreferenceUtil;
import com.android.project.view.recycler.BaseRecyclerAdapter;
import com.android.project.view.recycler.BaseViewHolder;
import com.android.project.view.recycler.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SwitchProjectFragment extends BaseFragment {
    @BindView(R.id.fragment_switchproject_locationRecyclerView)
    MyRecyclerView myRecyclerView;
    @BindView(R.id.fragment_switchproject_close)
    ImageView closeImg;

    private ProjectAdapter adapter;
    /**
     * Row names, index-aligned with whichever of the three store lists was loaded last.
     */
    private List<String> projectNames;
    private List<BuildProject> buildProjects;
    private List<CoordinatesItem> yuandaoProjects;
    private List<CustomItem> customProjects;
    /**
     * Subtype passed to the last loadProjects() call; it decides which store and preference key
     * every later step uses.
     */
    private String projectType;
    /**
     * Index of the highlighted row, persisted per project kind. It becomes -1 when the loaded list
     * is empty.
     */
    private int selectedIndex;

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
    }

    private void initAdapter() {
        adapter = new ProjectAdapter();
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setPullRefreshEnabled(false);
        myRecyclerView.setLoadMoreEnabled(false);
        myRecyclerView.setFooterEnabled(false);

    }

    /**
     * A subtype whose index is not 0, 1 or 2 leaves projectNames empty, and a null store result
     * gives an empty list. restoreSelection() runs only after the names are filled, because it
     * clamps against their count.
     */
    public void loadProjects(String subType) {
        projectType = subType;
        projectNames = new ArrayList<>();
        switch (WaterMarkTypes.getSubTypeIndex(subType)) {
            case 0:
                customProjects = CustomDao.getAll();
                if (customProjects != null) {
                    for (int i = 0; i < customProjects.size(); i++) {
                        projectNames.add(customProjects.get(i).name);
                    }
                }
                break;
            case 1:
                buildProjects = EngineeringItemStore.getAll();
                if (buildProjects != null) {
                    for (int i = 0; i < buildProjects.size(); i++) {
                        projectNames.add(buildProjects.get(i).name);
                    }
                }
                break;
            case 2:
                yuandaoProjects = CoordinatesItemStore.getAll();
                if (yuandaoProjects != null) {
                    for (int i = 0; i < yuandaoProjects.size(); i++) {
                        projectNames.add(yuandaoProjects.get(i).name);
                    }
                }
                break;
        }
        restoreSelection();
        // The last remaining project cannot be deleted
        if (projectNames.size() > 1) {
            // Set before updateList() so that rows bound during the refresh use the new flag.
            adapter.setDeletable(true);
        } else {
            adapter.setDeletable(false);
        }
        updateList(projectNames);
    }

    /**
     * Saves selectedIndex under the key of the current subtype, the one restoreSelection() reads.
     */
    private void storeSelection() {
        // putLong stores the int index widened to a long; restoreSelection() narrows it back.
        switch (WaterMarkTypes.getSubTypeIndex(projectType)) {
            case 0:
                PreferenceUtil.getInstance().putLong("key_buildcustom_select", selectedIndex);
                break;
            case 1:
                PreferenceUtil.getInstance().putLong("KEY_BUILDPROJECT_SELECT", selectedIndex);
                break;
            case 2:
                PreferenceUtil.getInstance().putLong("key_buildyuandao_select", selectedIndex);
                break;
        }
    }

    /**
     * A stored index past the end is clamped to the last row and written back. For example, a
     * stored 5 with three projects becomes 2. An empty list gives -1.
     */
    private void restoreSelection() {
        switch (WaterMarkTypes.getSubTypeIndex(projectType)) {
            case 0: {
                selectedIndex = (int) PreferenceUtil.getInstance().getLong("key_buildcustom_select", 0L);
                if (selectedIndex >= projectNames.size()) {
                    selectedIndex = projectNames.size() - 1;
                    PreferenceUtil.getInstance().putLong("key_buildcustom_select", selectedIndex);
                }
            }
            break;
            case 1: {
                selectedIndex = (int) PreferenceUtil.getInstance().getLong("KEY_BUILDPROJECT_SELECT", 0L);
                if (selectedIndex >= projectNames.size()) {
                    selectedIndex = projectNames.size() - 1;
                    PreferenceUtil.getInstance().putLong("KEY_BUILDPROJECT_SELECT", selectedIndex);
                }
            }
            break;
            case 2: {
                selectedIndex = (int) PreferenceUtil.getInstance().getLong("key_buildyuandao_select", 0L);
                if (selectedIndex >= projectNames.size()) {
                    selectedIndex = projectNames.size() - 1;
                    PreferenceUtil.getInstance().putLong("key_buildyuandao_select", selectedIndex);
                }
            }
            break;
        }
    }

    /**
     * position must index the store list filled by the last loadProjects(). The record is removed
     * from its store together with its watermark data, looked up by id. The list is not reloaded
     * here; the caller does that.
     */
    public void deleteProject(int position) {
        switch (WaterMarkTypes.getSubTypeIndex(projectType)) {
            case 0: {
                CustomItem customItem = customProjects.get(position);
                CustomDao.delete(customItem);
                CustomNameWatermark.deleteProjectData(customItem.id);
            }
            break;
            case 1:
                BuildProject buildProject = buildProjects.get(position);
                EngineeringItemStore.delete(buildProject);
                BuildingNameWatermark.deleteProjectData(buildProject.id);

                break;
            case 2:
                CoordinatesItem coordinatesItem = yuandaoProjects.get(position);
                CoordinatesItemStore.delete(coordinatesItem);
                WaterMarkDataHelper.deleteProjectData(coordinatesItem.id);

                break;
        }
    }

    /**
     * Replaces the adapter contents with the given names and redraws.
     */
    private void updateList(List<String> projectNames) {
        adapter.clearData();
        adapter.addData(projectNames);
        adapter.notifyDataChanged();
    }

    @OnClick({R.id.fragment_switchproject_addProject, R.id.fragment_switchproject_close, R.id.fragment_switchproject_empty})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Opens the project editor in the host with true, then hides this panel; other hosts
            // ignore the tap.
            case R.id.fragment_switchproject_addProject:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).openBuildEdit(true);
                    ((MainActivity) getActivity()).toggleSwitchProject(false);
                } else if (getActivity() instanceof LocalEditActivity) {
                    ((LocalEditActivity) getActivity()).showBuildEdit(true);
                    ((LocalEditActivity) getActivity()).toggleSwitchProject(false);
                }
                break;
            case R.id.fragment_switchproject_close:
            case R.id.fragment_switchproject_empty:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).toggleSwitchProject(false);

                } else if (getActivity() instanceof LocalEditActivity) {
                    ((LocalEditActivity) getActivity()).toggleSwitchProject(false);
                }
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_switchproject;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    /**
     * Binds names from BaseRecyclerAdapter items, so every item must be a String, as updateList()
     * supplies.
     */
    public class ProjectAdapter extends BaseRecyclerAdapter {
        /**
         * Read at bind time to show or hide each row's delete button.
         */
        boolean deletable;

        @Override
        public RecyclerView.ViewHolder onCreateEmptyViewHolder(ViewGroup parent) {
            return createEmptyHolder(parent);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            return createViewHolder(parent);
        }

        public BaseViewHolder createViewHolder(ViewGroup parent) {
            return new ProjectViewHolder(parent);
        }

        public void bindViewHolder(BaseViewHolder holder, int position) {
            ProjectViewHolder viewHolder = (ProjectViewHolder) holder;
            viewHolder.bind((String) getItem(position), position, deletable);
        }


        public void setDeletable(boolean deletable) {
            this.deletable = deletable;
        }

        // This list has no empty-state view
        public BaseViewHolder createEmptyHolder(ViewGroup parent) {
            return null;
        }

        public class ProjectViewHolder extends BaseViewHolder implements View.OnClickListener {

            private RelativeLayout rootLayout;
            private TextView nameText;
            private ImageView deleteButton;

            /**
             * Adapter position captured in bind(); the click handler uses it to select or delete
             * this row.
             */
            private int position;

            public ProjectViewHolder(ViewGroup parent) {
                this(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.item_projectlist, parent, false));
            }


            public ProjectViewHolder(Context context, View itemView) {
                super(itemView);
                rootLayout = itemView.findViewById(R.id.item_project_rootRel);
                rootLayout.setOnClickListener(this);

                deleteButton = itemView.findViewById(R.id.item_project_delete);
                deleteButton.setOnClickListener(this);
                nameText = itemView.findViewById(R.id.item_project_projectName);
            }

            public void bind(String name, int position, boolean deletable) {
                this.position = position;
                nameText.setText(name);
                // The highlight compares against the fragment's selectedIndex, so a change there
                // shows only after the list is redrawn.
                if (selectedIndex == position) {
                    rootLayout.setBackgroundColor(getResources().getColor(R.color.color_23000000));
                } else {
                    rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
                }

                if (deletable) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.item_project_rootRel:
                        // Saves the choice before redrawing and closing, so the next
                        // loadProjects() restores this row.
                        selectedIndex = position;
                        storeSelection();
                        adapter.notifyDataChanged();
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).toggleSwitchProject(false);
                        } else if (getActivity() instanceof LocalEditActivity) {
                            ((LocalEditActivity) getActivity()).toggleSwitchProject(false);
                        }
                        break;
                    case R.id.item_project_delete:
                        // Reload after deleting so names, the deletable flag and the clamped
                        // selection reflect the store. Deleting a row above the selected one
                        // moves the stored selection up with its project.
                        deleteProject(position);
                        // Worked case: with row 3 selected, deleting row 1 moves the selection to
                        // 2, the same project. Deleting the selected row itself leaves the index
                        // unchanged, so it points at the following project, or is clamped to the
                        // new last row by the reload.
                        if (position < selectedIndex) {
                            selectedIndex--;
                            storeSelection();
                        }
                        loadProjects(projectType);
                        break;
                }
            }
        }
    }
}
