/*
 * RecyclerView adapter that lists EntryItem teams in card_items2 cards. Each card shows id, slot
 * name, four players and team name, plus delete and remove icons. Tapping either icon opens a
 * confirmation dialog on the View_entries activity. The positive button is labelled No and the
 * negative button Yes, so the Yes handler, DeleteEntryClickListener or UpdateSlotClickListener,
 * gets the activity and the row position and does the work. The owner must set itemListener to
 * that activity. While it is null every tap is ignored, and any other type makes the cast throw.
 */
package app.booking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.DeleteEntryClickListener;
import app.booking.DialogCancelListener;
import app.booking.DismissDialogListener;
import app.booking.UpdateSlotClickListener;

import com.fenlevik.pubgslotbooking.R;
import com.fenlevik.pubgslotbooking.View_entries;

import java.util.ArrayList;
import java.util.Objects;

public class TeamEntriesAdapter extends RecyclerView.Adapter<TeamEntriesAdapter.TeamEntryHolder> {
    public Context context;
    /**
     * Held by reference. Each EntryItem's seven fields map one-to-one onto the card's seven text
     * views.
     */
    public ArrayList<EntryItem> entries;
    /**
     * Declared as an empty marker interface and only ever used through a cast to View_entries.
     */
    public ItemListener itemListener;

    public TeamEntriesAdapter(Context context, ArrayList<EntryItem> entries) {
        this.context = context;
        this.entries = entries;
    }

    @NonNull
    @Override
    public TeamEntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_items2, parent, false);
        return new TeamEntryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamEntryHolder holder, int position) {
        // Fields are copied straight from the entry; a null string shows as empty text.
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

    public interface ItemListener { }

    public class TeamEntryHolder extends RecyclerView.ViewHolder {
        public TextView idText;
        public TextView player1Text;
        public TextView player2Text;
        public TextView player3Text;
        public TextView player4Text;
        public TextView teamNameText;
        public TextView slotNameText;
        public ImageView deleteImage;
        public ImageView removeImage;

        public TeamEntryHolder(@NonNull View view) {
            super(view);
            idText = view.findViewById(R.id.txt_id);
            slotNameText = view.findViewById(R.id.view_slot_name);
            player1Text = view.findViewById(R.id.player1);
            player2Text = view.findViewById(R.id.player2);
            player3Text = view.findViewById(R.id.player3);
            player4Text = view.findViewById(R.id.player4);
            teamNameText = view.findViewById(R.id.view_team_name);
            deleteImage = view.findViewById(R.id.image_delete);
            removeImage = view.findViewById(R.id.image_remove);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        // A tap on the card body only runs the cast check; it opens nothing.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            Objects.requireNonNull((View_entries) itemListener);
                        }
                    }
                }
            });

            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        int position = getAdapterPosition();
                        // The position read here is the one handed to the Yes handler later, so it
                        // reflects the list as it was when the icon was tapped.
                        if (position != RecyclerView.NO_POSITION) {
                            View_entries activity = (View_entries) itemListener;
                            Objects.requireNonNull(activity);
                            // The androidx AlertDialog is built on the activity, so it uses that
                            // activity's window and theme.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                            // Because the dialog is cancelable, back or a touch outside closes it
                            // without running either button handler.
                            alertDialogBuilder.setCancelable(true);
                            alertDialogBuilder.setTitle("Want to Delete this Slot?");
                            alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                            // The labels and roles are swapped: "No" sits on the positive button
                            // and "Yes" on the negative one, so confirming runs the
                            // negative-button handler.
                            alertDialogBuilder.setPositiveButton("No", new DismissDialogListener(activity));
                            alertDialogBuilder.setNegativeButton("Yes", new DeleteEntryClickListener(activity, position));
                            alertDialogBuilder.create().show();
                        }
                    }
                }
            });

            removeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            View_entries activity = (View_entries) itemListener;
                            Objects.requireNonNull(activity);
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                            alertDialogBuilder.setCancelable(true);
                            alertDialogBuilder.setTitle("Remove this Team from Slot?");
                            // Same pattern as delete, with DialogCancelListener on No,
                            // UpdateSlotClickListener on Yes, and no icon set.
                            alertDialogBuilder.setPositiveButton("No", new DialogCancelListener(activity));
                            alertDialogBuilder.setNegativeButton("Yes", new UpdateSlotClickListener(activity, position));
                            alertDialogBuilder.create().show();
                        }
                    }
                }
            });
        }
    }
}
