/*
 * Connects the views of CommonEditFragment's layout to the fragment's fields and click handler,
 * then undoes that connection on unbind. The constructor looks up each id under the given root
 * view. It stores the view into the matching fragment field and, for clickable ids, attaches a
 * debouncing listener that forwards to the fragment's single onClick(View). Each view that gets a
 * listener is also kept in a private field of this class so that unbind can detach it. The
 * constructor must run once per inflated root, and unbind at most once afterwards.
 */
package com.android.project.ui.main.watermark;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.StringListView;
import com.android.project.ui.main.watermark.dialog.TextColorView;
import com.android.project.ui.main.watermark.dialog.TimeListView;
import com.android.project.ui.main.watermark.dialog.ViewSizeView;
import com.android.project.view.BuildContentView;

public class CommonEditFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private CommonEditFragment target;

  /**
   * Each of the twenty private View fields holds a view that received a click listener. They exist
   * only so unbind can remove those listeners; views bound only to fragment fields are not kept
   * here.
   */
  private View work0LongLatLinearView;

  private View work0LongLatSelectImgView;

  private View titleRelView;

  private View timeRelView;

  private View timeFormateRelView;

  private View addressRelView;

  private View logoSelectImgView;

  private View phoneModelSelectImgView;

  private View phoneTitleSelectImgView;

  private View closeImgView;

  private View confirmView;

  private View sizeRelView;

  private View colorRelView;

  private View logoLinearView;

  private View phoneModelLinearView;

  private View phoneTitleLinearView;

  private View shizhongWhiteLinearView;

  private View shizhongBlackLinearView;

  private View babyLinearView;

  private View birthdayRelView;

  /**
   * Must run on the UI thread, with source being a root that contains every id below. Each lookup
   * throws IllegalStateException, quoting its description string, when the id is missing. A layout
   * lacking any one id therefore fails here at bind time instead of later when the field is first
   * used.
   */
  @UiThread
  public CommonEditFragment_ViewBinding(CommonEditFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts to the given class, so a view of the wrong widget type
    // fails here with the field named in the message.
    target.commonLinear = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_commonLinear, "field 'commonLinear'", LinearLayout.class);
    target.phoneBrandLinear = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_phoneBrandLinear, "field 'phoneBrandLinear'", LinearLayout.class);
    // work0Tips is bound as a plain View, so no type check is made for it.
    target.work0Tips = Utils.findRequiredView(source, R.id.fragment_commonedit_work0Tips, "field 'work0Tips'");
    // One local is reused for every clickable lookup. Its value is copied into a per-view field
    // before the next lookup overwrites it.
    View view;
    // The description names both the field and the method, so an error message for a missing id
    // shows both places that depend on it.
    view = Utils.findRequiredView(source, R.id.fragment_commonedi_work0LongLatLinear, "field 'work0LongLatLinear' and method 'onClick'");
    target.work0LongLatLinear = view;
    work0LongLatLinearView = view;
    // Every clickable view gets its own listener instance, and all of them call the same
    // target.onClick. The fragment tells them apart by view id. The listener captures the
    // constructor parameter, not this.target, so it keeps reaching the fragment after unbind
    // unless it is removed from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.longLatContent = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_longLatContent, "field 'longLatContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_commonedi_work0LongLatSelectImg, "field 'work0LongLatSelectImg' and method 'onClick'");
    // The view is found once and then cast, so the same instance serves both as the typed fragment
    // field and as the listener's host.
    target.work0LongLatSelectImg = Utils.castView(view, R.id.fragment_commonedi_work0LongLatSelectImg, "field 'work0LongLatSelectImg'", ImageView.class);
    work0LongLatSelectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleRel, timeRel, timeFormateRel and addressRel are stored untyped, as plain View, in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_titleRel, "field 'titleRel' and method 'onClick'");
    target.titleRel = view;
    titleRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_timeRel, "field 'timeRel' and method 'onClick'");
    target.timeRel = view;
    timeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_timeFormateRel, "field 'timeFormateRel' and method 'onClick'");
    target.timeFormateRel = view;
    timeFormateRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_addressRel, "field 'addressRel' and method 'onClick'");
    target.addressRel = view;
    addressRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text fields and custom panels get no listener here. Only their fragment fields are
    // set, and unbind only nulls them.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_titleContent, "field 'titleContent'", TextView.class);
    target.timeContent = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_timeContent, "field 'timeContent'", TextView.class);
    target.timeFormateContent = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_timeFormateContent, "field 'timeFormateContent'", TextView.class);
    target.addressContent = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_addressContent, "field 'addressContent'", TextView.class);
    target.sizeContent = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_sizeContent, "field 'sizeContent'", TextView.class);
    target.colorView = Utils.findRequiredView(source, R.id.fragment_commonedit_colorView, "field 'colorView'");
    target.electronicclockTheme = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_electronicclockTheme, "field 'electronicclockTheme'", RelativeLayout.class);
    target.timeListView = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_timeListView, "field 'timeListView'", TimeListView.class);
    target.viewSizeView = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_viewSizeView, "field 'viewSizeView'", ViewSizeView.class);
    target.textColorView = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_textColorView, "field 'textColorView'", TextColorView.class);
    target.buildContentView = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_buildContentView, "field 'buildContentView'", BuildContentView.class);
    target.stringListView = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_stringListView, "field 'stringListView'", StringListView.class);
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_logoSelectImg, "field 'logoSelectImg' and method 'onClick'");
    // Same lookup-then-cast pattern as above. Failure in the cast reports the field, while failure
    // in the lookup reports both field and method.
    target.logoSelectImg = Utils.castView(view, R.id.fragment_commonedit_logoSelectImg, "field 'logoSelectImg'", ImageView.class);
    logoSelectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_phoneModelSelectImg, "field 'phoneModelSelectImg' and method 'onClick'");
    target.phoneModelSelectImg = Utils.castView(view, R.id.fragment_commonedit_phoneModelSelectImg, "field 'phoneModelSelectImg'", ImageView.class);
    phoneModelSelectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_phoneTitleSelectImg, "field 'phoneTitleSelectImg' and method 'onClick'");
    target.phoneTitleSelectImg = Utils.castView(view, R.id.fragment_commonedit_phoneTitleSelectImg, "field 'phoneTitleSelectImg'", ImageView.class);
    phoneTitleSelectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneLogoContent = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_logoContent, "field 'phoneLogoContent'", TextView.class);
    target.phoneModelContent = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_phoneModelContent, "field 'phoneModelContent'", TextView.class);
    target.phoneTitleContent = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_phoneTitleContent, "field 'phoneTitleContent'", TextView.class);
    target.phoneLogoTitle = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_logoTitle, "field 'phoneLogoTitle'", TextView.class);
    target.phoneModelTitle = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_phoneModelTitle, "field 'phoneModelTitle'", TextView.class);
    target.phoneTitleTitle = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_phoneTitleTitle, "field 'phoneTitleTitle'", TextView.class);
    // These ids carry the fragment_dialogedit_ and view_baby_ prefixes but are still looked up
    // under the same source root, so they must exist inside this layout's tree.
    target.shizhongWhiteImg = Utils.findRequiredViewAsType(source, R.id.fragment_dialogedit_shizhongWhiteImg, "field 'shizhongWhiteImg'", ImageView.class);
    target.shizhongBlackImg = Utils.findRequiredViewAsType(source, R.id.fragment_dialogedit_shizhongBlackImg, "field 'shizhongBlackImg'", ImageView.class);
    // The fragment's babyLinear field is bound to fragment_commonedit_babyLinear. The baby click
    // listener further down goes on view_baby_babyLinear, which is a different id.
    target.babyLinear = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_babyLinear, "field 'babyLinear'", LinearLayout.class);
    target.birthdayContent = Utils.findRequiredViewAsType(source, R.id.view_baby_birthdayContent, "field 'birthdayContent'", TextView.class);
    target.babySelectImg = Utils.findRequiredViewAsType(source, R.id.view_baby_babySelectImg, "field 'babySelectImg'", ImageView.class);
    // For the remaining clickable ids only the method is named in the description. No fragment
    // field is assigned, and the view is reachable solely through this class's private field.
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_closeImg, "method 'onClick'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm and close views both forward to the same onClick as every other row. Nothing
    // here distinguishes them.
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_sizeRel, "method 'onClick'");
    sizeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_colorRel, "method 'onClick'");
    colorRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_logoLinear, "method 'onClick'");
    logoLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_phoneModelLinear, "method 'onClick'");
    phoneModelLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_phoneTitleLinear, "method 'onClick'");
    phoneTitleLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dialogedit_shizhongWhiteLinear, "method 'onClick'");
    shizhongWhiteLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dialogedit_shizhongBlackLinear, "method 'onClick'");
    shizhongBlackLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This listener is attached to view_baby_babyLinear, not to the view stored in the fragment's
    // babyLinear field.
    view = Utils.findRequiredView(source, R.id.view_baby_babyLinear, "method 'onClick'");
    babyLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_baby_birthdayRel, "method 'onClick'");
    birthdayRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every binding made by the constructor. Subclasses that override it must call this
   * version, as the annotation demands. A second call throws instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is nulled on the next lines and the local is still
    // needed to clear the fragment's fields.
    CommonEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before any other work means a second call fails even if an earlier call
    // was interrupted partway through.
    this.target = null;

    // Dropping the fragment's references lets the old view hierarchy be collected while the
    // fragment object itself lives on.
    target.commonLinear = null;
    target.phoneBrandLinear = null;
    target.work0Tips = null;
    target.work0LongLatLinear = null;
    target.longLatContent = null;
    target.work0LongLatSelectImg = null;
    target.titleRel = null;
    target.timeRel = null;
    target.timeFormateRel = null;
    target.addressRel = null;
    target.titleContent = null;
    target.timeContent = null;
    target.timeFormateContent = null;
    target.addressContent = null;
    target.sizeContent = null;
    target.colorView = null;
    target.electronicclockTheme = null;
    target.timeListView = null;
    target.viewSizeView = null;
    target.textColorView = null;
    target.buildContentView = null;
    target.stringListView = null;
    target.logoSelectImg = null;
    target.phoneModelSelectImg = null;
    target.phoneTitleSelectImg = null;
    target.phoneLogoContent = null;
    target.phoneModelContent = null;
    target.phoneTitleContent = null;
    target.phoneLogoTitle = null;
    target.phoneModelTitle = null;
    target.phoneTitleTitle = null;
    target.shizhongWhiteImg = null;
    target.shizhongBlackImg = null;
    target.babyLinear = null;
    target.birthdayContent = null;
    target.babySelectImg = null;

    // Each listener holds the fragment through its captured parameter. Detaching the listeners
    // breaks the view-to-fragment link, and nulling the fields then breaks this object's link to
    // the views.
    work0LongLatLinearView.setOnClickListener(null);
    work0LongLatLinearView = null;
    work0LongLatSelectImgView.setOnClickListener(null);
    work0LongLatSelectImgView = null;
    titleRelView.setOnClickListener(null);
    titleRelView = null;
    timeRelView.setOnClickListener(null);
    timeRelView = null;
    timeFormateRelView.setOnClickListener(null);
    timeFormateRelView = null;
    addressRelView.setOnClickListener(null);
    addressRelView = null;
    logoSelectImgView.setOnClickListener(null);
    logoSelectImgView = null;
    phoneModelSelectImgView.setOnClickListener(null);
    phoneModelSelectImgView = null;
    phoneTitleSelectImgView.setOnClickListener(null);
    phoneTitleSelectImgView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    sizeRelView.setOnClickListener(null);
    sizeRelView = null;
    colorRelView.setOnClickListener(null);
    colorRelView = null;
    logoLinearView.setOnClickListener(null);
    logoLinearView = null;
    phoneModelLinearView.setOnClickListener(null);
    phoneModelLinearView = null;
    phoneTitleLinearView.setOnClickListener(null);
    phoneTitleLinearView = null;
    shizhongWhiteLinearView.setOnClickListener(null);
    shizhongWhiteLinearView = null;
    shizhongBlackLinearView.setOnClickListener(null);
    shizhongBlackLinearView = null;
    babyLinearView.setOnClickListener(null);
    babyLinearView = null;
    birthdayRelView.setOnClickListener(null);
    birthdayRelView = null;
  }
}
