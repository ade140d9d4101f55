/*
 * Connects an EditSchoolInfoActivity to the views of its layout through ButterKnife. The
 * two-argument constructor looks up each required view by id and casts it to the declared widget
 * type. It stores the result in the activity's fields and attaches debounced click listeners that
 * forward to the activity's click methods. Every view that gets a listener is also kept in one of
 * this class's own fields. unbind later uses those fields to detach the listeners, and it nulls
 * both those references and the activity's fields. The binding can be cleared only once.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.widget.ScrollViewListView;

public class EditSchoolInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null value marks the binding as
   * already cleared.
   */
  private EditSchoolInfoActivity target;

  /**
   * Each of these 24 fields holds one view that received a click listener in the constructor. They
   * exist only so that unbind can remove that listener again.
   */
  private View view2131689723;

  private View view2131689817;

  private View view2131689818;

  private View view2131689819;

  private View view2131689820;

  private View view2131689814;

  private View view2131689821;

  private View view2131689822;

  private View view2131689803;

  private View view2131689804;

  private View view2131689805;

  private View view2131689808;

  private View view2131689825;

  private View view2131689780;

  private View view2131689784;

  private View view2131689788;

  private View view2131689792;

  private View view2131689795;

  private View view2131689806;

  private View view2131689815;

  private View view2131689811;

  private View view2131689812;

  private View view2131689816;

  private View view2131689798;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the activity's whole
   * view hierarchy. This means setContentView must already have run.
   */
  @UiThread
  public EditSchoolInfoActivity_ViewBinding(EditSchoolInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSchoolInfoActivity_ViewBinding(final EditSchoolInfoActivity target, View source) {
    this.target = target;

    View view;
    // Views that only fill a field are found and cast in one call. A missing id or a widget of
    // another type throws at bind time, and the quoted text names the field in the error message.
    target.nameArrow = Utils.findRequiredViewAsType(source, R.id.iv_name_arrow, "field 'nameArrow'", ImageView.class);
    target.introArrow = Utils.findRequiredViewAsType(source, R.id.iv_intro_arrow, "field 'introArrow'", ImageView.class);
    target.locationArrow = Utils.findRequiredViewAsType(source, R.id.iv_location_arrow, "field 'locationArrow'", ImageView.class);
    target.tabArrow = Utils.findRequiredViewAsType(source, R.id.iv_tab_arrow, "field 'tabArrow'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // A view that is both a field and a click source is looked up untyped first. It is then cast
    // for the field and kept in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'clickTVRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131689723 = view;
    // ButterKnife's debouncing listener suppresses further clicks until the UI thread has handled
    // the current one, so a double tap calls clickTVRight only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTVRight(p0);
      }
    });
    target.nameTag = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'nameTag'", TextView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'schoolName'", TextView.class);
    target.introTag = Utils.findRequiredViewAsType(source, R.id.tv_tag_introduce, "field 'introTag'", TextView.class);
    target.schoolIntro = Utils.findRequiredViewAsType(source, R.id.tv_school_introduce, "field 'schoolIntro'", TextView.class);
    target.locationTag = Utils.findRequiredViewAsType(source, R.id.tv_tag_location, "field 'locationTag'", TextView.class);
    target.schoolLocation = Utils.findRequiredViewAsType(source, R.id.tv_school_location, "field 'schoolLocation'", TextView.class);
    target.backTag = Utils.findRequiredViewAsType(source, R.id.tv_tag_back, "field 'backTag'", TextView.class);
    target.schoolBack = Utils.findRequiredViewAsType(source, R.id.iv_school_back, "field 'schoolBack'", ImageView.class);
    target.logoTag = Utils.findRequiredViewAsType(source, R.id.tv_tag_logo, "field 'logoTag'", TextView.class);
    target.schoolLogo = Utils.findRequiredViewAsType(source, R.id.iv_school_logo, "field 'schoolLogo'", ImageView.class);
    target.tabTag = Utils.findRequiredViewAsType(source, R.id.tv_tag_tab, "field 'tabTag'", TextView.class);
    target.schoolTab = Utils.findRequiredViewAsType(source, R.id.tv_school_tab, "field 'schoolTab'", TextView.class);
    // The six continent labels, from Asia to Oceania, follow the same pattern. Each one gets its
    // own field, its own kept view and its own handler on the activity.
    view = Utils.findRequiredView(source, R.id.tv_asia, "field 'asia' and method 'clickAsia'");
    target.asia = Utils.castView(view, R.id.tv_asia, "field 'asia'", TextView.class);
    view2131689817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAsia(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_europe, "field 'europe' and method 'clickEurope'");
    target.europe = Utils.castView(view, R.id.tv_europe, "field 'europe'", TextView.class);
    view2131689818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEurope(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_africa, "field 'africa' and method 'clickAfrica'");
    target.africa = Utils.castView(view, R.id.tv_africa, "field 'africa'", TextView.class);
    view2131689819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAfrica(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_north_america, "field 'nothAmerica' and method 'clickNorthAmerica'");
    target.nothAmerica = Utils.castView(view, R.id.tv_north_america, "field 'nothAmerica'", TextView.class);
    view2131689820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNorthAmerica(p0);
      }
    });
    // The location list container is a clickable LinearLayout, so taps on it reach
    // clickLocationList as well as the field.
    view = Utils.findRequiredView(source, R.id.ll_location_list_container, "field 'chooseLocationContainer' and method 'clickLocationList'");
    target.chooseLocationContainer = Utils.castView(view, R.id.ll_location_list_container, "field 'chooseLocationContainer'", LinearLayout.class);
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocationList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_south_america, "field 'southAmerica' and method 'clickSouthAmerica'");
    target.southAmerica = Utils.castView(view, R.id.tv_south_america, "field 'southAmerica'", TextView.class);
    view2131689821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSouthAmerica(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oceania, "field 'oceania' and method 'clickOceania'");
    target.oceania = Utils.castView(view, R.id.tv_oceania, "field 'oceania'", TextView.class);
    view2131689822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOceania(p0);
      }
    });
    // These three containers are only assigned. teacherContaienr is cast to ScrollView, so a
    // layout with a different widget under ll_teacher_container would fail here.
    target.countryList = Utils.findRequiredViewAsType(source, R.id.lv_country, "field 'countryList'", ListView.class);
    target.schoolContainer = Utils.findRequiredViewAsType(source, R.id.s_school_container, "field 'schoolContainer'", ScrollView.class);
    target.teacherContaienr = Utils.findRequiredViewAsType(source, R.id.ll_teacher_container, "field 'teacherContaienr'", ScrollView.class);
    // The teacher picture and the three teacher EditTexts each get a click handler besides their
    // field, so tapping a text field also runs the matching activity method.
    view = Utils.findRequiredView(source, R.id.iv_teacher_pic, "field 'teacherPic' and method 'clickTeacherPic'");
    target.teacherPic = Utils.castView(view, R.id.iv_teacher_pic, "field 'teacherPic'", ImageView.class);
    view2131689803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTeacherPic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_name, "field 'teacherName' and method 'clickTeacherName'");
    target.teacherName = Utils.castView(view, R.id.tv_teacher_name, "field 'teacherName'", EditText.class);
    view2131689804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTeacherName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_work, "field 'teacherWork' and method 'clickTeacherWork'");
    target.teacherWork = Utils.castView(view, R.id.tv_teacher_work, "field 'teacherWork'", EditText.class);
    view2131689805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTeacherWork(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_intro, "field 'teacherIntro' and method 'clickTeacherIntro'");
    target.teacherIntro = Utils.castView(view, R.id.tv_teacher_intro, "field 'teacherIntro'", EditText.class);
    view2131689808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTeacherIntro(p0);
      }
    });
    // The text counter, the selected-column label, the selector container and the custom list view
    // are bound as fields only, with no listeners.
    target.textCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'textCount'", TextView.class);
    target.selectedName = Utils.findRequiredViewAsType(source, R.id.tv_selected_coloumn, "field 'selectedName'", TextView.class);
    target.selectorLocation = Utils.findRequiredViewAsType(source, R.id.ll_selector_list_container, "field 'selectorLocation'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_selector, "field 'mListView'", ScrollViewListView.class);
    // From here on the views have no activity field. They are found only to attach a handler, and
    // the kept view is their only reference.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'clickBackButton'");
    view2131689825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name_container, "method 'clickNameContainer'");
    view2131689780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNameContainer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduce_container, "method 'clickIntroduceContainer'");
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIntroduceContainer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location_container, "method 'clickLocationContainer'");
    view2131689788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocationContainer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_container, "method 'clickBackContainer'");
    view2131689792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackContainer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logo_container, "method 'clickLogoContainer'");
    view2131689795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogoContainer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selector_location, "method 'clickSelector'");
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelector(p0);
      }
    });
    // clickShadow is wired to three views: this shadow, the selector shadow and the selector's
    // close icon. Any of them dismisses through the same method.
    view = Utils.findRequiredView(source, R.id.v_shadow, "method 'clickShadow'");
    view2131689815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShadow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_selector_shadow, "method 'clickShadow'");
    view2131689811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShadow(p0);
      }
    });
    // This third clickShadow source closes the selector, while the close icon for the location
    // list below uses clickCloseButton instead.
    view = Utils.findRequiredView(source, R.id.iv_close_selector, "method 'clickShadow'");
    view2131689812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShadow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_location_list, "method 'clickCloseButton'");
    view2131689816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseButton(p0);
      }
    });
    // The tab container is the last listener attached. Its view is the last one released in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_tab_container, "method 'clickTabContainer'");
    view2131689798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabContainer(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSchoolInfoActivity target = this.target;
    // A second call finds target already null and throws. Clearing target first makes any later
    // call fail in the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 36 view fields on the activity are nulled, so the activity no longer holds these views
    // after unbinding.
    target.nameArrow = null;
    target.introArrow = null;
    target.locationArrow = null;
    target.tabArrow = null;
    target.title = null;
    target.tvRight = null;
    target.nameTag = null;
    target.schoolName = null;
    target.introTag = null;
    target.schoolIntro = null;
    target.locationTag = null;
    target.schoolLocation = null;
    target.backTag = null;
    target.schoolBack = null;
    target.logoTag = null;
    target.schoolLogo = null;
    target.tabTag = null;
    target.schoolTab = null;
    target.asia = null;
    target.europe = null;
    target.africa = null;
    target.nothAmerica = null;
    target.chooseLocationContainer = null;
    target.southAmerica = null;
    target.oceania = null;
    target.countryList = null;
    target.schoolContainer = null;
    target.teacherContaienr = null;
    target.teacherPic = null;
    target.teacherName = null;
    target.teacherWork = null;
    target.teacherIntro = null;
    target.textCount = null;
    target.selectedName = null;
    target.selectorLocation = null;
    target.mListView = null;

    // Each listener captures target, so each one is detached from its view before the kept
    // reference is dropped. After this the binding holds neither the views nor the activity.
    view2131689723.setOnClickListener(null);
    view2131689723 = null;
    view2131689817.setOnClickListener(null);
    view2131689817 = null;
    view2131689818.setOnClickListener(null);
    view2131689818 = null;
    view2131689819.setOnClickListener(null);
    view2131689819 = null;
    view2131689820.setOnClickListener(null);
    view2131689820 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689821.setOnClickListener(null);
    view2131689821 = null;
    view2131689822.setOnClickListener(null);
    view2131689822 = null;
    view2131689803.setOnClickListener(null);
    view2131689803 = null;
    view2131689804.setOnClickListener(null);
    view2131689804 = null;
    view2131689805.setOnClickListener(null);
    view2131689805 = null;
    view2131689808.setOnClickListener(null);
    view2131689808 = null;
    view2131689825.setOnClickListener(null);
    view2131689825 = null;
    view2131689780.setOnClickListener(null);
    view2131689780 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689788.setOnClickListener(null);
    view2131689788 = null;
    view2131689792.setOnClickListener(null);
    view2131689792 = null;
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
    view2131689811.setOnClickListener(null);
    view2131689811 = null;
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
    view2131689816.setOnClickListener(null);
    view2131689816 = null;
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
  }
}
