package ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** Card showing the highlighted Q&A question. */
public class HighlightedQuestionCardView extends CardView {
    public HighlightedQuestionCardView(Context context) {
        super(context);
    }

    public HighlightedQuestionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
