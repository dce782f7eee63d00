/*
 * Fragment that shows the newest comment of one shipment, or a prompt to comment when there are
 * none. Its view model loads the comments, and the observed result both fills the view and enables
 * taps on the root layout. A tap opens the full comments screen, and the list that screen returns
 * replaces the local copy. fillView then refreshes the summary.
 */
package com.evdezo.go.ui.activities.shipment_details.comments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.enums.EnumTransactionType;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.GoApplication;
import com.evdezo.go.R;
import com.evdezo.go.analytics.Events;
import com.evdezo.go.model.CommentsModel;
import com.evdezo.go.ui.activities.base.FragmentBase;
import com.evdezo.go.ui.activities.comments.ActivityComments;
import com.evdezo.go.utilities.utilities_helper.GoUtilitiesDates;

import java.util.ArrayList;

public class FragmentShipmentDetailsComments extends FragmentBase {
    /**
     * Request code that lets onActivityResult recognise the result coming back from the comments
     * screen.
     */
    private static final int REQUEST_GO_TO_COMMENTS = 9;

    /**
     * region variable
     */
    private String shipmentKey;
    private String shipmentID;
    private EnumTransactionType shipmentType;

    /**
     * Stays null until the first load or a returned result, and onClick uses that null to ignore
     * taps.
     */
    private ArrayList<CommentsModel> commentsModels;
    /**
     * region view model
     */
    private ShipmentDetailsCommentsViewModel shipmentDetailsCommentsViewModel;

    @BindView(R.id.fa_comment_title)
    TextView awesomeCommentTitleTextView;
    @BindView(R.id.ll_last_comment)
    View lastCommentView;
    @BindView(R.id.tv_name)
    TextView nameTextView;
    @BindView(R.id.tv_entity_name)
    TextView entityNameTextView;
    @BindView(R.id.tv_comment)
    TextView commentTextView;
    @BindView(R.id.tv_time)
    TextView timeTextView;
    @BindView(R.id.tv_write_comment)
    TextView writeCommentTextView;
    @BindView(R.id.fa_send_comment)
    TextView awesomeSendCommentTextView;
    Unbinder unbinder;


    @Override
    protected int getContentView() {
        return R.layout.fragment_shipment_details_comments;
    }

    /**
     * The argument keys written here must match the ones getExtras reads back.
     */
    public static FragmentShipmentDetailsComments newInstance(String shipmentKey, String shipmentID, EnumTransactionType shipmentType) {
        FragmentShipmentDetailsComments fragmentShipmentDetailsComments = new FragmentShipmentDetailsComments();
        Bundle args = new Bundle();
        args.putString("SHIPMENT_KEY", shipmentKey);
        args.putString("SHIPMENT_ID", shipmentID);
        args.putParcelable("TRANSACTION_TYPE", shipmentType);
        fragmentShipmentDetailsComments.setArguments(args);
        return fragmentShipmentDetailsComments;
    }

    /**
     * The view model created in initializeValues must already exist here; the request result
     * arrives later through the observer.
     */
    @Override
    protected void createView(View view) {
        setFontAwesome();
        shipmentDetailsCommentsViewModel.getTransactionComments(shipmentKey);
    }

    @OnClick(R.id.ll_comments_root)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comments_root:
                // Ignores taps until comments have arrived, so the comments screen never opens
                // with a null list.
                if (commentsModels == null)
                    return;
                goToComments();
                Events.trackClickViewComments(shipmentID, shipmentType);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_GO_TO_COMMENTS == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // If the result has no extras, the previous list is kept and the view is only
                    // redrawn.
                    commentsModels = bundle.getParcelableArrayList("COMMENTS");
                }
                fillView();
            }
        }
    }

    /**
     * region instance State
     */
    @Override
    protected void getExtras() {
        if (getArguments() != null) {
            shipmentKey = getArguments().getString("SHIPMENT_KEY");
            shipmentID = getArguments().getString("SHIPMENT_ID");
            shipmentType = getArguments().getParcelable("TRANSACTION_TYPE");
        }
    }

    @Override
    protected void initializeValues() {
        shipmentDetailsCommentsViewModel = ViewModelProviders.of(this).get(ShipmentDetailsCommentsViewModel.class);
    }

    @Override
    protected void initializeObservers() {
        // An empty list is a valid result and makes fillView show the no-comments prompt.
        shipmentDetailsCommentsViewModel.getCommentsLiveData().observe(this, commentsModels -> {
            this.commentsModels = commentsModels;
            fillView();
        });
        shipmentDetailsCommentsViewModel.getFailResponseLiveData().observe(this, integer -> {

        });
    }
    /**
     * endregion
     */

    /**
     * region view
     */
    private void setFontAwesome() {
        UtilitiesText.useFontAwesome(GoApplication.getAppContext(), awesomeCommentTitleTextView, EnumFontType.Solid);
        UtilitiesText.useFontAwesome(GoApplication.getAppContext(), awesomeSendCommentTextView, EnumFontType.Solid);
    }

    private void fillView() {
        CommentsModel lastComment = getLastComment(commentsModels);
        if (lastComment == null) {
            controlView(false);
        } else {
            controlView(true);
            nameTextView.setText(lastComment.getCommenterName());
            // Hides the entity name when the current account wrote the comment and shows it in
            // parentheses for other commenters.
            if (lastComment.getCommenterKey().equalsIgnoreCase(user.getAccountKey())) {
                entityNameTextView.setVisibility(View.GONE);
            } else {
                entityNameTextView.setVisibility(View.VISIBLE);
                entityNameTextView.setText("(" + lastComment.getEntityName() + ")");
            }
            commentTextView.setText(lastComment.getComment());
            timeTextView.setText(GoUtilitiesDates.getFormattedDate(getActivity(), lastComment.getDate()));
        }
    }

    /**
     * Treats the last element as the newest comment; with three comments it returns index 2, and
     * with a null or empty list it returns null.
     */
    private CommentsModel getLastComment(ArrayList<CommentsModel> commentsModels) {
        if (commentsModels == null || commentsModels.size() == 0)
            return null;
        return commentsModels.get(commentsModels.size() - 1);
    }

    /**
     * Also switches the input hint between the type-a-comment text and the contact-us text.
     */
    private void controlView(boolean haveComments) {
        if (haveComments) {
            lastCommentView.setVisibility(View.VISIBLE);
            writeCommentTextView.setText(getString(R.string.type_a_comment));
        } else {
            lastCommentView.setVisibility(View.GONE);
            writeCommentTextView.setText(getString(R.string.contact_us_through_comments));
        }
    }

    /**
     * endregion
     */

    /**
     * region navigation
     */
    private void goToComments() {
        Intent intent = new Intent(getActivity(), ActivityComments.class);
        // The comments screen receives this list and the shipment key, and its result comes back
        // under the same COMMENTS key.
        intent.putExtra("COMMENTS", commentsModels);
        intent.putExtra("TRANSACTION_KEY", shipmentKey);
        startActivityForResult(intent, REQUEST_GO_TO_COMMENTS);
    }
    /**
     * endregion
     */
}
