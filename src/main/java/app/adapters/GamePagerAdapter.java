/*
 * Supplies the two pages of the game screen to a FragmentPagerAdapter and titles them from string
 * resources according to the "rvstatus" value saved in the "MyPrf" preferences.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.e.AkMatka.R;

import app.home.HomeFragment;
import app.home.StarlineFragment;

import java.util.Objects;

public final class GamePagerAdapter extends FragmentPagerAdapter {
    public final Context context;


    public GamePagerAdapter(Context mContext, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        Objects.requireNonNull(supportFragmentManager);
        this.context = mContext;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        SharedPreferences prefs = this.context.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
        // String.valueOf turns a missing value into the text "null", so the equals below cannot
        // fail, and a missing key takes the else branch.
        String rvstatus = String.valueOf(prefs.getString("rvstatus", null));
        if (rvstatus.equals("0")) {
            // With status "0" both pages carry the same game title; any position past 1 gets no
            // title.
            return position == 0 || position == 1 ? context.getString(R.string.game) : null;
        } else {
            return position == 0 ? context.getString(R.string.game) :
                    position == 1 ? context.getString(R.string.game1) : null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    // Page 0 is the market list, page 1 the starline list.
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new HomeFragment() : new StarlineFragment();
    }
}
