/*
 * Shows HTML-formatted text with a toggle icon that switches it between a short, line-limited form
 * and its full length. setText keeps the raw string and renders it. Each click flips the expanded
 * flag, re-renders the kept string under the new line limits, and swaps the icon to the matching
 * resource; setExpandIcons can replace those resources.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;

public class InvestExpandTextView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private TextView contentText;
    private ImageView expandButton;

    private String text;

    /**
     * Starts false, so the first click expands the text and shows the expanded icon.
     */
    private boolean expanded;
    private int expandedIconRes = R.drawable.my_calendar_we_details_up;
    private int collapsedIconRes = R.drawable.my_calendar_we_details_down;

    public InvestExpandTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public InvestExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public InvestExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.invest_expand_textview, this, true);
        contentText = (TextView) findViewById(R.id.tvContent);
        expandButton = (ImageView) findViewById(R.id.ivButton);
        expandButton.setOnClickListener(this);
    }

    /**
     * Applies the icon for the current state right away, so this can be called before or after any
     * toggling.
     */
    public void setExpandIcons(int expandedIconRes, int collapsedIconRes) {
        this.expandedIconRes = expandedIconRes;
        this.collapsedIconRes = collapsedIconRes;
        if (expanded) {
            expandButton.setImageResource(expandedIconRes);
        } else {
            expandButton.setImageResource(collapsedIconRes);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivButton:
                if (expanded) {
                    expanded = false;
                    // Collapsing fixes the height at two lines. If the rendered text lays out in
                    // fewer than two lines, the height drops to one.
                    contentText.setLines(2);
                    // Renders the string kept by setText, so setText must have been called before
                    // the first click.
                    contentText.setText(Html.fromHtml(text));
                    expandButton.setImageResource(collapsedIconRes);
                    if (contentText.getLineCount() < 2) {
                        contentText.setLines(1);
                    }
                } else {
                    expanded = true;
                    // Clears both the minimum and maximum that setLines imposed, so the expanded
                    // text can grow to any number of lines.
                    contentText.setMinLines(0);
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    contentText.setText(Html.fromHtml(text));
                    expandButton.setImageResource(expandedIconRes);
                }
                break;
        }
    }

    public void setText(String text) {
        // The raw string is kept so that onClick can render it again after it changes the line
        // limits.
        this.text = text;
        contentText.setText(Html.fromHtml(text));
    }

    public void setTextColor(int color) {
        contentText.setTextColor(color);
    }
}
