/*
 * Opens the webviewwithdrawfunds activity for one withdraw row, passing that row's paymentReceipt
 * under the "charturl" extra and also logging it at error level with the tag "url". The activity
 * is started from the adapter's context.
 */
package app.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.e.AkMatka.webviewwithdrawfunds;

public final class ChartUrlClickListener implements View.OnClickListener {
    public final WithdrawAdapter adapter;
    public final int position;

    public ChartUrlClickListener(WithdrawAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(adapter.context, webviewwithdrawfunds.class);
        i.putExtra("charturl", adapter.items.get(position).paymentReceipt);
        Log.e("url", adapter.items.get(position).paymentReceipt);
        adapter.context.startActivity(i);
    }
}
