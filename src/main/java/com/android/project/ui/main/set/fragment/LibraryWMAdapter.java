/*
 * Backs a RecyclerView list of watermark templates whose single button either saves a template to
 * the common-watermark store or, in remove mode, deletes it. The owner fills the list through
 * replaceItems. Each bind picks the button text and background from removeMode and the item's
 * hidden flag. A click writes through CommonWmDao and then redraws the whole list. In remove mode
 * the context has to be a MyWMLibraryActivity, because a click casts it to call refreshEmptyView.
 */
package com.android.project.ui.main.set.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.database.dao.CommonWmDao;
import com.android.project.db.model.CommonWmBean;
import com.android.project.ui.main.set.MyWMLibraryActivity;
import com.android.project.ui.main.watermark.model.WaterMarkItemBean;

import java.util.ArrayList;
import java.util.List;

public class LibraryWMAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Fixed at construction; when true, every row shows the red remove button whatever the item's
     * hidden flag says.
     */
    private boolean removeMode = false;
    /**
     * The hidden flag of these items doubles as the "already added" state, and clicks change it in
     * place.
     */
    public List<WaterMarkItemBean> items;

    public LibraryWMAdapter(Context context, boolean removeMode) {
        this.context = context;
        this.removeMode = removeMode;
        items = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's reference, so
     * a null argument just leaves the list empty.
     */
    public void replaceItems(List<WaterMarkItemBean> list) {
        items.clear();
        if (list!= null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_librarywm,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        WaterMarkItemBean item = items.get(position);
        // Three states: remove mode shows "remove" in red, an item already added (hidden true)
        // shows a gray "added", and any other item shows "add".
        if (removeMode) {
            viewHolder.button.setText("移除");
            viewHolder.button.setBackgroundResource(R.drawable.back_btn_red);
        }else if (item.hidden){
            viewHolder.button.setText("已添加");
            viewHolder.button.setBackgroundResource(R.drawable.back_btn_gray);
        }else{
            viewHolder.button.setText("添加");
            viewHolder.button.setBackgroundResource(R.drawable.back_btn1);
        }
        viewHolder.name.setText(item.label);
        // The item's iconResId field is used directly as a drawable resource id.
        viewHolder.image.setImageResource(item.iconResId);
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeMode) {
                    // Finds the stored record by the item's code tag and deletes it, then drops
                    // the row locally before the activity updates its empty view.
                    CommonWmDao.delete(CommonWmDao.getByTag(item.code));
                    items.remove(position);
                    ((MyWMLibraryActivity)context).refreshEmptyView();
                }else {
                    // An item already marked hidden is skipped, so repeated taps save no duplicate
                    // record; the new record's id is the current time in milliseconds.
                    if (!item.hidden){
                        item.hidden = true;
                        CommonWmBean commonWmBean = new CommonWmBean();
                        commonWmBean.commonWmId = System.currentTimeMillis();
                        commonWmBean.name = item.label;
                        commonWmBean.tag = item.code;
                        CommonWmDao.save(commonWmBean);
                    }
                }
                // Redraws every row so the tapped button switches to its added or removed look.
                notifyDataSetChanged();
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        Button button;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_librarywm_img);
            name = itemView.findViewById(R.id.item_librarywm_name);
            button = itemView.findViewById(R.id.item_librarywm_btn);
        }
    }
}
