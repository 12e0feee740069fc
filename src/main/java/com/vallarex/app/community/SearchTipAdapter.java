/*
 * Shows search suggestions as rows in alternating colours. A tap on a row reports its text through
 * SearchTipClickListener to the handler. A null list counts as empty, and the "no suggestions"
 * placeholder text is centred in its row.
 */
package com.vallarex.app.community;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.chuanda.R;

import java.util.List;

public class SearchTipAdapter extends BaseAdapter {

    /**
     * Shared with the click listener, which reads the text at click time.
     */
    List<String> items;

    Handler handler;

    public SearchTipAdapter(List<String> items, Handler handler){
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchTipViewHolder viewHolder;
        // Rows are reused: a new row has its text view looked up once and stored as the row's tag.
        if (view == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_tip_adapter, null);
            viewHolder = new SearchTipViewHolder();
            viewHolder.tipView = (TextView)view.findViewById(R.id.tip_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SearchTipViewHolder) view.getTag();
        }
        // Even rows are painted white, odd rows the row's own grey.
        if(i%2 == 0){
            view.setBackgroundColor(viewGroup.getContext().getResources().getColor(R.color.white));
        } else {
            view.setBackgroundColor(viewGroup.getContext().getResources().getColor(R.color.search_tip_background));
        }
        viewHolder.tipView.setText(items.get(i));
        if("暂无搜索建议".equals(items.get(i))){
            RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.search_tip_layout);
            layout.setGravity(Gravity.CENTER);
        }
        // A new listener is set on each bind, so a recycled row reports its current position, not
        // the one it was built for.
        view.setOnClickListener(new SearchTipClickListener(this, i));
        return view;
    }
}
