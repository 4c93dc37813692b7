/*
 * Plain data holder for one list row. It has five public strings, of which ViewEntriesAdapter
 * shows title and subtitle. The no-argument constructor leaves all five null.
 */
package app.booking;

public class ViewEntry {
    public String title, subtitle, detailOne, detailTwo, detailThree;

    public ViewEntry() { }

    public ViewEntry(String title, String subtitle, String detailOne, String detailTwo, String detailThree) {
        this.title = title;
        this.subtitle = subtitle;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
    }
}
