package com.android.project.ui.main.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.DefinitionView;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View viewActivitySetMirrorImagSwitch;

  private View viewActivitySetSaveOriginPictureSwitch;

  private View viewActivitySetDefinitionRel;

  private View viewActivitySetTakeCameraAudioSwitch;

  private View viewActivitySetShowWatermarkSwitch;

  private View viewActivitySetContactUsRel;

  private View viewActivitySetRecommendationFriendsRel;

  private View viewActivitySetCustomFileNameSwitch;

  private View viewActivitySetGoTogScoreRel;

  private View viewActivitySetPrivacyRel;

  private View viewActivitySetSavePathRel;

  private View viewActivitySetWaterMarkMoveSwitch;

  private View viewActivitySetVersionRel;

  private View viewActivitySetDateText;

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.versionText = Utils.findRequiredViewAsType(source, R.id.activity_set_versionText, "field 'versionText'", TextView.class);
    target.definitionText = Utils.findRequiredViewAsType(source, R.id.activity_set_definitionText, "field 'definitionText'", TextView.class);
    target.versionRedCircle = Utils.findRequiredViewAsType(source, R.id.activity_set_versionRedCircle, "field 'versionRedCircle'", ImageView.class);
    target.definitionView = Utils.findRequiredViewAsType(source, R.id.activity_set_definitionView, "field 'definitionView'", DefinitionView.class);
    target.recommendationFriendsTips = Utils.findRequiredViewAsType(source, R.id.activity_set_recommendationFriendsTips, "field 'recommendationFriendsTips'", TextView.class);
    target.goTogScoreTips = Utils.findRequiredViewAsType(source, R.id.activity_set_goTogScoreTips, "field 'goTogScoreTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_set_mirrorImagSwitch, "field 'mirrorImgSwitch' and method 'onClick'");
    target.mirrorImgSwitch = Utils.castView(view, R.id.activity_set_mirrorImagSwitch, "field 'mirrorImgSwitch'", ImageView.class);
    viewActivitySetMirrorImagSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_saveOriginPictureSwitch, "field 'originImgSwitch' and method 'onClick'");
    target.originImgSwitch = Utils.castView(view, R.id.activity_set_saveOriginPictureSwitch, "field 'originImgSwitch'", ImageView.class);
    viewActivitySetSaveOriginPictureSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_definitionRel, "method 'onClick'");
    viewActivitySetDefinitionRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_takeCameraAudioSwitch, "field 'takeCameraAudioSwitch' and method 'onClick'");
    target.takeCameraAudioSwitch = Utils.castView(view, R.id.activity_set_takeCameraAudioSwitch, "field 'takeCameraAudioSwitch'", ImageView.class);
    viewActivitySetTakeCameraAudioSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_showWatermarkSwitch, "field 'showWaterMarkSwitch' and method 'onClick'");
    target.showWaterMarkSwitch = Utils.castView(view, R.id.activity_set_showWatermarkSwitch, "field 'showWaterMarkSwitch'", ImageView.class);
    viewActivitySetShowWatermarkSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_contactUsRel, "method 'onClick'");
    viewActivitySetContactUsRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_recommendationFriendsRel, "method 'onClick'");
    viewActivitySetRecommendationFriendsRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_customFileNameSwitch, "field 'customFileNameSwitch' and method 'onClick'");
    target.customFileNameSwitch = Utils.castView(view, R.id.activity_set_customFileNameSwitch, "field 'customFileNameSwitch'", ImageView.class);
    viewActivitySetCustomFileNameSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_goTogScoreRel, "method 'onClick'");
    viewActivitySetGoTogScoreRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_privacyRel, "method 'onClick'");
    viewActivitySetPrivacyRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_savePathRel, "method 'onClick'");
    viewActivitySetSavePathRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_waterMarkMoveSwitch, "field 'waterMarkMoveSwitch' and method 'onClick'");
    target.waterMarkMoveSwitch = Utils.castView(view, R.id.activity_set_waterMarkMoveSwitch, "field 'waterMarkMoveSwitch'", ImageView.class);
    viewActivitySetWaterMarkMoveSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_versionRel, "method 'onClick'");
    viewActivitySetVersionRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_dateText, "field 'dateText' and method 'onClick'");
    target.dateText = Utils.castView(view, R.id.activity_set_dateText, "field 'dateText'", TextView.class);
    viewActivitySetDateText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionText = null;
    target.mirrorImgSwitch = null;
    target.originImgSwitch = null;
    target.definitionText = null;
    target.takeCameraAudioSwitch = null;
    target.showWaterMarkSwitch = null;
    target.dateText = null;
    target.customFileNameSwitch = null;
    target.waterMarkMoveSwitch = null;
    target.versionRedCircle = null;
    target.definitionView = null;
    target.recommendationFriendsTips = null;
    target.goTogScoreTips = null;

    viewActivitySetMirrorImagSwitch.setOnClickListener(null);
    viewActivitySetMirrorImagSwitch = null;
    viewActivitySetSaveOriginPictureSwitch.setOnClickListener(null);
    viewActivitySetSaveOriginPictureSwitch = null;
    viewActivitySetDefinitionRel.setOnClickListener(null);
    viewActivitySetDefinitionRel = null;
    viewActivitySetTakeCameraAudioSwitch.setOnClickListener(null);
    viewActivitySetTakeCameraAudioSwitch = null;
    viewActivitySetShowWatermarkSwitch.setOnClickListener(null);
    viewActivitySetShowWatermarkSwitch = null;
    viewActivitySetContactUsRel.setOnClickListener(null);
    viewActivitySetContactUsRel = null;
    viewActivitySetRecommendationFriendsRel.setOnClickListener(null);
    viewActivitySetRecommendationFriendsRel = null;
    viewActivitySetCustomFileNameSwitch.setOnClickListener(null);
    viewActivitySetCustomFileNameSwitch = null;
    viewActivitySetGoTogScoreRel.setOnClickListener(null);
    viewActivitySetGoTogScoreRel = null;
    viewActivitySetPrivacyRel.setOnClickListener(null);
    viewActivitySetPrivacyRel = null;
    viewActivitySetSavePathRel.setOnClickListener(null);
    viewActivitySetSavePathRel = null;
    viewActivitySetWaterMarkMoveSwitch.setOnClickListener(null);
    viewActivitySetWaterMarkMoveSwitch = null;
    viewActivitySetVersionRel.setOnClickListener(null);
    viewActivitySetVersionRel = null;
    viewActivitySetDateText.setOnClickListener(null);
    viewActivitySetDateText = null;
  }
}
