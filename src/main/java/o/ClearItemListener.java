/*
 * Click handler tied to one adapter position: it empties that position's set of selected integers
 * and asks the adapter to redraw, leaving everything untouched when no set is stored for the
 * position.
 */
package o;

import android.view.View;

import java.util.AbstractCollection;
import java.util.HashSet;

public final class ClearItemListener implements View.OnClickListener {
    private SelectionAdapter adapter;
    //索引
    private int position;

    @Override
    public final void onClick(View view) {
        SelectionAdapter adapter = this.adapter;
        //获取索引
        int index = position;

        //集合
        AbstractCollection collection = (HashSet<Integer>) adapter.selections.get(index);
        //清空集合并刷新
        if (collection != null) {
            collection.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public ClearItemListener(SelectionAdapter adapter, int viewIndex) {
        this.adapter = adapter;
        this.position = viewIndex;
    }
}
