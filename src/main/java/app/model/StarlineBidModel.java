/*
 * Holds one starline bid row as strings, with equality, hashing and a text form based on the six
 * constructor fields.
 */
package app.model;

import app.util.AppUtils;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class StarlineBidModel implements Serializable {
    /**
     * Only bit_id is final. Reassigning any other compared field changes equals and hashCode
     * results, which matters for an instance already held in a hash-based collection.
     */
    public final String bit_id;

    public String date;

    public String digits;

    public String digitsclose;

    public String points;

    public String session;

    /**
     * The points a row holds, handed to the bid form's listener when the row is removed.
     */
    public String value;

    /**
     * Every argument is checked for null, so a null value fails here and the exception names the
     * parameter.
     */
    public StarlineBidModel(String bit_id, String date, String session, String digits, String digitsclose, String points) {
        Intrinsics.checkNotNullParameter(bit_id, "bit_id");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(digits, "digits");
        Intrinsics.checkNotNullParameter(digitsclose, "digitsclose");
        Intrinsics.checkNotNullParameter(points, "points");
        this.bit_id = bit_id;
        this.date = date;
        this.session = session;
        this.digits = digits;
        this.digitsclose = digitsclose;
        this.points = points;
        // value starts as the same reference as points but is separate from then on. It is left
        // out of equals, hashCode and toString, so two rows that differ only in value compare
        // equal.
        this.value = points;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StarlineBidModel)) {
            return false;
        }
        StarlineBidModel starlineBidModel = (StarlineBidModel) obj;
        // All six compared fields must match by string content; value plays no part.
        return Intrinsics.areEqual(this.bit_id, starlineBidModel.bit_id) && Intrinsics.areEqual(this.date, starlineBidModel.date) && Intrinsics.areEqual(this.session, starlineBidModel.session) && Intrinsics.areEqual(this.digits, starlineBidModel.digits) && Intrinsics.areEqual(this.digitsclose, starlineBidModel.digitsclose) && Intrinsics.areEqual(this.points, starlineBidModel.points);
    }

    @Override
    public int hashCode() {
        String bitId = this.bit_id;
        int pointsHash = 0;
        // Fields fold in declaration order as result = (result + hash) * 31, with null counting as
        // 0. For example, bit_id "1" (hash 49) contributes 49 × 31^5 = 1402828399 before the other
        // fields are added, and int overflow wraps.
        int result = (bitId != null ? bitId.hashCode() : 0) * 31;
        String date = this.date;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        String session = this.session;
        result = (result + (session != null ? session.hashCode() : 0)) * 31;
        String digits = this.digits;
        result = (result + (digits != null ? digits.hashCode() : 0)) * 31;
        String digitsClose = this.digitsclose;
        result = (result + (digitsClose != null ? digitsClose.hashCode() : 0)) * 31;
        String points = this.points;
        if (points != null) {
            pointsHash = points.hashCode();
        }
        return result + pointsHash;
    }

    @Override
    public String toString() {
        // The builder from AppUtils.newBuilder receives the fields in constructor order, each
        // after its label; points and ")" are passed to AppUtils.appendAndBuild, whose result is
        // returned.
        StringBuilder builder = AppUtils.newBuilder("starlinebidmodel(bit_id=");
        builder.append(this.bit_id);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", session=");
        builder.append(this.session);
        builder.append(", digits=");
        builder.append(this.digits);
        builder.append(", digitsclose=");
        builder.append(this.digitsclose);
        builder.append(", points=");
        return AppUtils.appendAndBuild(builder, this.points, ")");
    }
}
