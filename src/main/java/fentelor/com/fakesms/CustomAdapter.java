/*
 * Turns each Users item into a pendings_row view with its number, message and a due line built
 * from the stored date fields and value. ArrayAdapter keeps the list and the count, so getView
 * only fills rows.
 */
package fentelor.com.fakesms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Pendings list adapter: one row a scheduled message, with its number, its text, when it is due
 * and whether it is a real SMS or a fake incoming one.
 */
public class CustomAdapter extends ArrayAdapter<Users> {

    public CustomAdapter(Context context, List<Users> users) {
        super(context, R.layout.pendings_row, users);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused as it is, and it keeps its old texts until all three fields are
        // set below; attachToRoot false leaves adding the row to the ListView.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.pendings_row, parent, false);
        }
        // For day 31, month 11, hour 23, minute 30 and value 1, the due line reads "Due
        // 31/12/<year> 23:30 - Fake message"; any value other than 0 counts as fake.
        Users user = getItem(position);
        ((TextView) row.findViewById(R.id.row_phone)).setText(user.get_phoneno());
        ((TextView) row.findViewById(R.id.row_message)).setText(user.get_message());
        // The stored month is zero-based (Calendar.MONTH); the row shows the calendar month.
        String due = String.format("Due %02d/%02d/%d %02d:%02d - %s", user.getDay(), user.getMonth() + 1,
                user.getYear(), user.getHour(), user.getMinute(), user.getValue() == 0 ? "Real SMS" : "Fake message");
        ((TextView) row.findViewById(R.id.row_due)).setText(due);
        return row;
    }
}
