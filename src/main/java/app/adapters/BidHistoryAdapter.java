/*
 * Binds a list of bid history records to RecyclerView rows, one row per list element. Each
 * record's game name, the type held in pana, points, digits, close digits, bid id, date and
 * session become labelled text. onCreateViewHolder inflates the row layout, and the nested
 * ViewHolder looks up its views once per row. onBindViewHolder fills those views and chooses which
 * ones to show by comparing the record's string fields with fixed labels such as "Full Sangam" and
 * with the empty string. Text is built with AppUtils helpers that append to a StringBuilder and
 * then set the result on a TextView.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.StarlineBidHistoryModel;
import app.util.AppUtils;

import com.e.AkMatka.R;

import java.util.ArrayList;

public final class BidHistoryAdapter extends RecyclerView.Adapter {

   /**
    * Backing list, held by reference, so changes the caller makes appear only after the adapter is
    * notified. Every field that bind compares with equals must be non-null, or binding that row
    * throws.
    */
   public final ArrayList<StarlineBidHistoryModel> items;

   public BidHistoryAdapter(Context context, ArrayList<StarlineBidHistoryModel> result) {
      super();

      items = result;

   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflates with attachToRoot false because RecyclerView attaches the row itself. The parent
      // is still passed so the row root gets its layout params.
      final View v = AppUtils.inflateLayout(parent, "parent", R.layout.bidresquesthistorylist, parent, false);

      return new ViewHolder(v);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final ViewHolder viewHolder = (ViewHolder) holder;
      // The top line is the game name followed by the type in brackets: gameName "X" with pana
      // "Jodi Digit" gives "X (Jodi Digit)".
      AppUtils.appendTwoToText(new StringBuilder().append(items.get(position).gameName).append(" ("), items.get(position).pana, ")", viewHolder.numberText);
      // Points are followed directly by "PTS." with no space, so 50 shows as "50PTS.".
      AppUtils.appendTwoToText(new StringBuilder(), items.get(position).points, "PTS.", viewHolder.amountText);
      // "Single Digit", "Jodi Digit" and "Half Sangam" all get the "Digit: " label. "Full Sangam"
      // gets "Open Paana: ", and any other pana value falls through to "Paana: ".
      if (!items.get(position).pana.equals("Single Digit") && !items.get(position).pana.equals("Jodi Digit")) {
         if (!items.get(position).pana.equals("Half Sangam")) {
            if (items.get(position).pana.equals("Full Sangam")) {
               final TextView tvdigit = viewHolder.digitText;
               final StringBuilder sb = AppUtils.newBuilder("Open Paana: ");
               AppUtils.appendToText(sb, items.get(position).digits, tvdigit);
            } else {
               final TextView tvdigit = viewHolder.digitText;
               final StringBuilder sb = AppUtils.newBuilder("Paana: ");
               AppUtils.appendToText(sb, items.get(position).digits, tvdigit);
            }
         } else {
            final TextView tvdigit = viewHolder.digitText;
            final StringBuilder sb = new StringBuilder();
            tvdigit.setText(sb.append("Digit: ").append(items.get(position).digits).toString());
         }
      } else {
         final TextView tvdigit = viewHolder.digitText;
         final StringBuilder sb = new StringBuilder();
         tvdigit.setText(sb.append("Digit: ").append(items.get(position).digits).toString());
      }

      viewHolder.bidIdText.setText(items.get(position).bidTxId);
      // An empty closeDigits hides the close line with INVISIBLE, which keeps its space in the
      // layout, unlike GONE.
      if (items.get(position).closeDigits.equals("")) {
         viewHolder.closeDigitText.setVisibility(View.INVISIBLE);
         viewHolder.bidIdText.setVisibility(View.VISIBLE);
      } else {
         viewHolder.closeDigitText.setVisibility(View.VISIBLE);
         if (items.get(position).pana.equals("Full Sangam")) {
            final StringBuilder sb = AppUtils.newBuilder("Close Paana: ");
            final TextView tvclosedigit = viewHolder.closeDigitText;
            // For "Full Sangam", closeDigits "123" and bidTxId "9" give "Close Paana: 123 -" and
            // "Bid#-9".
            AppUtils.appendTwoToText(sb, items.get(position).closeDigits, " -", tvclosedigit);
            final StringBuilder sb2 = AppUtils.newBuilder("Bid#-");
            AppUtils.appendToText(sb2, items.get(position).bidTxId, viewHolder.bidIdText);
            viewHolder.bidIdText.setVisibility(View.VISIBLE);
         } else {
            // For other types, the bid id keeps the plain text set above, and the close line
            // reuses the "Paana: " label.
            viewHolder.bidIdText.setVisibility(View.VISIBLE);
            final StringBuilder sb3 = AppUtils.newBuilder("Paana: ");
            AppUtils.appendToText(sb3, items.get(position).closeDigits, viewHolder.closeDigitText);
         }
      }

      // An empty session hides the session row and shows the alternate date line. Otherwise the
      // session row shows and both the alternate date and the bid id line are hidden, which
      // overrides the bid id visibility chosen above.
      if (items.get(position).session.equals("")) {
         viewHolder.sessionRow.setVisibility(View.GONE);
         viewHolder.altDateText.setVisibility(View.VISIBLE);
         viewHolder.altDateText.setText(items.get(position).bidDate);
         viewHolder.dateText.setText(items.get(position).bidDate);
      } else {
         viewHolder.bidIdText.setVisibility(View.GONE);
         // Both date views get bidDate in either case, so whichever one is visible shows the date.
         viewHolder.altDateText.setText(items.get(position).bidDate);
         viewHolder.dateText.setText(items.get(position).bidDate);
         viewHolder.altDateText.setVisibility(View.GONE);
         viewHolder.sessionRow.setVisibility(View.VISIBLE);
         if (items.get(position).pana.equals("Half Sangam")) {
            final StringBuilder sb4 = AppUtils.newBuilder("Bid#-");
            AppUtils.appendToText(sb4, items.get(position).bidTxId, viewHolder.bidNumberLabel);
         }
         viewHolder.bidNumberLabel.setVisibility(View.GONE);
         final StringBuilder sb5 = AppUtils.newBuilder("Session: ");
         AppUtils.appendToText(sb5, items.get(position).session, viewHolder.sessionText);
      }

      // Each bind replaces the row's listener with a new one that holds the position from this
      // bind.
      viewHolder.itemLayout.setOnClickListener(new ItemClickListener(this, viewHolder, position));
   }

   /**
    * Caches the row's views, found by id once per inflated row, so each bind reuses them without
    * searching the view tree. The casts require the layout's views to have these types.
    */
   public static final class ViewHolder extends RecyclerView.ViewHolder {
      public RelativeLayout sessionRow;
      public TextView bidNumberLabel;
      public TextView bidIdText;
      public TextView altDateText;
      public TextView closeDigitText;
      public RelativeLayout itemLayout;
      public TextView numberText;
      public TextView amountText;
      public TextView dateText;
      public TextView sessionText;
      public TextView digitText;

      public ViewHolder(View itemView) {
         super(itemView);

         final View findViewById = itemView.findViewById(R.id.rl1);

         sessionRow = (RelativeLayout) findViewById;

         final View findViewById2 = itemView.findViewById(R.id.tvtxid1);
         bidNumberLabel = (TextView) findViewById2;

         final View findViewById3 = itemView.findViewById(R.id.tvtxid);
         bidIdText = (TextView) findViewById3;

         final View findViewById4 = itemView.findViewById(R.id.tvdate1);
         altDateText = (TextView) findViewById4;

         final View findViewById5 = itemView.findViewById(R.id.tvclosedigit);
         closeDigitText = (TextView) findViewById5;

         final View findViewById6 = itemView.findViewById(R.id.rl);
         itemLayout = (RelativeLayout) findViewById6;

         final View findViewById7 = itemView.findViewById(R.id.tvnumber);
         numberText = (TextView) findViewById7;

         final View findViewById8 = itemView.findViewById(R.id.tvamount);
         amountText = (TextView) findViewById8;

         final View findViewById9 = itemView.findViewById(R.id.tvdate);
         dateText = (TextView) findViewById9;

         final View findViewById10 = itemView.findViewById(R.id.tvsession);
         sessionText = (TextView) findViewById10;

         final View findViewById11 = itemView.findViewById(R.id.tvdigit);
         digitText = (TextView) findViewById11;

      }
   }
}
