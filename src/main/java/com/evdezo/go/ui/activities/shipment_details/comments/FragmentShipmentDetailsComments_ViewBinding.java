/*
 * Wires the comments fragment to its layout by assigning each required view to the matching field.
 * It also routes clicks on the root layout to the fragment's onClick. unbind clears those fields,
 * detaches the click listener and may run only once.
 */
package com.evdezo.go.ui.activities.shipment_details.comments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdezo.go.R;

public class FragmentShipmentDetailsComments_ViewBinding implements Unbinder {
  private FragmentShipmentDetailsComments target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View commentsRootView;

  public FragmentShipmentDetailsComments_ViewBinding(
      final FragmentShipmentDetailsComments target, View source) {
    this.target = target;

    View view;
    target.awesomeCommentTitleTextView = Utils.findRequiredViewAsType(source, R.id.fa_comment_title, "field 'awesomeCommentTitleTextView'", TextView.class);
    target.lastCommentView = Utils.findRequiredView(source, R.id.ll_last_comment, "field 'lastCommentView'");
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTextView'", TextView.class);
    target.entityNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_entity_name, "field 'entityNameTextView'", TextView.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTextView'", TextView.class);
    target.writeCommentTextView = Utils.findRequiredViewAsType(source, R.id.tv_write_comment, "field 'writeCommentTextView'", TextView.class);
    target.awesomeSendCommentTextView = Utils.findRequiredViewAsType(source, R.id.fa_send_comment, "field 'awesomeSendCommentTextView'", TextView.class);
    // The root layout has no field of its own; it is looked up only to attach the onClick handler.
    view = Utils.findRequiredView(source, R.id.ll_comments_root, "method 'onClick'");
    commentsRootView = view;
    // The debouncing listener drops rapid repeat taps, so the comments screen is not opened twice
    // from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentShipmentDetailsComments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awesomeCommentTitleTextView = null;
    target.lastCommentView = null;
    target.nameTextView = null;
    target.entityNameTextView = null;
    target.commentTextView = null;
    target.timeTextView = null;
    target.writeCommentTextView = null;
    target.awesomeSendCommentTextView = null;

    // Removing the listener releases the anonymous class's reference to the fragment.
    commentsRootView.setOnClickListener(null);
    commentsRootView = null;
  }
}
