/*
 * Side menu fragment showing a fixed five-row string list, with taps handled by
 * MenuItemClickListener.
 */
package com.sollalix.zhuishushenqi.reader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sollalix.zhuishushenqi.R;

import java.util.Arrays;
import java.util.List;

public class MenuLeftFragment extends Fragment {
	private View view;
	private ListAdapter adapter;
	private ListView listView;
	/**
	 * Arrays.asList gives a fixed-size list, so any add or remove through the adapter would throw
	 * UnsupportedOperationException.
	 */
	private List<String> items = Arrays.asList(new String[] { "", "", "",
			"", "" });

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept in a field, so inflating and wiring the adapter and listener happen
		// once; later calls return the same view.
		if (view == null) {
			view = inflater.inflate(R.layout.left_menu, container, false);
			listView = (ListView) view.findViewById(R.id.dialog_toc_list_2);
			adapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_1, items);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new MenuItemClickListener(this));
		}
		return view;
	}

}
