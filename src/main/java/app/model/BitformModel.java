package app.model;

/**
 * One bid row of the bid screen: the number (digit or pana), the close number of a sangam bid,
 * the session and the points. The points are kept in value, which the row's remove listener
 * reports.
 */
public final class BitformModel {
    public final String bitId;

    public String date;

    public String session;

    public String number;

    public String closeNumber;

    /**
     * Holds the points despite its name. getPoints and setPoints read and write this same field.
     */
    public String value;

    /**
     * The points argument is stored in value. There is no separate points field.
     */
    public BitformModel(String bitId, String date, String session, String number, String closeNumber, String points) {
        this.bitId = bitId;
        this.date = date;
        this.session = session;
        this.number = number;
        this.closeNumber = closeNumber;
        this.value = points;
    }

    public String getPoints() {
        return value;
    }

    public void setPoints(String points) {
        this.value = points;
    }

    public String getDigits() {
        return number;
    }

    public String getCloseDigits() {
        return closeNumber;
    }
}
