/*
 * Looks up the views of the certificate screen by id inside a source view and stores each one in a
 * field of the activity. The two-argument constructor does the lookups, and the one-argument
 * constructor passes the window's decor view as the source. unbind() then nulls every field it
 * filled. Each lookup fails with an exception, naming the field, if the view is absent or has
 * another type. So the layout must already be set before a binding is built.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PersonalCertificateActivity_v4_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. It is null once unbind() has run, and that is
   * what marks the bindings as cleared.
   */
  private PersonalCertificateActivity_v4 target;

  public PersonalCertificateActivity_v4_ViewBinding(PersonalCertificateActivity_v4 target) {
    // Searches the whole window, so the activity must call setContentView before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCertificateActivity_v4_ViewBinding(PersonalCertificateActivity_v4 target,
      View source) {
    this.target = target;

    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.errTextTips = Utils.findRequiredViewAsType(source, R.id.err_text_tips, "field 'errTextTips'", TextView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.verifiedTips = Utils.findRequiredViewAsType(source, R.id.verified_tips, "field 'verifiedTips'", ImageView.class);
    target.idEdt = Utils.findRequiredViewAsType(source, R.id.id_edt, "field 'idEdt'", EditText.class);
    target.idImage = Utils.findRequiredViewAsType(source, R.id.id_image, "field 'idImage'", ImageView.class);
    target.photoTips = Utils.findRequiredViewAsType(source, R.id.photo_tips, "field 'photoTips'", TextView.class);
    target.photoTipsTx = Utils.findRequiredViewAsType(source, R.id.photo_tips_tx, "field 'photoTipsTx'", TextView.class);
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.take_photo, "field 'takePhoto'", ImageView.class);
    target.imageLy = Utils.findRequiredViewAsType(source, R.id.image_ly, "field 'imageLy'", RelativeLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.certificateTip = Utils.findRequiredViewAsType(source, R.id.certificate_tip, "field 'certificateTip'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalCertificateActivity_v4 target = this.target;
    // A second unbind() call fails here instead of quietly doing nothing, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding drops its reference to the activity.
    this.target = null;

    target.TopbarTitle = null;
    target.errTextTips = null;
    target.nameEdt = null;
    target.verifiedTips = null;
    target.idEdt = null;
    target.idImage = null;
    target.photoTips = null;
    target.photoTipsTx = null;
    target.takePhoto = null;
    target.imageLy = null;
    target.submitBtn = null;
    target.certificateTip = null;
  }
}
