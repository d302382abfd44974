/*
 * Stand-in for SearchableSpinner of the searchable spinner library
 * (com.toptoche.searchablespinnerlibrary), which no registry here serves. Only the members the app
 * calls beyond those of Spinner: setTitle. A tap opens a dialog with that title, a search field
 * and the adapter's items; typing narrows the list (case-insensitive, on the items' text) and
 * picking an item selects it in the spinner and closes the dialog.
 */
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchableSpinner extends Spinner {

    private String mTitle;
    private AlertDialog mDialog;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Title of the search dialog.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public boolean performClick() {
        if (mDialog != null && mDialog.isShowing()) {
            return true;
        }
        SpinnerAdapter adapter = getAdapter();
        final List<Object> items = new ArrayList<>();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                items.add(adapter.getItem(i));
            }
        }
        // Positions in the spinner's adapter of the items the list currently shows.
        final List<Integer> shownPositions = new ArrayList<>();
        final List<String> shownTexts = new ArrayList<>();

        Context context = getContext();
        final EditText search = new EditText(context);
        search.setHint(android.R.string.search_go);
        search.setSingleLine(true);
        final ListView list = new ListView(context);
        final ArrayAdapter<String> listAdapter =
                new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, shownTexts);
        list.setAdapter(listAdapter);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad / 2, pad, 0);
        content.addView(search, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(list, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Runnable filter = () -> {
            String query = search.getText().toString().trim().toLowerCase(Locale.getDefault());
            shownPositions.clear();
            shownTexts.clear();
            for (int i = 0; i < items.size(); i++) {
                String text = String.valueOf(items.get(i));
                if (query.isEmpty() || text.toLowerCase(Locale.getDefault()).contains(query)) {
                    shownPositions.add(i);
                    shownTexts.add(text);
                }
            }
            listAdapter.notifyDataSetChanged();
        };
        filter.run();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter.run();
            }
        });

        mDialog = new AlertDialog.Builder(context)
                .setTitle(mTitle)
                .setView(content)
                .setPositiveButton(android.R.string.cancel, null)
                .create();
        list.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(shownPositions.get(position));
            mDialog.dismiss();
        });
        mDialog.show();
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDetachedFromWindow();
    }
}
