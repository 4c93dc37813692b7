/*
 * RecyclerView adapter that shows ViewEntry items, each in a card_items layout. It puts each
 * entry's title and subtitle into two text views; the other three ViewEntry fields are not
 * displayed. The list is held by reference, so changes made by its owner appear after a notify
 * call. Taps on a card are passed to itemClickListener, which the owner sets through the public
 * field. While it is null, taps do nothing.
 */
package app.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlevik.pubgslotbooking.R;

import java.util.ArrayList;

public class ViewEntriesAdapter extends RecyclerView.Adapter<ViewEntriesAdapter.ViewEntryHolder> {
    public Context context;
    public ArrayList<ViewEntry> entries;
    public ItemClickListener itemClickListener;

    public ViewEntriesAdapter(Context context, ArrayList<ViewEntry> entries) {
        this.context = context;
        this.entries = entries;
    }

    @NonNull
    @Override
    public ViewEntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_items, parent, false);
        return new ViewEntryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewEntryHolder holder, int position) {
        // RecyclerView passes positions from 0 to getItemCount() - 1. That is the current list
        // size, so get stays in range as long as the owner notifies after each change.
        ViewEntry item = entries.get(position);

        String title = item.title;
        String subtitle = item.subtitle;
        holder.idText.setText(title);
        holder.slotNameText.setText(subtitle);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewEntryHolder extends RecyclerView.ViewHolder {
        public TextView idText;
        public TextView slotNameText;

        public ViewEntryHolder(@NonNull View view) {
            super(view);
            idText = view.findViewById(R.id.txt_id);
            slotNameText = view.findViewById(R.id.view_vehicle_number);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // getAdapterPosition returns NO_POSITION while the item is being removed
                        // or the data changed before a layout pass. Such taps are dropped instead
                        // of being reported with an index that no longer applies.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            itemClickListener.onItemClick(view, position);
                        }
                    }
                }
            });
        }
    }
}
