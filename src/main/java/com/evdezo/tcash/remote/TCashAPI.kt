/*
 * Retrofit declaration of two POST calls; paths resolve against the Retrofit instance's base URL,
 * and each suspend call returns the decoded loans.
 */
package com.evdezo.tcash.remote

import com.evdezo.tcash.models.LoanModel
import com.evdezo.tcash.ui.display_loans.remote.DisplayLoansRequest
import com.evdezo.tcash.ui.loan_details.remote.LoanDetailsRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The loans service: the borrowers' loans, and a loan's figures within a date window.
 */
interface TCashAPI {

    @POST("Loans/GetLoans")
    suspend fun getLoans(@Body displayLoansRequest: DisplayLoansRequest): List<LoanModel>

    /**
     * One call carries a whole list of detail requests.
     */
    @POST("Loans/GetLoanDetails")
    suspend fun getLoanDetails(@Body loanDetailsRequests: List<LoanDetailsRequest>): List<LoanModel>
}
