package app.model;

/**
 * One row of a combination reply (SP/DP/TP motors): the number, its pana kind and the points.
 */
public final class Bitform2Model {
    /**
     * bitId is fixed at construction. The other fields stay public and writable, so a row can be
     * changed in place.
     */
    public final String bitId;

    public String date;

    public String session;

    public String number;

    public String closeNumber;

    public String points;

    public String pana;

    public Bitform2Model(String bitId, String date, String session, String number, String closeNumber, String points, String pana) {
        this.bitId = bitId;
        this.date = date;
        this.session = session;
        this.number = number;
        this.closeNumber = closeNumber;
        this.points = points;
        this.pana = pana;
    }

    /**
     * Returns number unchanged. It is null when the row was built without one.
     */
    public String getDigits() {
        return number;
    }

    public String getCloseDigits() {
        return closeNumber;
    }
}
