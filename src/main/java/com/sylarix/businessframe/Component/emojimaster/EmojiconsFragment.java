/*
 * Extends the emoji grid with a final delete cell marked by the BACKSPACE string. Taps on that
 * cell go to the host's backspace listener and all other taps go to the parent. Static helpers
 * insert an emoji at the cursor and send a delete key to an EditText.
 */
package com.sylarix.businessframe.Component.emojimaster;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.sylarix.businessframe.Component.emojimaster.emoji.Emojicon;

/**
 * 表情面板：表情网格加最后一格删除键
 */
public class EmojiconsFragment extends EmojiconGridFragment {
    private static final String BACKSPACE = "\u232B";

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        return new EmojiconsFragment();
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Added after the parent has built its cells, so it is always the last one, at position
        // 38.
        items.add(BACKSPACE);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (BACKSPACE.equals(items.get(position))) {
            if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
                ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(view);
            }
        } else {
            super.onItemClick(parent, view, position, id);
        }
    }

    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        // getSelectionStart and getSelectionEnd return -1 when there is no cursor, so both clamp
        // to 0 and the emoji goes at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // Min and max handle a reversed selection: start 5 and end 2 replace the range 2 to 5 with
        // the emoji.
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    public static void backspace(EditText editText) {
        // Goes through the EditText's own key handling, which deletes the selection or the
        // character before the cursor.
        editText.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL));
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }
}
