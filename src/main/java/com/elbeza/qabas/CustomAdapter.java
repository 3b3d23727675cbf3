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
    String[] flags;
    String[] styleNames;
    LayoutInflater inflter;

    public CustomAdapter(Context applicationContext, String[] flags, String[] styleNames) {
        this.context = applicationContext;
        this.flags = flags;
        this.styleNames = styleNames;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // The count comes from flags, so styleNames needs at least as many entries or getView runs
        // past its end.
        return flags.length;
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
        view = inflter.inflate(R.layout.style_spinner_layout, null);
        ImageView icon = view.findViewById(R.id.imageView);
        TextView textView = view.findViewById(R.id.textView);
        // Color.parseColor throws IllegalArgumentException for any entry that is not a color
        // string, so every flags entry must be one, e.g. "#FF0000".
        icon.setBackgroundColor(Color.parseColor(flags[i]));
        textView.setText(styleNames[i]);
        return view;
    }
}
