/*
 * Drives a color-and-type picker inside an inflated layout: five color tiles, each with a marker
 * image, and two type rows (half and all) with select icons. The constructor finds the views,
 * registers itself as click listener on the seven clickable containers, loads the saved positions
 * from preferences and paints the initial state through refreshSelection. Clicks only change the
 * in-memory positions and repaint. Nothing is written back until saveSelection is called, so a
 * caller that never calls it discards the user's changes.
 */
package com.android.project.ui.main.watermark.util;

import android.view.View;
import android.widget.ImageView;

import com.android.project.R;
import com.android.project.util.PreferenceUtil;

public class ColorPickerController implements View.OnClickListener{

    /**
     * Selection markers, one per color tile; at most one is visible at a time.
     */
    private ImageView[] colorViews;
    private ImageView[] typeViews;
    /**
     * Index 0 to 4 into colorViews; a saved value outside that range leaves every marker hidden.
     */
    private int colorPosition = 0;
    /**
     * 0 selects the half row and 1 the all row, matching typeViews order.
     */
    private int typePosition = 0;

    public ColorPickerController(View view){
        ImageView img0 = view.findViewById(R.id.fragment_build_colorSelect0);
        ImageView img1 = view.findViewById(R.id.fragment_build_colorSelect1);
        ImageView img2 = view.findViewById(R.id.fragment_build_colorSelect2);
        ImageView img3 = view.findViewById(R.id.fragment_build_colorSelect3);
        ImageView img4 = view.findViewById(R.id.fragment_build_colorSelect4);
        ImageView half = view.findViewById(R.id.fragment_build_halfImg);
        ImageView all = view.findViewById(R.id.fragment_build_allImg);
        colorViews = new ImageView[]{
                img0,img1,img2,img3,img4
        };
        typeViews = new ImageView[]{
                half, all
        };
        view.findViewById(R.id.fragment_build_colorRel0).setOnClickListener(this);
        view.findViewById(R.id.fragment_build_colorRel1).setOnClickListener(this);
        view.findViewById(R.id.fragment_build_colorRel2).setOnClickListener(this);
        view.findViewById(R.id.fragment_build_colorRel3).setOnClickListener(this);
        view.findViewById(R.id.fragment_build_colorRel4).setOnClickListener(this);
        view.findViewById(R.id.fragment_build_halfLinear).setOnClickListener(this);
        view.findViewById(R.id.fragment_build_allLinear).setOnClickListener(this);
        // Positions are stored as longs; the field's initial 0 is the fallback when no value was
        // saved.
        colorPosition = (int) PreferenceUtil.getInstance().getLong("key_project_theme_color_position", colorPosition);
        typePosition = (int) PreferenceUtil.getInstance().getLong("key_project_theme_position", typePosition);
        refreshSelection();
    }

    private void refreshSelection(){
        for(int i = 0; i < colorViews.length; i++){
            if(i == colorPosition){
                colorViews[i].setVisibility(View.VISIBLE);
            }else {
                colorViews[i].setVisibility(View.GONE);
            }
        }
        for(int i = 0; i < typeViews.length; i++){
            if(i == typePosition){
                typeViews[i].setImageResource(R.drawable.icon_select);
            }else {
                typeViews[i].setImageResource(R.drawable.icon_unselect);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Maps each clickable container to a position; clicks only update memory, and ids not
        // listed here do nothing.
        switch (view.getId()){
            case R.id.fragment_build_colorRel0:
                selectColor(0);
                break;
            case R.id.fragment_build_colorRel1:
                selectColor(1);
                break;
            case R.id.fragment_build_colorRel2:
                selectColor(2);
                break;
            case R.id.fragment_build_colorRel3:
                selectColor(3);
                break;
            case R.id.fragment_build_colorRel4:
                selectColor(4);
                break;
            case R.id.fragment_build_halfLinear:
                selectType(0);
                break;
            case R.id.fragment_build_allLinear:
                selectType(1);
                break;
        }
    }

    private void selectColor(int position){
        colorPosition = position;
        refreshSelection();
    }

    private void selectType(int position){
        typePosition = position;
        refreshSelection();
    }

    /**
     * Writes both positions under the keys the constructor reads, so the next controller built on
     * any view starts from this selection.
     */
    public void saveSelection(){
        PreferenceUtil.getInstance().putLong("key_project_theme_color_position", colorPosition);
        PreferenceUtil.getInstance().putLong("key_project_theme_position", typePosition);
    }

}
