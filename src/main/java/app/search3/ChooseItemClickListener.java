/*
 * Toggles one row in the adapter's selection when the row is clicked, then redraws that row and
 * reports the new selection.
 */
package app.search3;

import android.util.Log;
import android.view.View;

public final class ChooseItemClickListener implements View.OnClickListener {
    public final BasicManagerAdapter adapter;
    public final BasicManagerAdapter.ViewHolder holder;
    public final int position;

    public ChooseItemClickListener(BasicManagerAdapter adapter, int position, BasicManagerAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        BasicManagerAdapter adapter = this.adapter;
        // Looks up the item by the position captured when the row was bound.
        Object item = adapter.getItem(this.position);
        // toggles the clicked item in the selection
        if (adapter.chooseMap.containsKey(adapter.getItemId(item))) {
            adapter.chooseMap.remove(Long.valueOf(adapter.getItemId(item)));
        } else {
            adapter.chooseMap.put(adapter.getItemId(item), item);
        }
        Log.d("BasicManagerAdapter", "onBindViewHolderCompat: mChooseMap = " + adapter.chooseMap);
        // Only this holder is rebound, so the other rows are left as they are.
        this.holder.bindItem(item);
        BasicManagerAdapter.DataChangeListener dataChangeListener = adapter.listener;
        if (dataChangeListener != null) {
            // The listener receives a new list of the selected items in map order.
            dataChangeListener.onChanged(adapter.getSelectedItems());
        }
    }
}
