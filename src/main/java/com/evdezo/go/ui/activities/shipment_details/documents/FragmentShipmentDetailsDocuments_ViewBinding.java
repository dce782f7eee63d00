/*
 * Connects FragmentShipmentDetailsDocuments to its inflated layout. The constructor assigns the
 * fragment's view fields by id and sends clicks on the add-document row to the fragment's onClick.
 * unbind reverses this and can run only once.
 */
package com.evdezo.go.ui.activities.shipment_details.documents;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdezo.go.R;

public class FragmentShipmentDetailsDocuments_ViewBinding implements Unbinder {
  private FragmentShipmentDetailsDocuments target;

  /**
   * Kept so that unbind can remove the click listener from the add-document row.
   */
  private View view7f0902a8;

  @UiThread
  public FragmentShipmentDetailsDocuments_ViewBinding(
      final FragmentShipmentDetailsDocuments target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout mismatch fails at bind time.
    target.awesomeDocumentTextView = Utils.findRequiredViewAsType(source, R.id.fa_document, "field 'awesomeDocumentTextView'", TextView.class);
    target.awesomeAddDocumentTextView = Utils.findRequiredViewAsType(source, R.id.fa_add_document, "field 'awesomeAddDocumentTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noDocumentsView = Utils.findRequiredView(source, R.id.ll_no_documents, "field 'noDocumentsView'");
    view = Utils.findRequiredView(source, R.id.ll_add_document, "method 'onClick'");
    view7f0902a8 = view;
    // DebouncingOnClickListener drops a quick second tap, which keeps double taps from opening the
    // image picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShipmentDetailsDocuments target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awesomeDocumentTextView = null;
    target.awesomeAddDocumentTextView = null;
    target.recyclerView = null;
    target.noDocumentsView = null;

    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
  }
}
