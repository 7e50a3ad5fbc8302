/*
 * Assigns the activity's three bound view fields by finding each id in a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root, so
 * the content view must already be set. unbind can run only once; a second call throws
 * IllegalStateException because target is set to null first.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SchoolSearchHousesCantavilActivity_ViewBinding implements Unbinder {
  private SchoolSearchHousesCantavilActivity target;

  public SchoolSearchHousesCantavilActivity_ViewBinding(
      SchoolSearchHousesCantavilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolSearchHousesCantavilActivity_ViewBinding(SchoolSearchHousesCantavilActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that failure message.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.TopbarRightImg = Utils.findRequiredViewAsType(source, R.id.TopbarRightImg, "field 'TopbarRightImg'", ImageButton.class);
    target.schoolSearchHouseCantavilList = Utils.findRequiredViewAsType(source, R.id.schoolSearchHouseCantavilList, "field 'schoolSearchHouseCantavilList'", ListView.class);
  }

  @Override
  public void unbind() {
    SchoolSearchHousesCantavilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TopbarTitle = null;
    target.TopbarRightImg = null;
    target.schoolSearchHouseCantavilList = null;
  }
}
