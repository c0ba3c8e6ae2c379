/*
 * Shows the string array of sample greetings, one line each, in the platform's simple_list_item_1
 * rows. A tap returns the tapped text and closes the screen. The header's back arrow goes through
 * BaseActivity.onCancel, which finishes with no result set, so the caller sees RESULT_CANCELED.
 */
package com.quadania.ztas.ui.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quadania.tw.activity.base.BaseActivity;
import com.quadania.ztas.R;
import com.quadania.ztas.ui.widget.common.HeaderLayout;

/**
 * Sample greetings: the one picked goes back to SeptNewYearGreetingActivity (result 100, extra
 * "selected").
 */
public class SeptNewYearGreetingSampleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sept_new_year_bless_sample);
        ((HeaderLayout) findViewById(R.id.header)).title(R.string.sept_new_year_bless_sample).autoCancel(this);

        // Declared final so that the click listener can read the tapped item back from the list.
        final ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.sept_new_year_bless_samples)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 100 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the receiving screen
                // has to compare against 100; the cast holds because the adapter is built over a
                // String array.
                setResult(100, new Intent().putExtra("selected", (String) listView.getItemAtPosition(position)));
                finish();
            }
        });
    }
}
