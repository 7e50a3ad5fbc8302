/*
 * Binds the v6 recommend screen's views into its activity and releases them on unbind. Beside the
 * name, phone and list views it also fills a country number code label and two radio buttons with
 * the group that holds them. The one-argument constructor searches the window's decor view; the
 * two-argument form accepts any root that contains all fifteen ids. Each lookup is required, so a
 * missing view or a wrong type fails at construction. unbind clears the same fifteen fields and
 * may run only once.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecommendMoneyActivity_v6_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value tells unbind that clearing already
   * happened.
   */
  private RecommendMoneyActivity_v6 target;

  public RecommendMoneyActivity_v6_ViewBinding(RecommendMoneyActivity_v6 target) {
    // Uses the window's decor view, so the layout has to be in place before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendMoneyActivity_v6_ViewBinding(RecommendMoneyActivity_v6 target, View source) {
    this.target = target;

    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.clearView = Utils.findRequiredViewAsType(source, R.id.clear_view, "field 'clearView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", Button.class);
    // Shown next to the phone input and filled like the other required views; a layout without
    // this id cannot be bound here.
    target.countryNumCode = Utils.findRequiredViewAsType(source, R.id.country_num_code, "field 'countryNumCode'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", ImageView.class);
    // The two choice buttons and their group are bound as separate fields, each from its own id,
    // so both buttons and the group must exist in the layout.
    target.hongkong = Utils.findRequiredViewAsType(source, R.id.hongkong, "field 'hongkong'", RadioButton.class);
    target.macau = Utils.findRequiredViewAsType(source, R.id.macau, "field 'macau'", RadioButton.class);
    target.tabRadioGroup = Utils.findRequiredViewAsType(source, R.id.tab_radio_group, "field 'tabRadioGroup'", RadioGroup.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", LinearLayout.class);
    target.recommentType = Utils.findRequiredViewAsType(source, R.id.recomment_type, "field 'recommentType'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_List, "field 'viewList'", ListView.class);
    target.emptyTips = Utils.findRequiredViewAsType(source, R.id.empty_tips, "field 'emptyTips'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first means the binding drops its reference before the fields are
    // cleared.
    RecommendMoneyActivity_v6 target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field; keep the two lists in step when views change.
    target.TopbarTitle = null;
    target.name = null;
    target.clearView = null;
    target.nameView = null;
    target.countryNumCode = null;
    target.phone = null;
    target.phoneView = null;
    target.hongkong = null;
    target.macau = null;
    target.tabRadioGroup = null;
    target.tl = null;
    target.recommentType = null;
    target.title = null;
    target.viewList = null;
    target.emptyTips = null;
  }
}
