/*
 * ArrayAdapter for game areas that shows each area's name in a TextView, with separate layouts for
 * the closed view and the drop-down list. getView and getDropDownView both go through
 * createViewFromResource, which inflates or reuses a row, finds its text field and sets the area
 * name. replaceAll swaps the contents through ArrayAdapter's clear and addAll.
 */
package com.es.tjl.creditstore.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.es.tjl.creditstore.entities.CreditGameArea;

import java.util.List;

public class GameAreaAdapter extends ArrayAdapter<CreditGameArea> {
	private List<CreditGameArea> areas;
	private int resource;
	private int dropDownResource;
	private int textViewResourceId;
	private LayoutInflater inflater;
	private Context context;

	private void init(Context context, int resource, int textViewResourceId, List<CreditGameArea> objects) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both layouts start as the same resource until setDropDownViewResource changes the
		// drop-down one.
		this.dropDownResource = this.resource = resource;
		this.areas = objects;
		this.textViewResourceId = textViewResourceId;
	}

	public GameAreaAdapter(Context context, int resource, int textViewResourceId, List<CreditGameArea> objects) {
		super(context, resource, objects);
		init(context, resource, textViewResourceId, objects);
	}

	public void replaceAll(List<CreditGameArea> gameAreas) {
		clear();
		addAll(gameAreas);
	}

	@Override
	public void setDropDownViewResource(int resource) {
		// Stored here instead of being passed to ArrayAdapter, because getDropDownView in this
		// class reads this field.
		this.dropDownResource = resource;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// A field id of 0 means the root view of the drop-down layout must itself be a TextView.
		return createViewFromResource(position, convertView, parent, dropDownResource, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, resource, textViewResourceId);
	}

	private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource,
			int fieldResourceId) {
		View view;
		TextView text;

		if (convertView == null) {
			view = inflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		try {
			// With an id of 0 the root view is cast; otherwise the TextView is looked up by id. A
			// root that is not a TextView ends in an IllegalStateException.
			if (fieldResourceId == 0) {
				text = (TextView) view;
			} else {
				text = (TextView) view.findViewById(fieldResourceId);
			}
		} catch (ClassCastException e) {
			Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
			throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
		}

		CreditGameArea item = getItem(position);
		if (item instanceof CharSequence) {
			text.setText((CharSequence) item);
		} else {
			text.setText(item.getGameAeraName());
		}
		
		return view;
	}

}
