/*
 * Connects twenty views of a CommentPeerAgentActivity layout to that activity's fields, and clears
 * them again later. The one-argument constructor uses the window's decor view as the root for
 * searching and passes it to the two-argument constructor. That constructor looks up each id with
 * Utils.findRequiredViewAsType and casts the view to the field's declared widget type. unbind
 * reverses this: it drops the held activity and sets every bound field back to null, and it can
 * succeed only once per binding.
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

public class CommentPeerAgentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private CommentPeerAgentActivity target;

  public CommentPeerAgentActivity_ViewBinding(CommentPeerAgentActivity target) {
    // Searching from the decor view covers the whole tree set by setContentView, so the layout
    // must already be set; a required id that is absent makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public CommentPeerAgentActivity_ViewBinding(CommentPeerAgentActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the description string, so a missing or wrongly typed view is
    // reported by field name; the lookups are independent, so their order does not matter.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.addPeerAgent = Utils.findRequiredViewAsType(source, R.id.add_peer_agent, "field 'addPeerAgent'", ImageView.class);
    target.addPeerAgentTips = Utils.findRequiredViewAsType(source, R.id.add_peer_agent_tips, "field 'addPeerAgentTips'", TextView.class);
    target.peerAgent = Utils.findRequiredViewAsType(source, R.id.peer_agent, "field 'peerAgent'", ImageView.class);
    target.agentName = Utils.findRequiredViewAsType(source, R.id.agent_name, "field 'agentName'", TextView.class);
    target.starLayout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'starLayout'", LinearLayout.class);
    target.agentGrade = Utils.findRequiredViewAsType(source, R.id.agent_grade, "field 'agentGrade'", TextView.class);
    target.agentTeam = Utils.findRequiredViewAsType(source, R.id.agent_team, "field 'agentTeam'", TextView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'introduceTv'", TextView.class);
    target.peerAgentItem = Utils.findRequiredViewAsType(source, R.id.peer_agent_item, "field 'peerAgentItem'", RelativeLayout.class);
    target.agentDetailLy = Utils.findRequiredViewAsType(source, R.id.agent_detail_ly, "field 'agentDetailLy'", RelativeLayout.class);
    target.agentManager = Utils.findRequiredViewAsType(source, R.id.agent_manager, "field 'agentManager'", ImageView.class);
    target.addPeerAgentLy = Utils.findRequiredViewAsType(source, R.id.add_peer_agent_ly, "field 'addPeerAgentLy'", RelativeLayout.class);
    target.formStar = Utils.findRequiredViewAsType(source, R.id.form_star, "field 'formStar'", LinearLayout.class);
    target.formTv = Utils.findRequiredViewAsType(source, R.id.form_tv, "field 'formTv'", TextView.class);
    target.attitudeStar = Utils.findRequiredViewAsType(source, R.id.attitude_star, "field 'attitudeStar'", LinearLayout.class);
    target.attitudeTv = Utils.findRequiredViewAsType(source, R.id.attitude_tv, "field 'attitudeTv'", TextView.class);
    target.abilityStar = Utils.findRequiredViewAsType(source, R.id.ability_star, "field 'abilityStar'", LinearLayout.class);
    target.abilityTv = Utils.findRequiredViewAsType(source, R.id.ability_tv, "field 'abilityTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the member first makes a repeated call fail with
    // IllegalStateException instead of clearing an activity that was already released.
    CommentPeerAgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released along with the activity, and any use of them
    // after unbind then fails with a NullPointerException.
    target.TopbarTitle = null;
    target.topbar = null;
    target.addPeerAgent = null;
    target.addPeerAgentTips = null;
    target.peerAgent = null;
    target.agentName = null;
    target.starLayout = null;
    target.agentGrade = null;
    target.agentTeam = null;
    target.introduceTv = null;
    target.peerAgentItem = null;
    target.agentDetailLy = null;
    target.agentManager = null;
    target.addPeerAgentLy = null;
    target.formStar = null;
    target.formTv = null;
    target.attitudeStar = null;
    target.attitudeTv = null;
    target.abilityStar = null;
    target.abilityTv = null;
  }
}
