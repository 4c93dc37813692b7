package app.booking.adapters;

/**
 * One team entry row: the slot it holds, its four players and its team name.
 */
public class EntryItem {
   public  String id, slotName, player1, player2, player3, player4, teamName;

    /**
     * Arguments follow the field order exactly. All are Strings, so a swapped pair still compiles
     * and goes unnoticed.
     */
    public EntryItem(String id, String slotName, String player1, String player2, String player3, String player4, String teamName) {
        this.id = id;
        this.slotName = slotName;
        this.player1 = player1;
        this.player2 = player2;
        this.player3 = player3;
        this.player4 = player4;
        this.teamName = teamName;
    }
}
