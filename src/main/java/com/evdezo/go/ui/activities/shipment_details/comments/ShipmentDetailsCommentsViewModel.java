/*
 * Requests one transaction's comments from the comments API and publishes the parsed list as live
 * data. The fragment calls getTransactionComments, and the API helper answers through onSuccess or
 * onFailure with the request code passed in. A failure posts that request code to the inherited
 * failure live data.
 */
package com.evdezo.go.ui.activities.shipment_details.comments;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.go.model.CommentsModel;
import com.evdezo.go.ui.activities.base.GoBaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ShipmentDetailsCommentsViewModel extends GoBaseViewModel implements
        ViewAPIHelper {
    /**
     * Sent with the request and matched in onSuccess to choose the parser for the response.
     */
    private static final int REQUEST_GET_TRANSACTION_COMMENTS = 601;
    private static final String GET_TRANSACTION_COMMENTS_URL = "https://comments.api.example/api/Comments/GetTransactionComments";

    private MutableLiveData<ArrayList<CommentsModel>> commentsLiveData;

    public ShipmentDetailsCommentsViewModel() {
        commentsLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<ArrayList<CommentsModel>> getCommentsLiveData() {
        return commentsLiveData;
    }

    private void setCommentsLiveData(ArrayList<CommentsModel> commentsModels) {
        // postValue is used because API callbacks may arrive off the main thread.
        this.commentsLiveData.postValue(commentsModels);
    }

    /**
     * region api
     */
    @Override
    public void onSuccess(String response, int requestCode) {
        switch (requestCode) {
            case REQUEST_GET_TRANSACTION_COMMENTS:
                // Parses the response as a JSON array and converts it into comment models before
                // publishing it.
                ArrayList<CommentsModel> commentsModels = parseHelper.parseGetComments(parseHelper.parseJsonArray(response));
                setCommentsLiveData(commentsModels);
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, int requestCode) {
        // Posts the request code rather than the error code, so observers learn which call failed.
        setFailResponseLiveData(requestCode);
    }

    public void getTransactionComments(String transactionKey) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("TransactionKey", transactionKey);

        ArrayList<String> groups = new ArrayList<>(Arrays.asList("rl23890", "rl29823"));
        body.put("Groups", groups);

        body.put("GetTheWholeJob", false);
        // The account key comes from the stored authorization and is sent with the transaction
        // key.
        body.put("AccountKey", preferenceHelper.getBaseAuthorization().getAccountKey());

        // Asks for a single page of up to 1000 comments, so a transaction with more than that
        // returns only the first 1000.
        HashMap<String, Integer> paging = new HashMap<>();
        paging.put("PageNumber", 1);
        paging.put("PageSize", 1000);
        body.put("Paging", paging);

        apiHelper.postFormData(body, GET_TRANSACTION_COMMENTS_URL, REQUEST_GET_TRANSACTION_COMMENTS, this);
    }
    /**
     * endregion
     */
}
