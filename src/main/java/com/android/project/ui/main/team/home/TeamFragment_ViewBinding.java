/*
 * Binds a team screen's views to a TeamFragment and routes its clicks back to it: the constructor
 * looks up each required view in the inflated source tree by resource id, stores it in the
 * matching fragment field, and gives every clickable view a debouncing listener that forwards to
 * the fragment's single onClick(View). The clickable views are also kept here so that unbind can
 * detach those listeners later. Construction must happen after the layout is inflated, and unbind
 * may be called only once per instance; a second call throws.
 */
package com.android.project.ui.main.team.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.HeaderView;

public class TeamFragment_ViewBinding implements Unbinder {

    /**
     * Fragment receiving the bound views; set to null by unbind, which also marks this binding as
     * already cleared.
     */
    private TeamFragment target;

    /**
     * Every view given a click listener is kept in one of these fields, including those with no
     * fragment field, so unbind can remove each listener.
     */
    private View notifyImgView;
    private View rightRelView;
    private View rightImgView;
    private View feedbackBtnView;
    private View setBtnView;
    private View createTeamBtnView;
    private View peopleInfoBtnView;
    private View searchBtnView;
    private View weixinLoginBtnView;
    private View phoneLoginBtnView;
    private View noTeamCreateTeamBtnView;
    private View noTeamSearchTeamBtnView;

    /**
     * Each lookup throws if its id is absent from the source tree, so the layout must contain
     * every id used here. The quoted string only labels that error message.
     */
    @UiThread
    public TeamFragment_ViewBinding(TeamFragment target, View source) {
        this.target = target;

        // The typed lookup also fails when the found view is not of the given class, e.g. if
        // team_view_noteam_header_view were not a HeaderView.
        target.noteamHeaderView = Utils.findRequiredViewAsType(source, R.id.team_view_noteam_header_view, "field 'noteamHeaderView'", HeaderView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.fragment_team_titleText, "field 'title'", TextView.class);
        //通知提示图片
        View view = Utils.findRequiredView(source, R.id.fragment_team_notifyImg, "field 'notifyImg' and method 'onClick'");
        // The same view is stored both on the fragment, for its own use, and locally, so unbind
        // can later clear the listener it gets here.
        target.notifyImg = view;
        notifyImgView = view;

        // The debouncing listener runs doClick only while a shared enable flag is set and
        // re-enables it on a later main-thread post, so a rapid second tap is dropped; the
        // fragment's onClick must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        //是否存在未读通知标记
        target.notifyRedImg = Utils.findRequiredView(source, R.id.fragment_team_notifyRedImg, "field 'notifyRedImg'");
        //团队内容展示
        target.recycle = Utils.findRequiredViewAsType(source, R.id.fragment_team_recycle, "field 'recycle'", RecyclerView.class);
        //右边按钮界面
        View view2 = Utils.findRequiredView(source, R.id.fragment_team_rightRel, "field 'rightRel' and method 'onClick'");
        target.rightRel = view2;
        rightRelView = view2;

        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        //未登录视图
        target.nologinview = Utils.findRequiredView(source, R.id.fragment_team_nologinview, "field 'nologinview'");
        //没有团队视图
        target.noTeamview = Utils.findRequiredView(source, R.id.fragment_team_noTeamview, "field 'noTeamview'");
        //没有团队时显示的名称
        target.name = Utils.findRequiredViewAsType(source, R.id.team_view_noteam_name, "field 'name'", TextView.class);
        //头像
        target.iconText = Utils.findRequiredViewAsType(source, R.id.team_view_noteam_iconText, "field 'iconText'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.team_view_noteam_icon, "field 'icon'", ImageView.class);
        target.progressRel = Utils.findRequiredViewAsType(source, R.id.fragment_team_progressRel, "field 'progressRel'", RelativeLayout.class);

        // From here on the views are only clickable; the fragment gets no field for them, so they
        // are reachable only through the View passed to onClick.
        View view3 = Utils.findRequiredView(source, R.id.fragment_team_rightImg, "method 'onClick'");
        rightImgView = view3;

        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.fragment_team_feedbackBtn, "method 'onClick'");
        feedbackBtnView = view4;

        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.fragment_team_setBtn, "method 'onClick'");
        setBtnView = view5;

        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view6 = Utils.findRequiredView(source, R.id.fragment_team_createTeamBtn, "method 'onClick'");
        createTeamBtnView = view6;

        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view12 = Utils.findRequiredView(source, R.id.fragment_team_peapleInfoBtn, "method 'onClick'");
        peopleInfoBtnView = view12;

        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view7 = Utils.findRequiredView(source, R.id.fragment_team_searchBtn, "method 'onClick'");
        searchBtnView = view7;

        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view8 = Utils.findRequiredView(source, R.id.team_view_nologin_weixinLoginBtn, "method 'onClick'");
        weixinLoginBtnView = view8;

        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view9 = Utils.findRequiredView(source, R.id.team_view_nologin_phoneLoginBtn, "method 'onClick'");
        phoneLoginBtnView = view9;

        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view10 = Utils.findRequiredView(source, R.id.team_view_noteam_createTeamBtn, "method 'onClick'");
        noTeamCreateTeamBtnView = view10;

        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view11 = Utils.findRequiredView(source, R.id.team_view_noteam_searchTeamBtn, "method 'onClick'");
        noTeamSearchTeamBtnView = view11;

        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Reverses the constructor: nulls every fragment field it filled and detaches every listener
     * it attached, so the views no longer call into the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        TeamFragment teamFragment = this.target;
        // A null target means unbind already ran; the method then falls through to the exception
        // instead of clearing twice.
        if (teamFragment != null) {
            // Clearing target first makes any later call hit the already-cleared branch.
            this.target = null;
            teamFragment.noteamHeaderView = null;
            teamFragment.title = null;
            teamFragment.notifyImg = null;
            teamFragment.notifyRedImg = null;
            teamFragment.recycle = null;
            teamFragment.rightRel = null;
            teamFragment.nologinview = null;
            teamFragment.noTeamview = null;
            teamFragment.name = null;
            teamFragment.iconText = null;
            teamFragment.icon = null;
            teamFragment.progressRel = null;

            // Listener removal relies on the constructor having set every view field; a
            // constructor that threw partway leaves nothing to unbind.
            this.notifyImgView.setOnClickListener(null);
            this.notifyImgView = null;

            this.rightRelView.setOnClickListener(null);
            this.rightRelView = null;

            this.rightImgView.setOnClickListener(null);
            this.rightImgView = null;

            this.feedbackBtnView.setOnClickListener(null);
            this.feedbackBtnView = null;

            this.setBtnView.setOnClickListener(null);
            this.setBtnView = null;

            this.createTeamBtnView.setOnClickListener(null);
            this.createTeamBtnView = null;

            this.peopleInfoBtnView.setOnClickListener(null);
            this.peopleInfoBtnView = null;

            this.searchBtnView.setOnClickListener(null);
            this.searchBtnView = null;

            this.weixinLoginBtnView.setOnClickListener(null);
            this.weixinLoginBtnView = null;

            this.phoneLoginBtnView.setOnClickListener(null);
            this.phoneLoginBtnView = null;

            this.noTeamCreateTeamBtnView.setOnClickListener(null);
            this.noTeamCreateTeamBtnView = null;

            this.noTeamSearchTeamBtnView.setOnClickListener(null);
            this.noTeamSearchTeamBtnView = null;
            return;
        }
        // Reached only on a repeated call, after the first unbind has cleared target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
