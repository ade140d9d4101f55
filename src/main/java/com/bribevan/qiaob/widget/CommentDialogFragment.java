/*
 * Full-screen comment input that caps the text at a length passed through fragment arguments,
 * keeps a used/remaining counter and passes non-blank text to an ISendInterface. Create it with
 * getFragment so onCreate can read MAX_LENGTH, and preset text with setCommentContent before it is
 * shown if needed. A tap released above the bottom input panel, or the back key inside the field,
 * closes it through the overridden dismiss, which also calls the keyboard helper.
 */
package com.bribevan.qiaob.widget;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.KeyBoardUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentDialogFragment extends DialogFragment {
    private View mLayout;
    private ImageView send;
    /**
     * Characters left; recomputed on each change as MAX_LENGTH minus the text length.
     */
    private int restLength = 200;
    /**
     * This 200 is replaced in onCreate by the argument value.
     */
    private int MAX_LENGTH = 200;
    private String str = null;


    public EditText discuss_edittext;

    public TextView textHint;




    public void setCommentContent(String str){
        this.str = str;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
        // getArguments() is null unless the instance came from getFragment, so the bare
        // constructor is not enough.
        MAX_LENGTH = getArguments().getInt("MAX_LENGTH");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = inflater.inflate(R.layout.comment_dialog, container);
        send = (ImageView) mLayout.findViewById(R.id.send);
        textHint = (TextView) mLayout.findViewById(R.id.textCountTip);
        discuss_edittext = (EditText) mLayout.findViewById(R.id.discuss_edittext);
        discuss_edittext.setSelection(discuss_edittext.getText().length());
        // Preset text from setCommentContent is applied only when it is non-empty.
        if (!TextUtils.isEmpty(str)){

            discuss_edittext.setText(str);
        }

        textHint.setText("0/" + MAX_LENGTH + "(还可以输入" + MAX_LENGTH + "个字)");
        // The filter truncates typing and pastes at MAX_LENGTH, which keeps restLength from going
        // negative.
        discuss_edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        // 0x50000000 is black at alpha 0x50, which dims what lies behind.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x50000000));
        discuss_edittext.requestFocus();
        discuss_edittext.addTextChangedListener(new ChatTextWatcher());

        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Whitespace-only input is rejected, but accepted text is sent untrimmed;
                // iSendInterface must be set by then.
                if (TextUtils.isEmpty(discuss_edittext.getText().toString().trim())){
                    Toast.makeText(getActivity(), "请输入评论内容", Toast.LENGTH_SHORT).show();

                }else {

                    iSendInterface.onSend(discuss_edittext.getText().toString());
                }


            }
        });


        mLayout.setOnTouchListener(new android.view.View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the release counts: if its Y lies above the top of sl_comm_bot, the tap was
                // outside the input panel. Returning true consumes every touch on the layout.
                int height = mLayout.findViewById(R.id.sl_comm_bot).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        discuss_edittext.setOnKeyListener(new android.view.View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key pressed while the field has focus closes the dialog here instead of
                // through default back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });



        return mLayout;
    }

    /**
     * Replaces each tab, CR and LF with one space, so "a\r\nb" becomes "a  b" with two spaces;
     * null gives an empty string.
     */
    public String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll(" ");
        }
        return dest;
    }

    private class ChatTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // With MAX_LENGTH 200 and 35 characters, restLength becomes 165 and afterTextChanged
            // shows 35/200 with 165 left.
            if (restLength >= 0) {
                restLength = MAX_LENGTH - discuss_edittext.getText().length();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // This runs before the edit, so it redraws the counter from the previous change's
            // restLength; afterTextChanged then shows the new count.
            if (restLength >= 0) {
                textHint.setText(MAX_LENGTH - restLength + "/" + MAX_LENGTH + "(还可以输入" + restLength + "个字)");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (restLength >= 0) {
                textHint.setText(MAX_LENGTH - restLength + "/" + MAX_LENGTH + "(还可以输入" + restLength + "个字)");
            }
        }
    }

    public interface ISendInterface {
        void onSend(String str);
    }

    ISendInterface iSendInterface;

    public void setISendInterface(ISendInterface iSendInterface) {
        this.iSendInterface = iSendInterface;
    }



    /**
     * Stores the cap in the arguments bundle, which onCreate reads back.
     */
    public static CommentDialogFragment getFragment(int MAX_LENGTH) {
        CommentDialogFragment f = new CommentDialogFragment();
        Bundle args = new Bundle();
        args.putInt("MAX_LENGTH", MAX_LENGTH);
        f.setArguments(args);
        return f;
    }

    @Override
    public void dismiss() {
        // super.dismiss() runs first, so the keyboard helper is called after the dialog is
        // removed.
        super.dismiss();
        KeyBoardUtils.toggleSoftKeyInput(getActivity());
    }

}
