/*
 * Panel that lists picture definition names from the definition_names array, with the current one
 * highlighted. show() rebuilds the rows each time it is called. Tapping a row saves its index
 * under key_definition, hides the panel and passes the row's name to the listener. Tapping the
 * empty area only hides the panel.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.SettingsUtils;

/**
 * 拍照清晰度面板：0 标清、1 高清、2 超清（SettingsUtils 的 key_definition）
 */
public class DefinitionView extends FrameLayout {

    private LinearLayout listLinear;

    public interface DefinitionListener {
        void onDefinitionSelected(String definition);
    }

    public DefinitionView(Context context) {
        this(context, null);
    }

    public DefinitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_definition, this);
        listLinear = findViewById(R.id.view_definition_listLinear);
        // Tapping outside the list closes the panel without saving or notifying.
        findViewById(R.id.view_definition_empty).setOnClickListener(v -> setVisibility(GONE));
    }

    /**
     * 当前清晰度的名称
     */
    public String getDefinition() {
        // The name is looked up by the saved index, so that index must lie within the array (0 to
        // 2 for the three levels in the class comment).
        String[] names = getResources().getStringArray(R.array.definition_names);
        return names[SettingsUtils.getDefinition()];
    }

    public void show(final DefinitionListener listener) {
        String[] names = getResources().getStringArray(R.array.definition_names);
        // Rows from a previous show() are removed, so repeated calls do not stack duplicates.
        listLinear.removeAllViews();
        for (int i = 0; i < names.length; i++) {
            final int position = i;
            final String name = names[i];
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_stringlist_item, listLinear, false);
            textView.setText(name);
            textView.setSelected(i == SettingsUtils.getDefinition());
            textView.setOnClickListener(v -> {
                // Saved before hiding and notifying, so a listener that reads key_definition gets
                // the new index.
                PreferenceUtil.getInstance().putInt("key_definition", position);
                setVisibility(GONE);
                if (listener != null) {
                    // The listener receives the display name, not the index.
                    listener.onDefinitionSelected(name);
                }
            });
            listLinear.addView(textView);
        }
        setVisibility(VISIBLE);
    }
}
