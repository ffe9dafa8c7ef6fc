/*
 * Shows a bookmark note passed in through the launching intent. Tapping the note hands the book
 * name, selected text, note and other intent extras to CirclePublishActivity_prototype.startAction
 * and then closes this activity.
 */
package com.gallelio.add_api;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelio.R;

public class BookmarkShowActivity extends Activity  {
    private LinearLayout li;
    private TextView editor;
    String mSelectedText;
    String mBookName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.show_bookmark);
        li = (LinearLayout) findViewById(R.id.edit_bookmark_tabhost);
        editor = (TextView) findViewById(R.id.edit_bookmark_text);
        // Concatenating with an empty string turns a missing extra into the text "null" instead of
        // a null reference.
        mSelectedText=""+getIntent().getStringExtra("intent_selectedTv");
        mBookName=""+getIntent().getStringExtra("intent_bookName");
        editor.setText(getIntent().getStringExtra("intent_note"));
        editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("点击editor:","\nbid--->"+ getIntent().getStringExtra("intent_bid") +
                        "\nintent_highlightId---->"+getIntent().getStringExtra("intent_hightId")
                        +"\nintent_note--->"+getIntent().getStringExtra("intent_note")+
                        "\nintent_selectedTv--->"+mSelectedText+
                        "\nintent_bookName--->"+mBookName);

                // The arguments are passed in this order: book name, selected text, bid, jwt,
                // isCreated, note and highlight id; the last five are re-read from the intent at
                // click time.
                CirclePublishActivity_prototype.startAction(BookmarkShowActivity.this,mBookName,
                        mSelectedText,getIntent().getStringExtra("intent_bid"),getIntent().getStringExtra("intent_jwt"),
                        getIntent().getStringExtra("intent_isCreated"),getIntent().getStringExtra("intent_note"),getIntent().getStringExtra("intent_hightId"));
                // Finishing here means the back button from the opened screen skips this activity.
                BookmarkShowActivity.this.finish();


            }
        });

    }

}
