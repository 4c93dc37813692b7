/*
 * RecyclerView adapter that lists SlotInfo rows in card_items3 cards, each showing id, slot name
 * and availability, with a book button. The button reads the availability back from the card's
 * text view. "FULL" disables the button and shows a toast. Otherwise, for a valid position, it
 * opens Submit_players with the slot's id and slot name as extras and finishes the hosting
 * activity. Clicks only do anything after the owner sets itemListener, and both click paths cast
 * it to Booking_slot.
 */
package app.booking.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlevik.pubgslotbooking.Booking_slot;
import com.fenlevik.pubgslotbooking.R;
import com.fenlevik.pubgslotbooking.Submit_players;

import java.util.ArrayList;
import java.util.Objects;

public class SlotsAdapter extends RecyclerView.Adapter<SlotsAdapter.SlotViewHolder> {
    public Context context;
    public ArrayList<SlotInfo> slots;
    /**
     * Stays null until the owner sets it. While it is null, neither click listener does anything.
     */
    public SlotItemListener itemListener;

    public SlotsAdapter(Context context, ArrayList<SlotInfo> slots) {
        this.context = context;
        this.slots = slots;
    }

    @NonNull
    @Override
    public SlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_items3, parent, false);
        return new SlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotViewHolder holder, int position) {
        SlotInfo slot = slots.get(position);

        String id = slot.id;
        String slotname = slot.slotName;
        String available = slot.available;

        holder.idText.setText(id);
        holder.slotNameText.setText(slotname);
        holder.availableText.setText(available);
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    public interface SlotItemListener { }

    public class SlotViewHolder extends RecyclerView.ViewHolder {
        /**
         * Read from the card view. The book path casts it to Activity to call finish, so that
         * context must be an Activity.
         */
        public final Context context;
        public TextView idText;
        public TextView slotNameText;
        public TextView availableText;
        public Button bookButton;

        public SlotViewHolder(@NonNull View view) {
            super(view);
            context = view.getContext();
            idText = view.findViewById(R.id.txt_id);
            slotNameText = view.findViewById(R.id.txtslot);
            availableText = view.findViewById(R.id.txtavailable);
            bookButton = view.findViewById(R.id.slotbtn1);

            bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        // A click at NO_POSITION (-1), while the list is rebuilt, books nothing.
                        int position = getAdapterPosition();
                        // The choice rests on the displayed text, not on slots, and matches only
                        // the exact string "FULL". Text such as "full" or " FULL" is treated as
                        // open.
                        String available = availableText.getText().toString();
                        if (available.equals("FULL")) {
                            bookButton.setEnabled(false);
                            bookButton.setText("BOOKED");
                            Toast.makeText(view.getContext(), "Sorry This Slot is Full", Toast.LENGTH_SHORT).show();
                        } else if (position != RecyclerView.NO_POSITION) {
                            final Intent intent = new Intent(context, Submit_players.class);
                            SlotInfo item = slots.get(position);
                            intent.putExtra("id", item.id);
                            intent.putExtra("slotname", item.slotName);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        }
                        if (position != RecyclerView.NO_POSITION) {
                            // The cast throws ClassCastException if itemListener is not a
                            // Booking_slot. requireNonNull never throws here, because the outer
                            // check has already excluded null.
                            Objects.requireNonNull((Booking_slot) itemListener);
                        }
                    }
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        // A tap on the card body never books; it only disables the button when the
                        // card shows FULL.
                        int position = getAdapterPosition();
                        String available = availableText.getText().toString();
                        if (available.equals("FULL")) {
                            bookButton.setEnabled(false);
                        }
                        if (position != RecyclerView.NO_POSITION) {
                            Objects.requireNonNull((Booking_slot) itemListener);
                        }
                    }
                }
            });
        }
    }
}
