package com.elbeza.qabas;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomAdapter extends BaseAdapter {
    Context context;
    String[] colors;
    String[] styleNames;
    LayoutInflater inflater;

    public CustomAdapter(Context applicationContext, String[] colors, String[] styleNames) {
        this.context = applicationContext;
        this.colors = colors;
        this.styleNames = styleNames;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        // The count comes from colors, so styleNames needs at least as many entries or getView runs
        // past its end.
        return colors.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.style_spinner_layout, null);
        ImageView icon = view.findViewById(R.id.imageView);
        TextView textView = view.findViewById(R.id.textView);
        // Color.parseColor throws IllegalArgumentException for any entry that is not a color
        // string, so every colors entry must be one, e.g. "#FF0000".
        icon.setBackgroundColor(Color.parseColor(colors[i]));
        textView.setText(styleNames[i]);
        return view;
    }
}
