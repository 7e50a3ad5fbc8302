/*
 * Fills ten annotated view fields of the activity by id and clears them again. The constructors
 * look up each id under the source view and cast it to the field's type. unbind drops the activity
 * reference first and then nulls every field, so a second call finds no target and throws. The
 * views must be in the layout, and the activity's onCreate binds only after setContentView.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class RecommendToDecoratingActivity_ViewBinding implements Unbinder {
  private RecommendToDecoratingActivity target;

  @UiThread
  public RecommendToDecoratingActivity_ViewBinding(RecommendToDecoratingActivity target) {
    // The window's decor view is used as the root, so every id is searched in the whole content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendToDecoratingActivity_ViewBinding(RecommendToDecoratingActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type stops the binding with an error naming the field
    // text given here.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.awardDetailBtn = Utils.findRequiredViewAsType(source, R.id.award_detail_btn, "field 'awardDetailBtn'", Button.class);
    target.estateTv = Utils.findRequiredViewAsType(source, R.id.estate_tv, "field 'estateTv'", TextView.class);
    target.ridgepoleTv = Utils.findRequiredViewAsType(source, R.id.ridgepole_tv, "field 'ridgepoleTv'", TextView.class);
    target.houseNum = Utils.findRequiredViewAsType(source, R.id.house_num, "field 'houseNum'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendToDecoratingActivity target = this.target;
    // A null target means unbind already ran, so a repeated call is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that this binding no longer holds the
    // activity.
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.info = null;
    target.image1 = null;
    target.awardDetailBtn = null;
    target.estateTv = null;
    target.ridgepoleTv = null;
    target.houseNum = null;
    target.editRemark = null;
  }
}
