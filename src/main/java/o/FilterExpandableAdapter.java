/*
 * Adapts a list of filters to an expandable list, where each group is one filter showing its title
 * and a clear control, and each child is one of that filter's choice names shown as a checkable
 * row. Check state lives in selectedChoices, which maps a group position to the set of checked
 * child positions. getChildView reads that map each time it binds a row. getGroupView hands this
 * adapter and the group position to ClearFilterClickListener. Rows are reused through convertView
 * and themed again on every bind.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.patched.ArrayMap;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FilterExpandableAdapter extends BaseExpandableListAdapter {

	public static final String TAG = "FilterExpandableAdapter";

	private List<Filter> filters;
	private LayoutInflater inflater;
	/**
	 * Public and shared with the clear listener; a group with no entry shows all of its children
	 * unchecked.
	 */
	public  ArrayMap<Integer,HashSet<Integer>> selectedChoices;

	public int mode = ListView.CHOICE_MODE_MULTIPLE;

 private final ContrastModeHelper contrastHelper = AppServices.getContrastModeHelper();

	public FilterExpandableAdapter(Context context, List<Filter> listFilter, ArrayMap<Integer,HashSet<Integer>> selectedChoices) {
		super();
		// A null list or map is swapped for an empty one, so later calls never read a null field;
		// an empty list gives zero groups.
		this.filters = listFilter != null ? listFilter : new ArrayList<Filter>();
		this.inflater = LayoutInflater.from(context);
		this.selectedChoices  = selectedChoices != null ? selectedChoices : new ArrayMap<Integer,HashSet<Integer>>();
		mode = ListView.CHOICE_MODE_MULTIPLE;
	}

	public Object getChild(int groupPosition, int childPosition) {
		// The child is the choice label at childPosition, cast on the assumption that
		// getChoicesName holds Strings.
		return (String) filters.get(groupPosition).getChoicesName().get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		// Ids are bare positions, so they are unique within a group but repeat across groups.
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// The root of this layout is cast to CheckedTextView below, so the layout must have
			// one as its root.
			convertView = inflater.inflate(R.layout.list_prirero_index_item_2, parent, false);
		}

  // Applied on every bind, including reused rows, so colors follow the current contrast mode.
  Themer.applyBackground(convertView, NullNode.instance, ContrastModeColor.Background2);

		String choiceLabel = (String) filters.get(groupPosition).getChoicesName().get(childPosition);
		CheckedTextView checkedTextView = (CheckedTextView) convertView;
		checkedTextView.setText(choiceLabel);
		checkedTextView.setContentDescription(choiceLabel);

  Themer.applyTextColor(null, checkedTextView, NullNode.instance, ContrastModeColor.Foreground1);

  // In any non-default appearance the check mark is tinted with the Foreground1 color so that it
  // matches the label.
  if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
   checkedTextView.setCheckMarkTintList(ColorStateList.valueOf(contrastHelper.getColor(ContrastModeColor.Foreground1, -1)));
  }

  // Both branches set the check, so a reused row never keeps the state of its earlier position;
  // with {0:{2}}, group 0 child 2 is checked, child 1 is not, and every child of group 1 is
  // unchecked.
  if (selectedChoices.get(groupPosition) != null) {
			checkedTextView.setChecked(selectedChoices.get(groupPosition).contains(childPosition));
		} else {
			checkedTextView.setChecked(false);
		}

		return checkedTextView;
	}

	public int getChildrenCount(int groupPosition) {
		return filters.get(groupPosition).getChoicesName().size();
	}

	public Object getGroup(int groupPosition) {
		return filters.get(groupPosition).getTitle();
	}

	public int getGroupCount() {
		return filters.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(final int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_prirero_generic_header, parent, false);
		}

		Themer.applyBackground(convertView, NullNode.instance, ContrastModeColor.Background3);

		// The header layout must contain both header_label and label_clear.
		final TextView headerTextView = (TextView) convertView.findViewById(R.id.header_label);
		headerTextView.setText(filters.get(groupPosition).getTitle());
		Themer.applyTextColor(null, headerTextView, NullNode.instance, ContrastModeColor.Foreground1);

		// label clear button
		TextView clearTextView = (TextView) convertView.findViewById(R.id.label_clear);
  clearTextView.setText(AppServices.getTranslator().translate("filters.clear"));
		Themer.applyTextColor(null, clearTextView, NullNode.instance, ContrastModeColor.Foreground1);

		// label clear button's parent layout
		LinearLayout clearLayout = (LinearLayout)clearTextView.getParent();
		// A new listener is set on every bind, so a reused header clears the group it now shows
		// and not the group it showed before.
		clearLayout.setOnClickListener(new ClearFilterClickListener(this, groupPosition));
		return convertView;
	}

	public boolean hasStableIds() {
		// Reported as stable even though ids are only positions.
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
