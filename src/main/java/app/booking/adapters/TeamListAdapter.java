/*
 * Display-only RecyclerView adapter that lists EntryItem teams in card_items4 cards. It fills id,
 * slot name, four player names and team name from each entry. It uses the same EntryItem type as
 * TeamEntriesAdapter but has no delete, remove or listener handling.
 */
package app.booking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlevik.pubgslotbooking.R;

import java.util.ArrayList;
import java.util.Objects;

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.TeamListHolder> {
    public Context context;
    /**
     * Kept by reference. The owner changes it and must notify the adapter for the changes to show.
     */
    public ArrayList<EntryItem> entries;

    public TeamListAdapter(Context context, ArrayList<EntryItem> entries) {
        this.context = context;
        this.entries = entries;
    }

    @NonNull
    @Override
    public TeamListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_items4, parent, false);
        return new TeamListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamListHolder holder, int position) {
        // RecyclerView passes positions from 0 to size - 1, so get stays in range while the list
        // and the notifications agree.
        EntryItem entry = entries.get(position);

        String id = entry.id;
        String slotname = entry.slotName;
        String player1 = entry.player1;
        String player2 = entry.player2;
        String player3 = entry.player3;
        String player4 = entry.player4;
        String teamName = entry.teamName;

        holder.idText.setText(id);
        holder.slotNameText.setText(slotname);
        holder.player1Text.setText(player1);
        holder.player2Text.setText(player2);
        holder.player3Text.setText(player3);
        holder.player4Text.setText(player4);
        holder.teamNameText.setText(teamName);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public class TeamListHolder extends RecyclerView.ViewHolder {
        public TextView idText;
        public TextView player1Text;
        public TextView player2Text;
        public TextView player3Text;
        public TextView player4Text;
        public TextView teamNameText;
        public TextView slotNameText;

        /**
         * All seven views are looked up once per holder and reused on every bind.
         */
        public TeamListHolder(@NonNull View view) {
            super(view);
            idText = view.findViewById(R.id.txt_id);
            slotNameText = view.findViewById(R.id.view_slot_name);
            player1Text = view.findViewById(R.id.player1);
            player2Text = view.findViewById(R.id.player2);
            player3Text = view.findViewById(R.id.player3);
            player4Text = view.findViewById(R.id.player4);
            // In this layout the team-name view is found by id tteam.
            teamNameText = view.findViewById(R.id.tteam);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // TeamListAdapter.this is never null, so this listener has no visible effect
                    // beyond making the card clickable and taking the tap.
                    Objects.requireNonNull(TeamListAdapter.this);
                }
            });
        }
    }
}
