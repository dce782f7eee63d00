/*
 * Mutable holder for five counts that DashboardParseHelper fills field by field. Every count
 * defaults to 0, which is also what the parser stores for a missing or null field.
 */
package com.evdezo.transactions_api_module.model;

/**
 * Counts of the account's transactions over the requested period, by status.
 */
public class DashboardModel {
    /**
     * The total is stored as sent and not derived from the four status counts. For example, a
     * total of 10 with status counts 3, 2, 4 and 0 is kept as is.
     */
    private int numberOfTransactions;
    /**
     * Filled from the server field numberOfNewTransactions, and the in-progress, completed and
     * cancelled counts follow the same naming.
     */
    private int newTransactions;
    private int inProgressTransactions;
    private int completedTransactions;
    private int cancelledTransactions;

    public int getNumberOfTransactions() {
        return numberOfTransactions;
    }

    public void setNumberOfTransactions(int numberOfTransactions) {
        this.numberOfTransactions = numberOfTransactions;
    }

    public int getNewTransactions() {
        return newTransactions;
    }

    public void setNewTransactions(int newTransactions) {
        this.newTransactions = newTransactions;
    }

    public int getInProgressTransactions() {
        return inProgressTransactions;
    }

    public void setInProgressTransactions(int inProgressTransactions) {
        this.inProgressTransactions = inProgressTransactions;
    }

    public int getCompletedTransactions() {
        return completedTransactions;
    }

    public void setCompletedTransactions(int completedTransactions) {
        this.completedTransactions = completedTransactions;
    }

    public int getCancelledTransactions() {
        return cancelledTransactions;
    }

    public void setCancelledTransactions(int cancelledTransactions) {
        this.cancelledTransactions = cancelledTransactions;
    }
}
