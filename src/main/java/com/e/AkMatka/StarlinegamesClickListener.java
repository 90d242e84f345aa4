/*
 * Turns clicks on the starlinegames screen into calls on that activity. Action 0 goes back, and
 * actions 1 to 4 each call placeBid with the activity's gid, its gamename and a fixed type code.
 * Action 1 sends "1", 2 sends "3", 3 sends "4" and 4 sends "5". The target must be a starlinegames
 * instance, since every branch casts it.
 */
package com.e.AkMatka;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class StarlinegamesClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public StarlinegamesClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((starlinegames) this.target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                starlinegames starlinegames = (starlinegames) this.target;
                String gid = starlinegames.gid;
                // checkNotNull throws a NullPointerException when the activity was started without
                // an id extra, because gid comes straight from getIntent; gamename, taken from the
                // title extra, is checked the same way.
                Intrinsics.checkNotNull(gid);
                String gamename = ((starlinegames) this.target).gamename;
                Intrinsics.checkNotNull(gamename);
                // The third argument is the bid type code that placeBid forwards as the id extra
                // and compares with "2" and "7"; "1" matches neither, so it takes the direct path
                // to the bid screen.
                starlinegames.placeBid(gid, gamename, "1");
                return;
            case 2:
                starlinegames starlinegames2 = (starlinegames) this.target;
                String gid2 = starlinegames2.gid;
                Intrinsics.checkNotNull(gid2);
                String gamename2 = ((starlinegames) this.target).gamename;
                Intrinsics.checkNotNull(gamename2);
                starlinegames2.placeBid(gid2, gamename2, "3");
                return;
            case 3:
                starlinegames starlinegames3 = (starlinegames) this.target;
                String gid3 = starlinegames3.gid;
                Intrinsics.checkNotNull(gid3);
                String gamename3 = ((starlinegames) this.target).gamename;
                Intrinsics.checkNotNull(gamename3);
                starlinegames3.placeBid(gid3, gamename3, "4");
                return;
            case 4:
                starlinegames starlinegames4 = (starlinegames) this.target;
                String gid4 = starlinegames4.gid;
                Intrinsics.checkNotNull(gid4);
                String gamename4 = ((starlinegames) this.target).gamename;
                Intrinsics.checkNotNull(gamename4);
                starlinegames4.placeBid(gid4, gamename4, "5");
                return;
            default:
                // Codes outside 0 to 4 throw a NullPointerException.
                throw null;
        }
    }
}
