/*
 * Immutable value for one sign row: a drawable resource id plus name, info and period strings,
 * read by SignAdapter to fill each list row.
 */
package e.g.n.bg.helpers;

public class SignItem {

    private final int image;
    private final String name, info, period;

    public SignItem(int image, String name, String info, String period) {
        this.image = image;
        this.name = name;
        this.info = info;
        this.period = period;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getPeriod() {
        return period;
    }
}
