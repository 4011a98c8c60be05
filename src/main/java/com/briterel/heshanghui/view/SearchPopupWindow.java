/*
 * Full-screen search popup with an input box. The keyboard's search key and the go view both run
 * search, which reports one keyword to the listener and closes the popup.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.liuliangdaren.R;

/**
 * 搜索弹窗：输入框为空时搜索提示词（showAtLocation 传入的热门词）
 */
public class SearchPopupWindow extends FullScreenPopupWindow {
    private final EditText mEdit;
    private String mHintKeyword;
    private SearchListener mSearchListener;

    public SearchPopupWindow(Activity activity) {
        super(activity, R.layout.popup_search);
        // Asks for the keyboard to be shown when the popup window gains focus.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mEdit = getContentView().findViewById(R.id.popup_search_edit);
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the default handling still runs.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                search();
                return true;
            }
        });
        getContentView().findViewById(R.id.popup_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    public void setOnSearchListener(SearchListener searchListener) {
        mSearchListener = searchListener;
    }

    /**
     * Use this overload rather than the inherited one: it clears old text and sets the hint
     * keyword that an empty search falls back on.
     */
    public void showAtLocation(View parent, int gravity, int x, int y, String hintKeyword) {
        mHintKeyword = hintKeyword;
        mEdit.setText("");
        mEdit.setHint(hintKeyword);
        showAtLocation(parent, gravity, x, y);
        mEdit.requestFocus();
    }

    private void search() {
        String keyword = mEdit.getText().toString().trim();
        if (keyword.isEmpty()) keyword = mHintKeyword;
        // When both the text and the hint are empty, nothing happens and the popup stays open.
        if (keyword == null || keyword.isEmpty()) return;
        // Closed before the listener runs.
        dismiss();
        if (mSearchListener != null) mSearchListener.search(keyword);
    }

    public interface SearchListener {
        void search(String keyword);
    }
}
