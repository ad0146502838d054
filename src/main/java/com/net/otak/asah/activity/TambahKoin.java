/*
 * Screen whose ListView shows four fixed sample strings through StringListAdapter, with the base
 * class's back confirmation and interstitial loading.
 */
package com.net.otak.asah.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.net.otak.asah.R;
import com.net.otak.asah.adapter.StringListAdapter;

public class TambahKoin extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tambah_koin);
        ((ListView) findViewById(R.id.listview))
                .setAdapter(new StringListAdapter(new String[]{"Sample 1", "Sample 2", "Sample 3", "Sample 4"}));
    }
}
