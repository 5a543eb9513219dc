/*
 * Holds one moon row: a date shown as text and a phase string mapped to an icon.
 */
package e.g.n.bg.helpers;

public class MoonItem {

    private String date;
    private String phase;

    public MoonItem(String date, String phase) {
        this.date = date;
        this.phase = phase;
    }

    public String getDate() {
        return date;
    }

    public String getPhase() {
        return phase;
    }
}
