/*
 * List view that shows a MenuBuilder's items and runs the tapped item through that builder. The
 * constructor applies the themed background and divider, and initialize supplies the builder. Both
 * invokeItem and item clicks call performItemAction with null and 0.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class MenuListView extends ListView implements MenuBuilder.ItemInvoker, ItemClickHandler, AdapterView.OnItemClickListener {
    private static final int[] ATTRS = {
            android.R.attr.background,
            android.R.attr.divider
    };

    private MenuBuilder menuBuilder;

    public MenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public MenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnItemClickListener(this);

        // Each attribute is applied only when the layout or style sets it, so ListView's own
        // background or divider stays in place otherwise. The TypedArray is recycled once both
        // values are read.
        ThemeSupport.TintedAttributes array = new ThemeSupport.TintedAttributes(context,
                context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0));
        if (array.typedArray.hasValue(0)) {
            setBackgroundDrawable(array.getDrawable(0));
        }
        if (array.typedArray.hasValue(1)) {
            setDivider(array.getDrawable(1));
        }
        array.typedArray.recycle();
    }

    @Override
    public void initialize(MenuBuilder menu) {
        menuBuilder = menu;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        setChildrenDrawingCacheEnabled(false);
    }

    @Override
    public boolean invokeItem(MenuItemImpl menuItemImpl) {
        return menuBuilder.performItemAction(menuItemImpl, null, 0);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The adapter must hold MenuItemImpl items, and initialize must have run first, or
        // menuBuilder is still null here.
        MenuItemImpl item = (MenuItemImpl) getAdapter().getItem(position);
        menuBuilder.performItemAction(item, null, 0);
    }
}
