/*
 * Fills fifteen view fields of CommentXFXMActivity from its layout and clears them again,
 * following the ButterKnife binding pattern. ButterKnife.bind(this), called in the activity's
 * onCreate after setContentView, leads here. As a result, formTv, attitudeTv and abilityTv, which
 * submit reads, are set before any click. Unlike the peer-agent binding, it binds no add-agent or
 * manager views.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class CommentXFXMActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the guard in unbind relies on that.
   */
  private CommentXFXMActivity target;

  public CommentXFXMActivity_ViewBinding(CommentXFXMActivity target) {
    // Uses the decor view as the root, so every id must be somewhere in the activity's content
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or has another widget type, so layout and fields must
   * stay in step.
   */
  public CommentXFXMActivity_ViewBinding(CommentXFXMActivity target, View source) {
    this.target = target;

    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.peerAgent = Utils.findRequiredViewAsType(source, R.id.peer_agent, "field 'peerAgent'", ImageView.class);
    target.agentName = Utils.findRequiredViewAsType(source, R.id.agent_name, "field 'agentName'", TextView.class);
    target.starLayout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'starLayout'", LinearLayout.class);
    target.agentGrade = Utils.findRequiredViewAsType(source, R.id.agent_grade, "field 'agentGrade'", TextView.class);
    target.agentTeam = Utils.findRequiredViewAsType(source, R.id.agent_team, "field 'agentTeam'", TextView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'introduceTv'", TextView.class);
    target.peerAgentItem = Utils.findRequiredViewAsType(source, R.id.peer_agent_item, "field 'peerAgentItem'", RelativeLayout.class);
    target.formStar = Utils.findRequiredViewAsType(source, R.id.form_star, "field 'formStar'", LinearLayout.class);
    target.formTv = Utils.findRequiredViewAsType(source, R.id.form_tv, "field 'formTv'", TextView.class);
    target.attitudeStar = Utils.findRequiredViewAsType(source, R.id.attitude_star, "field 'attitudeStar'", LinearLayout.class);
    target.attitudeTv = Utils.findRequiredViewAsType(source, R.id.attitude_tv, "field 'attitudeTv'", TextView.class);
    target.abilityStar = Utils.findRequiredViewAsType(source, R.id.ability_star, "field 'abilityStar'", LinearLayout.class);
    target.abilityTv = Utils.findRequiredViewAsType(source, R.id.ability_tv, "field 'abilityTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentXFXMActivity target = this.target;
    // A second call throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; a field added there must also be added
    // here to keep the two lists matched.
    target.TopbarTitle = null;
    target.topbar = null;
    target.peerAgent = null;
    target.agentName = null;
    target.starLayout = null;
    target.agentGrade = null;
    target.agentTeam = null;
    target.introduceTv = null;
    target.peerAgentItem = null;
    target.formStar = null;
    target.formTv = null;
    target.attitudeStar = null;
    target.attitudeTv = null;
    target.abilityStar = null;
    target.abilityTv = null;
  }
}
