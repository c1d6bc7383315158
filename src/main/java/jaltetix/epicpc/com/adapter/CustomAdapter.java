/*
 * Backs a ListView whose single list mixes Person entries with divider strings. getItemViewType
 * decides each row's kind by checking whether the item is a Person, and treats anything else as a
 * divider. getView inflates the layout for that kind and fills its one TextView, either with the
 * person's list name or with the divider text. isEnabled turns divider rows off, so only person
 * rows respond to taps.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.Person;

public class CustomAdapter extends BaseAdapter
{
    /**
     * Holds Person items and String headers in display order. The caller's list is kept by
     * reference rather than copied, so later edits to it change what getCount and getItem report.
     */
    private ArrayList<Object> personArray;
    /**
     * View-type ids have to fall between 0 and getViewTypeCount() - 1, because ListView uses them
     * to index its recycled views.
     */
    private static final int TYPE_PERSON = 0;
    private static final int TYPE_DIVIDER = 1;
    private LayoutInflater inflater;

    public CustomAdapter(Context context, ArrayList<Object> personArray)
    {
        this.personArray = personArray;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return personArray.size();
    }

    @Override
    public Object getItem(int position)
    {
        return personArray.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        // Two kinds: person rows and divider rows. This must match the number of TYPE_ constants
        // above.
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // For a list of ["Staff", personA], position 0 gives TYPE_DIVIDER and position 1 gives
        // TYPE_PERSON.
        return (getItem(position) instanceof Person) ? TYPE_PERSON : TYPE_DIVIDER;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Divider rows report themselves disabled, so ListView does not select them or send their
        // clicks.
        return getItemViewType(position) == TYPE_PERSON;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_PERSON:
                    convertView = inflater.inflate(R.layout.snippet_item1,parent,false);
                    break;
                case TYPE_DIVIDER:
                    convertView = inflater.inflate(R.layout.snippet_item2,parent,false);
                    break;
            }
        }
        switch (type) {
            case TYPE_PERSON:
                Person person = (Person) getItem(position);
                convertView = inflater.inflate(R.layout.snippet_item1,parent,false);
                TextView textItem = convertView.findViewById(R.id.textItem);
                textItem.setText(person.getListName());
                break;
            case TYPE_DIVIDER:
                convertView = inflater.inflate(R.layout.snippet_item2,parent,false);
                TextView textSeparator = convertView.findViewById(R.id.textSeparator);
                // Any item that is not a Person is cast to String here. Any other type would throw
                // ClassCastException.
                String divider = (String) getItem(position);
                textSeparator.setText(divider);
                break;
        }
        return convertView;
    }

}
