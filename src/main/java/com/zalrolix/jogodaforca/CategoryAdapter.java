package com.zalrolix.jogodaforca;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists category names. Tapping a row passes its name to the ICategoryDialog given at
 * construction.
 */
public class CategoryAdapter extends ArrayAdapter<String> {
    Context mContext;
    ICategoryDialog mCategoryDialog;

    public CategoryAdapter(Context context, ArrayList<String> itens, ICategoryDialog dialog) {
        // Resource 0 is passed because getView inflates its own row layout instead of using the
        // default one.
        super(context, 0, itens);
        this.mContext = context;
        this.mCategoryDialog = dialog;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        final String category = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.lvw_item_dialog_category, parent, false);
        }
        // Lookup view for data population
        LinearLayout container = convertView.findViewById(R.id.lvw_container_category);
        TextView txtItem = convertView.findViewById(R.id.txt_lvw_category);
        // Populate the data into the template view using the data object
        txtItem.setText(category);

        // A new listener is set on every call because recycled rows would otherwise still report
        // the category they showed before.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCategoryDialog.categoryListen(category);
            }
        });

        // Return the completed view to render on screen
        return convertView;
    }
}
