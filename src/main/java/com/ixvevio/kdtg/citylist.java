/*
 * Lists the cities from R.array.city_list by name. Tapping one saves it to the "Text" preferences
 * and finishes with RESULT_OK. The back button finishes without setting a result.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

//城市选择：城市列表来自 R.array.city_list（"区号@$@城市名"）
public class citylist extends Activity {
	private String[] c_city_info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citylist);

		findViewById(R.id.btn_citylist_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		c_city_info = getResources().getStringArray(R.array.city_list);
		String[] c_city_name = new String[c_city_info.length];
		for (int i = 0; i < c_city_info.length; i++) {
			// Keeps the text after the "@$@" marker, so "A@$@B" gives "B". Names keep the array's
			// order, so a list position also indexes c_city_info.
			c_city_name[i] = c_city_info[i].substring(c_city_info[i].indexOf("@$@") + 3);
		}

		ListView lview_citylist = (ListView) findViewById(R.id.lview_citylist);
		lview_citylist.setAdapter(new ArrayAdapter<String>(this,
				R.layout.city_list_item_4, R.id.txt_list_item_4, c_city_name));
		lview_citylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				String tmp_info = c_city_info[position];
				SharedPreferences preferences = getSharedPreferences("Text", MODE_PRIVATE);
				// Stores the bare name and the whole entry. commit writes synchronously, so the
				// values are saved before RESULT_OK is returned.
				preferences.edit()
						.putString("city_name", tmp_info.substring(tmp_info.indexOf("@$@") + 3))
						.putString("city_info", tmp_info)
						.commit();
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
