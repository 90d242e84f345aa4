/*
 * Receives TransactionAdapter item clicks for the AddFunds list through an empty handler.
 */
package com.e.AkMatka

import android.view.View

import app.adapters.TransactionAdapter

internal class TransactionClickListener : TransactionAdapter.OnItemClickListener {
    override fun onItemClick(
        view: View,
        transactionId: String,
        amountStatus: String
    ) {
        // clicks on transaction items are ignored
    }
}
